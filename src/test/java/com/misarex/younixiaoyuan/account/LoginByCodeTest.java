/*
 * Checks login by SMS code, reaching the code screen from the login screen that a logged-out main
 * activity opens. A code is requested for a mobile, and only the code the test backend stored for
 * that number logs the user in. An empty code is refused before any request. A wrong one leaves
 * the uuid empty and the screen open.
 */
package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.LoginForCodeActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {

    @Test
    public void theCodeSentToTheMobileLogsInAndAnEmptyOrWrongCodeDoesNot() throws Exception {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        // Launched logged out, main starts the login screen, whose code-login link leads to the
        // code screen.
        phone.next().findViewById(R.id.tv_goCodeLogin).performClick();
        Activity code = phone.next();
        assertTrue(code instanceof LoginForCodeActivity);
        ((EditText) code.findViewById(R.id.et_phone_number)).setText("13800000002");
        code.findViewById(R.id.tv_send_code).performClick();
        phone.idle();
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // Read from the backend's smsCodes map, keyed by mobile, so the test knows the code
        // without any real message.
        String sms = TestBackend.get().store.data.getAsJsonObject("smsCodes").get("13800000002").getAsString();

        code.findViewById(R.id.btn_goLogin).performClick();
        // No idle is needed here: the empty-code toast comes straight from the click.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.et_code)).setText(sms.equals("111111") ? "222222" : "111111");
        code.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserPrefs.getUuid());
        assertFalse(code.isFinishing());

        ((EditText) code.findViewById(R.id.et_code)).setText(sms);
        code.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        // This mobile belongs to the seeded user u-1002, whose name the main screen must then
        // show.
        assertEquals("u-1002", UserPrefs.getUuid());
        assertTrue(code.isFinishing());
        Activity main = phone.next();
        assertTrue(main instanceof MainActivity);
        assertTrue(Phone.texts(main).contains("王同学"));
    }
}
