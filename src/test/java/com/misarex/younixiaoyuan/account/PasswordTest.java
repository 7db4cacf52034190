/*
 * Checks changing the login password from settings. The new password must be typed twice alike and
 * the old one must match; after a change only the new password logs in. fill and logIn type into
 * the fields and tap the button, leaving phone.idle() to the caller when a server reply is
 * awaited.
 */
package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.ChangeLoginPassWordActivity;
import com.misarex.younixiaoyuan.activity.ChangePassWordActivity;
import com.misarex.younixiaoyuan.activity.ChangePayPassWordActivity;
import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Types the old, new and repeated password, then submits.
     */
    private static void fill(Activity screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_new_password_again)).setText(again);
        screen.findViewById(R.id.btn_goLogin).performClick();
    }

    /**
     * Uses the fixed mobile of u-1001, so only the password varies between calls.
     */
    private static void logIn(Activity login, String password) {
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText(password);
        login.findViewById(R.id.btn_goLogin).performClick();
    }

    @Test
    public void theOldPasswordIsCheckedAndTheNewOneReplacesIt() throws Exception {
        Phone phone = new Phone();
        MainActivity main = MineTabTest.mineTab(phone, "u-1001");
        main.findViewById(R.id.iv_setting).performClick();
        // The settings screen's account item opens the password menu.
        phone.next().findViewById(R.id.re_account).performClick();
        Activity passwords = phone.next();
        assertTrue(passwords instanceof ChangePassWordActivity);
        passwords.findViewById(R.id.re_login_password).performClick();
        Activity change = phone.next();
        assertTrue(change instanceof ChangeLoginPassWordActivity);

        fill(change, "pass1001", "fresh2026", "fresh2027");
        // The mismatch is caught locally: the toast is there at once, before any request or idle.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        fill(change, "guess", "fresh2026", "fresh2026");
        phone.idle();
        // A wrong old password gets past the local check and is refused by the server; the screen
        // stays open for another try.
        assertEquals("原登录密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        fill(change, "pass1001", "fresh2026", "fresh2026");
        phone.idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // Clearing the uuid logs out first, so the later uuid check proves the login itself set
        // it.
        UserPrefs.saveUuid("");
        Activity login = phone.launch(LoginActivity.class);
        logIn(login, "pass1001");
        phone.idle();
        // The old password no longer works once changed.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        logIn(login, "fresh2026");
        phone.idle();
        assertEquals("u-1001", UserPrefs.getUuid());

        // Nothing in the app opens the pay-password screen; its code only shows its title.
        assertTrue(Phone.texts(phone.launch(ChangePayPassWordActivity.class)).contains("修改支付密码"));
    }
}
