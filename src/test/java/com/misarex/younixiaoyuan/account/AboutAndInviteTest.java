/*
 * Exercises three account screens through Phone, and each test builds a fresh Phone so that
 * backend and process state start over. The first test follows AboutActivity's rows to the two
 * how-to pages and the contact screen, then checks the dial intent. The second expects sharing to
 * end in the not-installed toast. The third checks that the QR image is drawn and that a long
 * press writes one non-empty file to the pictures folder.
 */
package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.AboutActivity;
import com.misarex.younixiaoyuan.activity.ContactUsActivity;
import com.misarex.younixiaoyuan.activity.InviteFriendsActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.MakeMoneyActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AboutAndInviteTest {

    @Test
    public void aboutOpensTheHowToPagesAndContactDialsTheNumber() throws Exception {
        Phone phone = new Phone();
        MainActivity main = MineTabTest.mineTab(phone, "u-1001");
        main.findViewById(R.id.re_abount).performClick();
        // next() opens the activity that the click started, so the click must come first.
        Activity about = phone.next();
        assertTrue(about instanceof AboutActivity);
        about.findViewById(R.id.li_send_order).performClick();
        // Each how-to page is checked by its title and first step. AboutActivity stays below those
        // pages, so its rows can still be clicked afterwards.
        assertTrue(Phone.texts(phone.next()).containsAll(java.util.Arrays.asList("如何发布任务", "第一步：发布任务")));
        about.findViewById(R.id.li_rider).performClick();
        assertTrue(Phone.texts(phone.next()).containsAll(java.util.Arrays.asList("如何成为骑手", "第一步：添加身份证图像")));
        about.findViewById(R.id.li_contact).performClick();
        Activity contact = phone.next();
        assertTrue(contact instanceof ContactUsActivity);
        contact.findViewById(R.id.li_contanct).performClick();
        // The dial intent has no component, so it is read straight from the application shadow.
        // next() would print it and skip it.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void invitingSharesTheUsersPageToWeChatWhichThePhoneLacks() throws Exception {
        Phone phone = new Phone();
        // The login is saved before launch because no MainActivity runs in this test to set it up.
        UserPrefs.saveUuid("u-1001");
        // Nothing in the app opens the invite screen; it is launched as it is declared.
        Activity invite = phone.launch(InviteFriendsActivity.class);
        invite.findViewById(R.id.iv_inv_go).performClick();
        // Tapping the invite button shows a share dialog, and the option is clicked on the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.li_weixin_friend).performClick();
        // Polls in 100 ms steps, up to 50 times (about 5 s), because the toast may appear only
        // after looper work that the click schedules.
        for (int i = 0; i < 50 && !"您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()); i++) {
            phone.wait(100);
        }
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVipShareQrCodeIsSavedToTheGalleryOnALongPress() throws Exception {
        Phone phone = new Phone();
        UserPrefs.saveUuid("u-1002");
        Activity share = phone.launch(MakeMoneyActivity.class);
        ImageView code = share.findViewById(R.id.iv_code);
        // The QR code must already be a bitmap once the activity is set up; the cast fails if the
        // ImageView holds any other kind of drawable.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        code.performLongClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // The saved image is looked for in a subfolder of the public pictures directory. Exactly
        // one file there means one save per long press.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "新建文件夹").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
