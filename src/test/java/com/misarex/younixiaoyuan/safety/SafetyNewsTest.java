/*
 * Checks the safety page's list. Platform notices come first, followed by the user's school news.
 * Another school's news and users' questions stay out. The banner opens the web screen, and a news
 * row opens its detail. A full first page makes the list request one more page, exactly once.
 * Texts are read from the Main screen, which holds the home tab and its safety page, on a tall
 * h2600dp screen so the whole list is laid out.
 */
package com.misarex.younixiaoyuan.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.AskDetailActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2600dp")
public class SafetyNewsTest {

    @Test
    public void safetyPageListsTheSchoolsNewsAndPlatformNoticesWhichOpenTheirDetail() throws Exception {
        Phone phone = new Phone();
        View page = SafetyPages.openSafetyPage(phone.start("u-1001"), phone);
        // screens.get(0) is Main, whose view tree contains the safety page fragment.
        List<String> texts = Phone.texts(phone.screens.get(0));
        int notice = texts.indexOf("防范冒充客服退款诈骗");
        assertTrue(notice >= 0);
        // A notice row shows its 平台公告 label right after its title.
        assertEquals("平台公告", texts.get(notice + 1));
        assertTrue(texts.indexOf("警惕校园贷陷阱") > notice);
        assertTrue(texts.indexOf("宿舍用电安全提醒") > texts.indexOf("警惕校园贷陷阱"));
        // In a news row, the comment count is the third text after the title. For this item it is
        // 2.
        assertEquals("2", texts.get(texts.indexOf("宿舍用电安全提醒") + 2));
        // Another school's news and users' questions are not the safety page's.
        assertFalse(texts.contains("南山学院消防演练通知"));
        assertFalse(texts.contains("房东不退押金怎么办"));

        // The banner's safety pages open in the app's web screen.
        ViewGroup banner = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        Activity web = phone.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals("校园安全活动", web.getIntent().getStringExtra("title"));
        // The web screen is closed and idled so Main is in front again before the row tap.
        web.finish();
        phone.idle();

        SafetyPages.tapRow(page, "宿舍用电安全提醒");
        Activity detail = phone.next();
        assertTrue(detail instanceof AskDetailActivity);
        assertTrue(Phone.texts(detail).containsAll(java.util.Arrays.asList(
                "宿舍用电安全提醒", "东湖大学保卫处", "请勿在宿舍使用大功率电器，离开时关闭电源。", "楼下便利店有插线板卖")));
    }

    @Test
    public void theNextPageLoadsOnceWhenTheListReachesItsEnd() throws Exception {
        Phone phone = new Phone();
        JsonArray items = TestBackend.get().store.list("schoolSafety");
        // Ten news for school "1" fill the first page. The news added last is the newest.
        for (int i = 1; i <= 10; i++) {
            JsonObject news = new JsonObject();
            news.addProperty("entityID", "n-" + i);
            news.addProperty("schoolId", "1");
            news.addProperty("title", "安全周报第" + i + "期");
            news.addProperty("dynamicType", "安全资讯");
            news.add("imgList", new JsonArray());
            items.add(news);
        }
        List<String> calls = TestBackend.get().calls;
        int before = calls.size();
        SafetyPages.openSafetyPage(phone.start("u-1001"), phone);
        // Ten news make a full first page; the end of the list asks for the second, shown once.
        List<String> texts = Phone.texts(phone.screens.get(0));
        // Exactly two list requests: the first page, and one more when the list's end is reached.
        assertEquals(2, Collections.frequency(calls.subList(before, calls.size()), "app/v2/schoolSafetydynamic/appListSchoolSafety.mvc"));
        // Issue 10, added last, shows before issue 1, so the order is newest first.
        assertTrue(texts.indexOf("安全周报第1期") > texts.indexOf("安全周报第10期"));
        // The seeded news appear once each even though two pages were loaded.
        assertEquals(1, Collections.frequency(texts, "警惕校园贷陷阱"));
        assertEquals(1, Collections.frequency(texts, "宿舍用电安全提醒"));
        assertTrue(texts.contains("没有更多数据了"));
    }
}
