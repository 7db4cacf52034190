/*
 * Drives the login screen end to end under Robolectric, starting each test from MainActivity,
 * which setup expects to put LoginActivity on top. logIn fills the phone and password fields, taps
 * the login button and lets queued work run. Results are read from three places: UserPrefs for the
 * stored uuid, TestBackend's call log and store for what reached the server, and the phone's
 * activities for where the app went next. Call counts are sampled before an action, so only calls
 * made by that action are checked.
 */
package com.misarex.younixiaoyuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A fresh Phone per test; setup and every step below go through it.
     */
    private Phone phone;
    /**
     * The screen on top after launching Main; every logIn call writes into this same instance.
     */
    private Activity login;

    @Before
    public void openLoginFromMain() throws Exception {
        phone = new Phone();
        // With no uuid stored, launching Main is expected to stack the login screen; the assert
        // stops every test early if that changes.
        phone.launch(MainActivity.class);
        login = phone.top();
        assertTrue(login instanceof LoginActivity);
    }

    private void logIn(String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pass_word)).setText(password);
        login.findViewById(R.id.btn_goLogin).performClick();
        // Runs queued work so the request, its callback and any toast or finish have happened
        // before the caller asserts.
        phone.idle();
    }

    @Test
    public void rightPasswordStoresTheUuidBindsTheDeviceAndShowsMainLoggedIn() throws Exception {
        // Saved before logging in so the login flow has a device id to send; the store lookup
        // below checks that this exact value reached the user record.
        UserPrefs.saveDeviceId("push-device-7");
        // Start index into the call log; subList(before, size) keeps only the calls this login
        // made.
        int before = TestBackend.get().calls.size();
        logIn("13800000002", "pass1002");
        assertEquals("u-1002", UserPrefs.getUuid());
        assertTrue(TestBackend.get().calls.subList(before, TestBackend.get().calls.size()).contains("app/v1/user/appDeviceId"));
        assertEquals("push-device-7", TestBackend.get().store.find("users", "uuid", "u-1002").get("deviceId").getAsString());
        assertTrue(login.isFinishing());
        Activity main = phone.next();
        assertTrue(main instanceof MainActivity);
        assertTrue(Phone.texts(main).contains("首页"));
        // null means no further activity was opened, so the login opened exactly one Main.
        assertEquals(null, phone.next());
        // The tabs the first Main held now show in the new one, and ask for the user's data.
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().size() >= 4);
        assertTrue(TestBackend.get().calls.subList(before, TestBackend.get().calls.size()).contains("app/v3/userinfo/appMy.mvc"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndBadInputSendsNothing() throws Exception {
        logIn("13800000001", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // An empty uuid shows that the failed login stored nothing, and the screen stays open.
        assertEquals("", UserPrefs.getUuid());
        assertFalse(login.isFinishing());

        // Baseline for the next two attempts: both must be refused on the screen, so the count
        // must not move.
        int before = TestBackend.get().calls.size();
        // A seven-digit number is refused before any request is sent.
        logIn("1380000", "pass1001");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestBackend.get().calls.size());
    }
}
