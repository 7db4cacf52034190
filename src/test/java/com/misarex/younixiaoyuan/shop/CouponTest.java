/*
 * Covers the coupon screens: the usable and history pages of the coupon list, paging of usable
 * coupons, and choosing a coupon for an errand payment. `coupons` and `history` are static so that
 * OrderTest can reach a user's coupon history after placing an order. Every step clicks the real
 * views and idles the phone before it reads, so each screen is checked as it would be shown.
 * Backend data is read and changed through `TestBackend.get().store`.
 */
package com.misarex.younixiaoyuan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.CouponActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.adapter.CouponAdapter;
import com.misarex.younixiaoyuan.bean.CouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /** Opens the coupons from the mine tab of the Main the phone shows. */
    static Activity coupons(Phone phone, MainActivity main) {
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(3).performClick();
        // Idle after switching tabs so that the mine tab's content, which holds `re_coupon`, is in
        // place before the click.
        phone.idle();
        main.findViewById(R.id.re_coupon).performClick();
        // `phone.next()` gives the screen the click opened; any other screen type fails here and
        // not later.
        Activity coupons = phone.next();
        assertTrue(coupons instanceof CouponActivity);
        return coupons;
    }

    /** Swipes to the history page and gives its list. */
    static RecyclerView history(Phone phone, Activity coupons) {
        ((ViewPager) coupons.findViewById(R.id.view_pager)).setCurrentItem(1);
        phone.idle();
        // The second child of the pager is read as the history page's view, and its own
        // `recycler_view` is returned rather than the activity-wide one.
        ViewGroup page = (ViewGroup) ((ViewPager) coupons.findViewById(R.id.view_pager)).getChildAt(1);
        return page.findViewById(R.id.recycler_view);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals `text`. It returns null
     * when nothing matches, so a caller that clicks the result fails with a NullPointerException.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The `instanceof` check in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void usableAndHistoryCouponsShowAndClearingEmptiesTheHistory() throws Exception {
        Phone phone = new Phone();
        Activity coupons = coupons(phone, phone.start("u-1001"));
        // The usable page shows the newcomer coupon with its minimum spend and its end time,
        // matched exactly as the screen formats them.
        assertTrue(Phone.texts(coupons).containsAll(Arrays.asList("新人红包", "满10元可用", "结束时间 ：2027-06-30")));
        // The member coupon must also be listed; `row` throws if no row shows it.
        ShopTest.row(phone, coupons, R.id.recycler_view, "会员红包");
        // The right-hand toolbar action is hidden on the usable page; it is the action used to
        // clear the history below.
        assertEquals(View.GONE, coupons.findViewById(R.id.toolbar_text_right).getVisibility());

        RecyclerView history = history(phone, coupons);
        // The history holds exactly one coupon before clearing.
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(ShopTest.texts(history.getChildAt(0)).containsAll(Arrays.asList("周末红包", "仅限周六,周日,可以使用")));

        coupons.findViewById(R.id.toolbar_text_right).performClick();
        // The clear action asks for confirmation in a dialog, and 确认 is found by its text inside
        // the dialog's decor view.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        phone.idle();
        assertEquals(0, history.getAdapter().getItemCount());
        // The store still holds 3 coupons, so clearing only empties the history list that is
        // shown.
        assertEquals(3, TestBackend.get().store.list("coupons").size());
    }

    @Test
    public void theSecondPageOfUsableCouponsShowsEachCouponOnce() throws Exception {
        Phone phone = new Phone();
        // Ten more coupons: twelve usable ones, two pages of ten.
        List<String> titles = new ArrayList<>(Arrays.asList("新人红包", "会员红包"));
        for (int i = 1; i <= 10; i++) {
            // Each extra coupon copies the coupon with entityID 1 and then gets a new id (101 to
            // 110) and a new title, so they all stay usable.
            JsonObject coupon = TestBackend.get().store.find("coupons", "entityID", "1").deepCopy();
            coupon.addProperty("entityID", 100 + i);
            coupon.addProperty("title", "加送红包" + i);
            TestBackend.get().store.list("coupons").add(coupon);
            titles.add("加送红包" + i);
        }
        Activity coupons = coupons(phone, phone.start("u-1001"));
        // Scrolling down to the last one loads page 2.
        ShopTest.row(phone, coupons, R.id.recycler_view, "加送红包10");
        List<String> shown = new ArrayList<>();
        for (CouponBean.ListBean coupon : ((CouponAdapter) ((RecyclerView) coupons.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            shown.add(coupon.getTitle());
        }
        // Comparing the whole ordered list catches both a duplicate and a missing coupon after
        // page 2 is appended: 2 original titles, then 加送红包1 to 加送红包10.
        assertEquals(titles, shown);
    }

    @Test
    public void anErrandsPaymentOffersTheCouponsItReachesAndHandsTheChosenOneBack() throws Exception {
        Phone phone = new Phone();
        phone.start("u-1001");
        // As the errand screen (SendOrderActivity) opens it, with the amount to pay.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.misarex.younixiaoyuan.activity.SeclectCouponActivity.class).putExtra("payment", "12.0");
        // The activity is built directly, with the extra the errand screen would pass, so no
        // errand flow has to be driven.
        Activity select = org.robolectric.Robolectric.buildActivity(com.misarex.younixiaoyuan.activity.SeclectCouponActivity.class, intent).setup().get();
        phone.idle();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // With a payment of 12.0, exactly two coupons are offered.
        assertEquals(2, list.getAdapter().getItemCount());
        ShopTest.row(phone, list, "会员红包");
        // Clicking the newcomer row ends the screen with its id (1) and its amount ("3", as a
        // string) in the result intent.
        ShopTest.row(phone, list, "新人红包").performClick();
        assertTrue(select.isFinishing());
        assertEquals(1, org.robolectric.Shadows.shadowOf(select).getResultIntent().getIntExtra("couponID", 0));
        assertEquals("3", org.robolectric.Shadows.shadowOf(select).getResultIntent().getStringExtra("couponPrice"));
    }
}
