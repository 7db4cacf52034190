/*
 * Covers the consultation screen, reached from the Mine tab and from the safety page. It checks
 * which questions each tab lists, that the school tab loads its next page once, and that the legal
 * advice form adds and drops picked photos. The two tabs are fragments 0 and 1 in the screen's
 * fragment manager. Tapping a tab in magic_indicator moves the ViewPager to it. Each list row
 * flattens to three texts: title, type and comment count.
 */
package com.misarex.younixiaoyuan.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.AskDetailActivity;
import com.misarex.younixiaoyuan.activity.ConsultationActivity;
import com.misarex.younixiaoyuan.activity.LegalAdvisoryActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConsultationTest {

    @Test
    public void mineTabsConsultationListsTheSchoolsPublicQuestionsAndTheUsersOwn() throws Exception {
        Phone phone = new Phone();
        // Opens Main on the Mine tab as u-1001; li_zixun there leads to the consultation screen.
        MainActivity main = MineTabTest.mineTab(phone, "u-1001");
        main.findViewById(R.id.li_zixun).performClick();
        Activity consultation = phone.next();
        assertTrue(consultation instanceof ConsultationActivity);
        List<Fragment> tabs = ((ConsultationActivity) consultation).getSupportFragmentManager().getFragments();

        // 校友案例: the public questions of the user's school, newest first; no one's private ones.
        List<String> school = SafetyPages.texts(tabs.get(0).getView().findViewById(R.id.recycler_view));
        // Three rows of title, type and count, newest first. The user's private question is absent
        // here.
        assertEquals(Arrays.asList("游戏账号交易被骗能报警吗", "防诈骗咨询", "0", "兼职被扣押身份证合法吗", "法律咨讯", "0",
                "接到冒充快递理赔的电话怎么办", "防诈骗咨询", "0"), school);

        // 我的咨询: the user's own, private ones too.
        SafetyPages.tap(consultation.findViewById(R.id.magic_indicator), "我的咨询");
        phone.idle();
        // Current item 1 confirms that the tab tap moved the pager and did not only highlight the
        // tab.
        assertEquals(1, ((android.support.v4.view.ViewPager) consultation.findViewById(R.id.view_pager)).getCurrentItem());
        List<String> mine = SafetyPages.texts(tabs.get(1).getView().findViewById(R.id.recycler_view));
        // The user's own tab also lists 房东不退押金怎么办, which the school tab leaves out.
        assertEquals(Arrays.asList("游戏账号交易被骗能报警吗", "防诈骗咨询", "0", "房东不退押金怎么办", "法律咨讯", "0"), mine);

        // Rows open AskDetailActivity, and its texts include the question's full content.
        SafetyPages.tapRow(tabs.get(1).getView(), "房东不退押金怎么办");
        Activity detail = phone.next();
        assertTrue(detail instanceof AskDetailActivity);
        assertTrue(Phone.texts(detail).contains("合同到期退租，房东以墙面有污渍为由扣下全部押金。"));
    }

    @Test
    @Config(qualifiers = "h2600dp")
    public void theSchoolsNextPageOfQuestionsLoadsOnce() throws Exception {
        Phone phone = new Phone();
        JsonArray items = TestBackend.get().store.list("schoolSafety");
        for (int i = 1; i <= 10; i++) {
            JsonObject question = new JsonObject();
            question.addProperty("entityID", "q-" + i);
            question.addProperty("uuid", "u-1002");
            // Same school and public status as the seeded public questions, so the school tab
            // lists all ten.
            question.addProperty("schoolId", "1");
            question.addProperty("publicStatus", "1");
            question.addProperty("title", "问题" + i);
            question.addProperty("dynamicType", "法律咨讯");
            question.add("imgList", new JsonArray());
            items.add(question);
        }
        View page = SafetyPages.openSafetyPage(phone.start("u-1001"), phone);
        page.findViewById(R.id.li_btn3).performClick();
        ConsultationActivity consultation = (ConsultationActivity) phone.next();
        List<String> school = SafetyPages.texts(consultation.getSupportFragmentManager().getFragments().get(0).getView());
        // 问题10 was added last and shows first, because the tab sorts newest first.
        assertEquals("问题10", school.get(0));
        // A seeded question appearing exactly once shows the second page was not added twice.
        assertEquals(1, Collections.frequency(school, "接到冒充快递理赔的电话怎么办"));
        // The end row closes the list once no more data is left to load.
        assertEquals("没有更多数据了", school.get(school.size() - 1));
    }

    @Test
    public void legalAdviceTakesPhotosFromThePickerAndDropsThemAgain() throws Exception {
        // Nothing in the app opens this screen: it is launched as the manifest declares it.
        Phone phone = new Phone();
        // The form is launched directly because no screen in the app opens it.
        LegalAdvisoryActivity legal = phone.launch(LegalAdvisoryActivity.class);
        GridView grid = legal.findViewById(R.id.my_goods_GV);
        // An empty form shows only the add cell.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.add_IB).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(legal).getNextStartedActivityForResult();
        assertEquals(PhotoSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is asked for at most 9 photos.
        assertEquals(9, pick.intent.getIntExtra("limit", 0));

        File photo = File.createTempFile("photo", ".png");
        Intent picked = new Intent().putExtra("photos", new ArrayList<>(Arrays.asList(photo.getPath())));
        Shadows.shadowOf(legal).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        phone.idle();
        // One picked photo plus the add cell makes two children.
        assertEquals(2, grid.getChildCount());
        // Cell 0 is now the photo. Its delete icon removes the cell, and the check below shows it
        // also deletes the file from disk.
        grid.getChildAt(0).findViewById(R.id.delete_IV).performClick();
        phone.idle();
        assertEquals(1, grid.getChildCount());
        assertFalse(photo.exists());
    }
}
