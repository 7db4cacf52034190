/*
 * Tests buying a VIP membership. vipPage walks from the mall tab through the points mall and the
 * membership screen to the pay page, title finds a tab label, and payWithAlipay taps pay and picks
 * Alipay. Whether a payment succeeds depends on the result handed to PayTask, which a test sets
 * before paying and the @After hook sets back to null. Outcomes are read from the store's
 * vipOrders array and the user's vipType.
 */
package com.misarex.younixiaoyuan.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.DistributionVipActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.VipActivity;
import com.misarex.younixiaoyuan.activity.VipPayActivity;
import com.misarex.younixiaoyuan.mall.PointsMallTest;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /** From the mall tab's banner to the mall, its "join VIP" to my membership, and on to the VIP page. */
    static VipPayActivity vipPage(Phone phone, String uuid) {
        View tab = PointsMallTest.mallTab(phone, uuid);
        android.support.v4.view.ViewPager categories = tab.findViewById(R.id.view_pager);
        // Tapping the banner at index 2 on the first category page opens the points mall.
        PointsMallTest.tapBanner(phone, categories.getChildAt(0).findViewById(R.id.banner), 2);
        IntegralMallActivity mall = (IntegralMallActivity) phone.next();
        mall.findViewById(R.id.tv_join_vip).performClick();
        Activity membership = phone.next();
        assertTrue(membership instanceof VipActivity);
        // The tests start from a user who is not yet a member, so the membership screen shows
        // this.
        assertTrue(Phone.texts(membership).contains("您还不是会员"));
        membership.findViewById(R.id.btn_vip_pay).performClick();
        return (VipPayActivity) phone.next();
    }

    /** The view of a tab bar that shows the title. */
    static View title(View bar, String title) {
        // The search is depth first, checking the view itself before its children, and returns the
        // first TextView whose whole text equals the title, or null when none does.
        if (bar instanceof TextView && ((TextView) bar).getText().toString().equals(title)) {
            return bar;
        }
        for (int i = 0; bar instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) bar).getChildCount(); i++) {
            View found = title(((android.view.ViewGroup) bar).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void vipPageShowsTheMonthAndYearPrices() throws Exception {
        Phone phone = new Phone();
        VipPayActivity page = vipPage(phone, "u-1001");
        List<String> shown = Phone.texts(page);
        assertTrue(shown.toString(), shown.containsAll(List.of("原价30元", "现在开通只要15元", "15元立即开通")));
        // Picking the 年会员 tab changes the pay button from the month price of 15元 to 128元.
        title(page.findViewById(R.id.magic_indicator), "年会员").performClick();
        phone.idle();
        assertEquals("128元立即开通", ((TextView) page.findViewById(R.id.btn_goLogin)).getText().toString());
    }

    @After
    public void unpaidAgain() {
        PayTask.setResult(null);
    }

    /** Taps the page's pay button and pays with Alipay in the bottom sheet. */
    public static void payWithAlipay(Phone phone, Activity page) {
        page.findViewById(R.id.btn_goLogin).performClick();
        // The bottom sheet is read right after the click without idling, so it has to be shown
        // during the click itself; idling afterwards lets the payment answer arrive.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
        phone.idle();
    }

    @Test
    public void buyingAMonthLeavesAnUnpaidOrderAndTheUserNoMemberUntilTheBillingAnswersPaid() throws Exception {
        Phone phone = new Phone();
        VipPayActivity page = vipPage(phone, "u-1001");
        payWithAlipay(phone, page);
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        JsonObject store = TestBackend.get().store.data;
        // A failed payment still records an order, vipOrders[0] with state 0, leaves vipType at N
        // and opens no new screen.
        assertEquals("0", store.getAsJsonArray("vipOrders").get(0).getAsJsonObject().get("state").getAsString());
        assertEquals("N", TestBackend.get().store.find("users", "uuid", "u-1001").get("vipType").getAsString());
        assertTrue(phone.next() == null);

        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        // Paying again creates a second order, vipOrders[1] with state 1, and opens the membership
        // screen on the month plan.
        payWithAlipay(phone, page);
        Activity membership = phone.next();
        assertTrue(membership instanceof VipActivity);
        assertTrue(Phone.texts(membership).containsAll(List.of("您已是月会员", "续费会员")));
        assertEquals("M", TestBackend.get().store.find("users", "uuid", "u-1001").get("vipType").getAsString());
        assertEquals("1", store.getAsJsonArray("vipOrders").get(1).getAsJsonObject().get("state").getAsString());
    }

    /** The distribution VIP screen, which only the earlier home tab's scan of an invitation opened: launched with its extras. */
    @Test
    public void distributionVipBuysTheYearPlanAndThePaidOrderMakesTheUserAYearMember() throws Exception {
        Phone phone = new Phone();
        UserPrefs.saveUuid("u-1001");
        // The screen is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK;
        // the extras carry the inviter u-1002 and distribution 1.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), DistributionVipActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("invitation", "u-1002").putExtra("distribution", "1"));
        Activity page = phone.next();
        // This screen shows the year plan directly: 原价360元 and 128元.
        assertTrue(Phone.texts(page).containsAll(List.of("原价360元", "现在开通只要128元", "128元立即开通")));
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        payWithAlipay(phone, page);
        assertEquals("支付成功，请到我的页面查看", ShadowToast.getTextOfLatestToast());
        // On success the screen toasts and finishes, and the user becomes a year member with
        // vipType Y.
        assertTrue(page.isFinishing());
        assertEquals("Y", TestBackend.get().store.find("users", "uuid", "u-1001").get("vipType").getAsString());
    }
}
