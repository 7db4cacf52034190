/*
 * Walks a new user through registration. The register screen handles the code request and form,
 * and the location screen handles province, school and grade. The user ends logged in on the main
 * screen and can log in again with the chosen password. pick and tap are shared with the other
 * account tests for choosing list items and dialog buttons by their visible text. sendAndFill
 * reads the code from the backend store, so it needs the code to have been sent; a send during a
 * running countdown stores none.
 */
package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.ChoiceProvinceActivity;
import com.misarex.younixiaoyuan.activity.ChoiceSchoolActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.RegisterActivity;
import com.misarex.younixiaoyuan.activity.RegisterLoactionActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Assigned at the start of the test; sendAndFill reads it.
     */
    private Phone phone;

    private void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Requests a code, reads it back, fills the name, code and the same password twice, then
     * submits; a mobile that is already registered gets a toast instead of the next screen.
     */
    private void sendAndFill(Activity register, String mobile, String password) throws Exception {
        fill(register, R.id.et_name, "赵同学");
        fill(register, R.id.et_phone_number, mobile);
        register.findViewById(R.id.tv_send_code).performClick();
        phone.idle();
        // If no code was stored for the mobile, get returns null and getAsString throws a
        // NullPointerException.
        fill(register, R.id.et_code, TestBackend.get().store.data.getAsJsonObject("smsCodes").get(mobile).getAsString());
        fill(register, R.id.et_set_passWord, password);
        fill(register, R.id.et_set_passWord_again, password);
        register.findViewById(R.id.btn_goNext).performClick();
        phone.idle();
    }

    /** Taps the list item that shows the text, as the user picks it. */
    static void pick(Activity list, String text) {
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // An item matches when the joined texts of its direct TextView children contain the
            // text; only the children currently laid out are searched.
            if (Phone.texts(list).contains(text) && texts((ViewGroup) recycler.getChildAt(i)).contains(text)) {
                recycler.getChildAt(i).performClick();
                return;
            }
        }
        // No shown item held the text; the message lists everything the screen showed.
        throw new AssertionError("no item " + text + " in " + Phone.texts(list));
    }

    /**
     * Joins the direct TextView children only, each followed by a bar, as in "A|B|"; nested views
     * are skipped, and a contains check on the result can also hit part of a longer label.
     */
    private static String texts(ViewGroup item) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < item.getChildCount(); i++) {
            View child = item.getChildAt(i);
            all.append(child instanceof TextView ? ((TextView) child).getText() + "|" : "");
        }
        return all.toString();
    }

    /** Taps the view that shows the text, under root. */
    static boolean tap(View root, String text) {
        // Only a TextView whose whole shown text equals the wanted text is clicked; a partial
        // match doesn't count.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        // Depth-first over children; returns true at the first click that reports handled, and
        // goes on searching when a matched click reports false.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewMobileRegistersWithItsSchoolAndLogsInWithItsPassword() throws Exception {
        phone = new Phone();
        phone.launch(MainActivity.class);
        Activity login = phone.next();
        login.findViewById(R.id.tv_goRegister).performClick();
        Activity register = phone.next();
        assertTrue(register instanceof RegisterActivity);
        ((CheckBox) register.findViewById(R.id.agree_provision_chk)).setChecked(true);

        // With the terms box ticked, a mobile already registered to a seeded user is refused.
        sendAndFill(register, "13800000001", "newpass9");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // While the code's 60 s countdown runs, a new tap sends no code; after it, one goes out.
        fill(register, R.id.et_phone_number, "13900000009");
        register.findViewById(R.id.tv_send_code).performClick();
        phone.idle();
        // The send made during the countdown stored no code for the new mobile.
        assertNull(TestBackend.get().store.data.getAsJsonObject("smsCodes").get("13900000009"));
        // Waiting the full 60 s lets the countdown end, so the next send goes out.
        phone.wait(60000);

        sendAndFill(register, "13900000009", "newpass9");
        Activity location = phone.next();
        assertTrue(location instanceof RegisterLoactionActivity);
        // Passing the first step opens the location screen, which won't finish until a province is
        // chosen.
        location.findViewById(R.id.btn_over_register).performClick();
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());

        location.findViewById(R.id.re_province).performClick();
        Activity provinces = phone.next();
        assertTrue(provinces instanceof ChoiceProvinceActivity);
        assertTrue(Phone.texts(provinces).containsAll(java.util.Arrays.asList("北京市", "湖北省")));
        pick(provinces, "湖北省");
        phone.idle();
        assertEquals("湖北省", ((TextView) location.findViewById(R.id.tv_province)).getText().toString());

        location.findViewById(R.id.re_school_loaction).performClick();
        Activity schools = phone.next();
        assertTrue(schools instanceof ChoiceSchoolActivity);
        assertTrue(Phone.texts(schools).containsAll(java.util.Arrays.asList("东湖大学", "南山学院")));
        // Schools are filtered by the chosen province, so a school from another province is not
        // listed.
        assertTrue(!Phone.texts(schools).contains("北岭理工"));
        pick(schools, "南山学院");
        phone.idle();

        location.findViewById(R.id.re_school_grade).performClick();
        // The grade dialog's finish button takes its first value, which the screen then shows.
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成"));
        assertEquals("大一", ((TextView) location.findViewById(R.id.tv_grade)).getText().toString());
        location.findViewById(R.id.btn_over_register).performClick();
        phone.idle();
        // The uuid stored on finishing identifies the new record, saved with the picked school's
        // id and grade.
        String uuid = UserPrefs.getUuid();
        assertEquals("2", TestBackend.get().store.find("users", "uuid", uuid).get("schoolId").getAsString());
        assertEquals("大一", TestBackend.get().store.find("users", "uuid", uuid).get("grade").getAsString());
        assertTrue(location.isFinishing());
        Activity main = phone.next();
        assertTrue(main instanceof MainActivity);
        ((com.chaychan.library.BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(3).performClick();
        // After opening the mine tab, the new user's name must be shown.
        phone.idle();
        assertTrue(Phone.texts(main).toString(), Phone.texts(main).contains("赵同学"));

        // After logging out by clearing the uuid, logging in on the first login screen with the
        // new mobile and password must give back the same uuid.
        UserPrefs.saveUuid("");
        fill(login, R.id.et_phone_number, "13900000009");
        fill(login, R.id.et_pass_word, "newpass9");
        login.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals(uuid, UserPrefs.getUuid());
    }
}
