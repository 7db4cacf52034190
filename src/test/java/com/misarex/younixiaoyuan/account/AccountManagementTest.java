/*
 * Drives the account-management screen end to end under Robolectric, checking what it shows and
 * that edits reach both the test backend's user record and the locally stored user. Each test
 * builds a fresh Phone and reaches the screen through openAccount, which goes through the mine
 * tab's settings icon. The main activity is kept in a field so the logout test can check that it
 * finishes too. Steps follow a fixed order: a tap starts a screen, phone.next() hands it back, and
 * phone.idle() lets queued work settle before assertions read toasts or backend state.
 */
package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.AccountManagementActivity;
import com.misarex.younixiaoyuan.activity.ChoiceSchoolActivity;
import com.misarex.younixiaoyuan.activity.EditNameActivity;
import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.RegisterLoactionActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {
    /**
     * Assigned at the start of each test; openAccount reads it, so it must be set before that
     * call.
     */
    private Phone phone;
    /**
     * Kept by openAccount so the logout test can assert that the main screen finishes as well.
     */
    private MainActivity main;

    /** Main as the user, its mine tab, then the settings icon. */
    private Activity openAccount(String uuid) {
        main = MineTabTest.mineTab(phone, uuid);
        main.findViewById(R.id.iv_setting).performClick();
        // The screen the settings tap started; the instanceof check fails at once if the icon
        // opened something else.
        Activity account = phone.next();
        assertTrue(account instanceof AccountManagementActivity);
        return account;
    }

    @Test
    public void theAccountShowsTheUsersDetailsAndChangesItsNameAndHead() throws Exception {
        phone = new Phone();
        Activity account = openAccount("u-1001");
        // The user's name, mobile, province and school seeded in the backend for this uuid must
        // all be on screen.
        assertTrue(Phone.texts(account).containsAll(java.util.Arrays.asList("李同学", "13800000001", "湖北省", "东湖大学")));

        account.findViewById(R.id.re_name).performClick();
        Activity edit = phone.next();
        assertTrue(edit instanceof EditNameActivity);
        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        // An empty nickname is refused with a toast and the edit screen stays open, so nothing is
        // sent and the stored name is unchanged.
        edit.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李小同");
        edit.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        // A valid name closes the edit screen, and the new name appears on the still-open account
        // screen and in the backend record.
        assertTrue(edit.isFinishing());
        assertEquals("李小同", ((TextView) account.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李小同", TestBackend.get().store.find("users", "uuid", "u-1001").get("userName").getAsString());

        // A gallery app on the phone hands back the photo the user picks.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // Registering a handler for exactly this pick intent lets the app find a gallery; without
        // it the package manager reports no activity for the intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
        account.findViewById(R.id.re_head).performClick();
        RegisterTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The screen's permission requests are granted before the pick intent is searched for.
        phone.grantPermissions(account);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(account).getNextStartedActivityForResult();
        // Other activities may be started for result first, such as a permission request, so
        // starts are skipped until the ACTION_PICK one; if none matches, pick becomes null and the
        // loop throws.
        while (!Intent.ACTION_PICK.equals(pick.intent.getAction())) {
            pick = Shadows.shadowOf(account).getNextStartedActivityForResult();
        }
        // The picked photo is a real file with known bytes, so the upload can later be compared
        // byte for byte.
        File photo = new File(account.getCacheDir(), "me.png");
        byte[] bytes = "a new head photo".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        Shadows.shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload runs asynchronously; up to 100 waits of 100 ms give it about ten seconds to
        // show the success toast before the assertions below run regardless.
        for (int i = 0; i < 100 && !"修改成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            phone.wait(100);
        }
        String head = TestBackend.get().store.find("users", "uuid", "u-1001").get("head").getAsString();
        // The stored head must be the storage endpoint followed by this user's head folder; the
        // message argument shows the actual value on failure.
        assertTrue(head, head.startsWith(TestBackend.get().ossEndpoint + "/userFile/1001/headImg/"));
        // Dropping the endpoint plus one character for the slash leaves the object key, and the
        // bytes stored under it must equal what the file held.
        assertArrayEquals(bytes, TestBackend.get().oss.objects.get(head.substring(TestBackend.get().ossEndpoint.length() + 1)));

        // Back on the mine tab, the user's new head is what the server now gives.
        account.finish();
        phone.idle();
        // Once the account screen closes, UserPrefs must carry both the new head URL and the new
        // name.
        assertEquals(head, UserPrefs.getUser().getHead());
        assertEquals("李小同", UserPrefs.getUser().getUserName());
    }

    @Test
    public void aUserWithAnErrandUnderWayCantSwitchSchoolOthersCanThenLogOut() throws Exception {
        phone = new Phone();
        Activity account = openAccount("u-1002");
        account.findViewById(R.id.re_school).performClick();
        phone.idle();
        // This user still has an unfinished errand, so the school tap only toasts and no confirm
        // dialog is shown.
        assertEquals("还有未完成的订单，不能切换学校", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The errand the user runs is done.
        TestBackend.get().store.find("errands", "riderID", "u-1002").addProperty("stateType", "7");
        // Changing the store directly is enough, because the next school tap checks with the
        // backend again.
        account.findViewById(R.id.re_school).performClick();
        phone.idle();
        RegisterTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认切换");
        Activity location = phone.next();
        // Confirming opens the location screen in its school-switch form, titled for choosing a
        // campus.
        assertTrue(location instanceof RegisterLoactionActivity);
        assertTrue(Phone.texts(location).contains("选择校区"));
        location.findViewById(R.id.re_school_loaction).performClick();
        Activity schools = phone.next();
        assertTrue(schools instanceof ChoiceSchoolActivity);
        // Picking a school returns to the location screen; finishing there saves the school on the
        // backend.
        RegisterTest.pick(schools, "北岭理工");
        phone.idle();
        location.findViewById(R.id.btn_over_register).performClick();
        phone.idle();
        assertTrue(location.isFinishing());
        assertEquals("3", TestBackend.get().store.find("users", "uuid", "u-1002").get("schoolId").getAsString());
        // The account screen shows the new province and school without being reopened.
        assertTrue(Phone.texts(account).containsAll(java.util.Arrays.asList("北京市", "北岭理工")));

        // Logout goes through a confirm dialog. It clears the stored uuid to an empty string and
        // finishes the account and main screens. It then starts a fresh main screen followed by
        // login, in that order.
        account.findViewById(R.id.btn_goOutLogin).performClick();
        RegisterTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        phone.idle();
        assertEquals("", UserPrefs.getUuid());
        assertTrue(account.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(phone.next() instanceof MainActivity);
        assertTrue(phone.next() instanceof LoginActivity);
    }
}
