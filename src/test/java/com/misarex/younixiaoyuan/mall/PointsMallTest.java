/*
 * Checks the points-mall tab of the main screen on a Robolectric phone. mallTab logs a user in and
 * selects the tab, texts flattens a view tree into the strings it shows, and tapBanner brings one
 * banner page on screen and clicks it. The test reads the tab and its two category pages, taps a
 * banner into the mall screen, and from there opens the ordinary and members' goods lists, each
 * holding only its own category.
 */
package com.misarex.younixiaoyuan.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.OrdinaryGoodsActivity;
import com.misarex.younixiaoyuan.activity.VipGoodsActivity;
import com.misarex.younixiaoyuan.fragment.MainFragmentHolder;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    /** Opens the "积分商城" tab of Main, logged in as the user. */
    public static View mallTab(Phone phone, String uuid) {
        MainActivity main = phone.start(uuid);
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(2).performClick();
        phone.idle();
        return MainFragmentHolder.getInstance().getIntegralShopFragment().getView();
    }

    /** The texts a view shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A node's own text comes before its children's, so the list follows a depth-first walk;
        // empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Swipes the banner to the position and taps its page, as a user would. */
    public static void tapBanner(Phone phone, XBanner banner, int position) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Without smooth scrolling the pager jumps at once; after the idle has laid it out, the
        // child whose left edge equals scrollX is the page on screen, and only that one is
        // clicked.
        pager.setCurrentItem(position, false);
        phone.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        phone.idle();
    }

    @Test
    public void mallTabShowsThePointsAndEachCategorysGoodsAndItsBannerOpensTheMallWithMoreGoods() throws Exception {
        Phone phone = new Phone();
        View tab = mallTab(phone, "u-1001");
        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.containsAll(List.of("李同学", "500积分", "普通用户", "生活好物", "会员专享")));
        ViewPager categories = tab.findViewById(R.id.view_pager);
        assertEquals(2, categories.getAdapter().getCount());
        // Pages are read as pager children by index; with two pages, both stay attached under the
        // default offscreen limit of one.
        List<String> first = texts(categories.getChildAt(0));
        assertTrue(first.toString(), first.containsAll(List.of("校园定制水杯", "100积分", "便携充电宝", "食堂代金券")));
        assertFalse(first.contains("蓝牙耳机"));
        assertTrue(texts(categories.getChildAt(1)).containsAll(List.of("视频会员月卡", "蓝牙耳机", "2000积分")));

        tapBanner(phone, categories.getChildAt(0).findViewById(R.id.banner), 2);
        Activity mall = phone.next();
        assertTrue(mall instanceof IntegralMallActivity);
        List<String> mallTexts = Phone.texts(mall);
        assertTrue(mallTexts.toString(), mallTexts.containsAll(List.of("李同学", "校园定制水杯", "视频会员月卡", "200积分")));

        // Both more buttons are clicked on the mall screen, which stays open beneath each list;
        // phone.next returns the screen each click started.
        mall.findViewById(R.id.re_more).performClick();
        Activity ordinary = phone.next();
        assertTrue(ordinary instanceof OrdinaryGoodsActivity);
        assertTrue(Phone.texts(ordinary).containsAll(List.of("校园定制水杯", "便携充电宝", "食堂代金券")));
        assertFalse(Phone.texts(ordinary).contains("蓝牙耳机"));

        mall.findViewById(R.id.re_vip_more).performClick();
        Activity vip = phone.next();
        assertTrue(vip instanceof VipGoodsActivity);
        assertTrue(Phone.texts(vip).containsAll(List.of("视频会员月卡", "蓝牙耳机")));
        assertFalse(Phone.texts(vip).contains("校园定制水杯"));
    }
}
