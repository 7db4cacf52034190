/*
 * Walks the fraud report form opened from the safety page. A submit without content is refused on
 * the device, and then a full report with one picked photo is sent. The checks follow the photo
 * into the test object store and the post into schoolSafety. They then confirm the post leads both
 * consultation tabs. Each step depends on the screen state the one before left.
 */
package com.misarex.younixiaoyuan.safety;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.ConsultationActivity;
import com.misarex.younixiaoyuan.activity.FraudInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AskOrReportTest {

    /**
     * Sets an EditText's text directly, as typing would leave it.
     */
    private static void fill(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void aFraudReportWithAPhotoIsUploadedPostedAndListed() throws Exception {
        Phone phone = new Phone();
        View page = SafetyPages.openSafetyPage(phone.start("u-1001"), phone);
        page.findViewById(R.id.li_btn1).performClick();
        Activity ask = phone.next();
        assertTrue(ask instanceof FraudInformationActivity);
        assertTrue(Phone.texts(ask).contains("防诈骗咨询"));

        List<String> calls = TestBackend.get().calls;
        fill(ask, R.id.et_phone, "13800000001");
        fill(ask, R.id.et_name, "李同学");
        fill(ask, R.id.edit_title, "有人冒充辅导员要我转账");
        // The call count is taken just before submitting, so the check below proves the
        // empty-content refusal sent nothing.
        int before = calls.size();
        ask.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, calls.size());

        fill(ask, R.id.edit_content, "对方用辅导员头像加我，说要交班费。");
        GridView photos = ask.findViewById(R.id.my_goods_GV);
        // The first grid cell holds the add button, which starts the photo picker for a result.
        photos.getChildAt(0).findViewById(R.id.add_IB).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(ask).getNextStartedActivityForResult();
        File photo = new File(ask.getCacheDir(), "chat.png");
        // The bytes are arbitrary; what matters is that the stored object matches them byte for
        // byte.
        byte[] bytes = "a screenshot of the chat".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        // Hands the form the "photos" path list that the picker returns, as if the user had picked
        // this file.
        Shadows.shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("photos", new ArrayList<>(Arrays.asList(photo.getPath()))));
        phone.idle();
        // After this switch is toggled, the stored post's publicStatus is "1", which both
        // consultation tabs list.
        ask.findViewById(R.id.switchButton).performClick();
        ask.findViewById(R.id.btn_goLogin).performClick();
        // The upload and post finish asynchronously, and the form closes itself when they are
        // done. The loop waits up to 100 rounds of phone.wait(100) and stops early once the form
        // is finishing.
        for (int i = 0; i < 100 && !ask.isFinishing(); i++) {
            phone.wait(100);
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject posted = TestBackend.get().store.find("schoolSafety", "title", "有人冒充辅导员要我转账");
        assertEquals("u-1001", posted.get("uuid").getAsString());
        assertEquals("1", posted.get("publicStatus").getAsString());
        String url = posted.getAsJsonArray("imgList").get(0).getAsString();
        // The stored URL is the endpoint, a slash and then the key. Stripping that prefix leaves
        // the key, for example "userFile/1001/antiFraudImg/42.png".
        String key = url.substring((TestBackend.get().ossEndpoint + "/").length());
        // Passing the key as the message shows the actual key if the pattern fails. The 1001 in
        // the path matches user u-1001.
        assertTrue(key, key.matches("userFile/1001/antiFraudImg/\\d+\\.png"));
        assertArrayEquals(bytes, TestBackend.get().oss.objects.get(key));

        // It shows first among the school's questions and the user's own.
        page.findViewById(R.id.li_btn3).performClick();
        ConsultationActivity consultation = (ConsultationActivity) phone.next();
        // Fragment 0 is the school tab and fragment 1 is the user's own. In both, the first row's
        // title, type and count belong to the new post.
        for (int tab = 0; tab < 2; tab++) {
            View list = consultation.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recycler_view);
            assertEquals(Arrays.asList("有人冒充辅导员要我转账", "防诈骗咨询", "0"), SafetyPages.texts(list).subList(0, 3));
        }
    }
}
