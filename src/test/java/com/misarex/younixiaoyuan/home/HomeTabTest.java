/*
 * Checks the shop page of Main's home tab. shopPage starts the app and picks the UniFragment among
 * the home fragment's children, found through MainFragmentHolder. The test taps the page's two
 * banners, reads its goods rows and clicks its entries, taking each started screen from
 * phone.next.
 */
package com.misarex.younixiaoyuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.ChooseShopActivity;
import com.misarex.younixiaoyuan.activity.FreeMissionActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.ShopDetailActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.fragment.MainFragmentHolder;
import com.misarex.younixiaoyuan.fragment.UniFragment;
import com.misarex.younixiaoyuan.mall.PointsMallTest;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** The shop page of Main's home tab, as it shows at the start. */
    static View shopPage(Phone phone, String uuid) {
        phone.start(uuid);
        // The home fragment is reached through the MainFragmentHolder singleton, so phone.start
        // must have run first.
        for (Fragment page : MainFragmentHolder.getInstance().getHomeFragmentV2().getChildFragmentManager().getFragments()) {
            if (page instanceof UniFragment) {
                return page.getView();
            }
        }
        // Thrown when the home fragment has no UniFragment child.
        throw new AssertionError("no shop page");
    }

    @Test
    public void homeShowsTheSchoolsBannersShopsAndGoodsAndEachEntryOpensItsScreen() throws Exception {
        Phone phone = new Phone();
        View page = shopPage(phone, "u-1001");
        XBanner top = page.findViewById(R.id.banner);
        // The banner's first child is its pager, whose adapter count is the number of banners, 5
        // here.
        assertEquals(5, ((ViewPager) top.getChildAt(0)).getAdapter().getCount());
        PointsMallTest.tapBanner(phone, top, 0);
        Activity web = phone.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals("首页活动", web.getIntent().getStringExtra("title"));
        PointsMallTest.tapBanner(phone, top, 1);
        assertTrue(phone.next() instanceof NewVipActivity);
        // banner1 is the page's second banner; its item 1 opens the points mall.
        PointsMallTest.tapBanner(phone, page.findViewById(R.id.banner1), 1);
        assertTrue(phone.next() instanceof IntegralMallActivity);

        RecyclerView goods = page.findViewById(R.id.recycler_view);
        List<String> shown = new ArrayList<>();
        // Position 0 is skipped; rows from 1 on are scrolled to and bound one at a time so each
        // holder's texts can be read.
        for (int i = 1; i < goods.getAdapter().getItemCount(); i++) {
            goods.scrollToPosition(i);
            phone.idle();
            shown.addAll(PointsMallTest.texts(goods.findViewHolderForAdapterPosition(i).itemView));
        }
        // Rows are name and price pairs, with a text row between two groups, so the same item
        // appears twice at different prices.
        assertEquals(List.of("可乐", "￥3.5", "矿泉水", "￥2.0", "薯片", "￥6.0", "限时特价", "可乐", "￥4.0", "泡面", "￥5.0"), shown);

        // Position 4 is the row that shows only the offer text between the groups; clicking it
        // starts a screen with schoolShopID 102.
        goods.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("102", phone.next().getIntent().getStringExtra("schoolShopID"));
        // Scrolling back to position 0 returns the page to its top before the entry clicks.
        goods.scrollToPosition(0);
        phone.idle();
        page.findViewById(R.id.li_left).performClick();
        Activity shop = phone.next();
        assertTrue(shop instanceof ShopDetailActivity);
        assertEquals("101", shop.getIntent().getStringExtra("schoolShopID"));
        page.findViewById(R.id.li_take_out_order).performClick();
        assertTrue(phone.next() instanceof ChooseShopActivity);
        page.findViewById(R.id.li_freemission).performClick();
        assertTrue(phone.next() instanceof FreeMissionActivity);
    }
}
