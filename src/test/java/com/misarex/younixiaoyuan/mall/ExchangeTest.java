/*
 * Exchanges points-mall goods for points and checks the user's integral, the goodsConverts store
 * and the screens left running. confirm goes from the grid to the goods detail to the confirmation
 * screen, and btn_goLogin is the action button on both. The goods at row 1 carries postage, so its
 * exchange stops on PayPostageActivity, which is paid through VipTest.payWithAlipay with PayTask's
 * result set and then reset in finally.
 */
package com.misarex.younixiaoyuan.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.alipay.sdk.app.PayTask;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.ConfirmationExchangeActivity;
import com.misarex.younixiaoyuan.activity.ExchangeRecordsActivity;
import com.misarex.younixiaoyuan.activity.GoodsDetailsActivity;
import com.misarex.younixiaoyuan.activity.PayPostageActivity;
import com.misarex.younixiaoyuan.vip.VipTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    static JsonObject user(String uuid) throws Exception {
        // The record returned is the store's own object: a test writes integral into it to change
        // what the server sees, and a record read earlier shows later changes.
        return TestBackend.get().store.find("users", "uuid", uuid);
    }

    /** From the mall tab: taps the goods of the first category's grid at the row, then its exchange button. */
    static Activity confirm(Phone phone, View tab, int row) {
        ViewPager categories = tab.findViewById(R.id.view_pager);
        // Only the pager's first page, the first category, is read.
        RecyclerView grid = categories.getChildAt(0).findViewById(R.id.recycler_view);
        // row + 1 skips child 0, so row 0 is the first goods cell.
        grid.getChildAt(row + 1).performClick();
        Activity detail = phone.next();
        assertTrue(detail instanceof GoodsDetailsActivity);
        detail.findViewById(R.id.btn_goLogin).performClick();
        Activity confirm = phone.next();
        assertTrue(confirm instanceof ConfirmationExchangeActivity);
        // The address comes from the seeded user and shows before any tap.
        assertTrue(Phone.texts(confirm).contains("收货地址：东湖大学3号宿舍楼301"));
        return confirm;
    }

    @Test
    public void exchangingLowersThePointsAndTheRecordsListTheExchangesNewestFirst() throws Exception {
        Phone phone = new Phone();
        View tab = PointsMallTest.mallTab(phone, "u-1001");
        Activity confirm = confirm(phone, tab, 0);
        assertTrue(Phone.texts(confirm).containsAll(List.of("校园定制水杯", "100")));
        confirm.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        // The user starts with 500 points (the cancel test gets 500 back), so the 100-point cup
        // leaves 400.
        assertEquals(400, user("u-1001").get("integral").getAsInt());
        // The dialog's yes goes back to the first screen and closes all the others, so only main
        // is still live.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Activity main = phone.screens.get(0);
        assertSame(main, phone.next());
        assertEquals(List.of(main), phone.live());
        assertTrue(Phone.texts(main).containsAll(List.of("李同学", "校园定制水杯", "400")));

        confirm(phone, tab, 2).findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        // The row-2 goods costs 50 points, so 400 drops to 350.
        assertEquals(350, user("u-1001").get("integral").getAsInt());

        tab.findViewById(R.id.toolbar_text_right).performClick();
        Activity records = phone.next();
        assertTrue(records instanceof ExchangeRecordsActivity);
        // Records are listed newest first, the voucher before the cup, and both are pending
        // shipment.
        assertEquals(List.of("兑换记录", "食堂代金券", "50积分", "待发货", "校园定制水杯", "100积分", "待发货"), Phone.texts(records));
    }

    @Test
    public void tooFewPointsAreRefusedWithTheServersMessage() throws Exception {
        Phone phone = new Phone();
        Activity confirm = confirm(phone, PointsMallTest.mallTab(phone, "u-1001"), 1);
        // The points are lowered only after the confirm screen shows, so the screen still offers
        // the exchange and only the server refuses it.
        user("u-1001").addProperty("integral", 100);
        confirm.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(100, user("u-1001").get("integral").getAsInt());
        // A refused exchange writes no record and leaves the points and the screen as they were.
        assertEquals(0, TestBackend.get().store.list("goodsConverts").size());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void goodsWithPostageWaitUnpaidAndCancellingGivesThePointsBack() throws Exception {
        Phone phone = new Phone();
        Activity confirm = confirm(phone, PointsMallTest.mallTab(phone, "u-1001"), 1);
        confirm.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        Activity postage = phone.next();
        assertTrue(postage instanceof PayPostageActivity);
        assertTrue(Phone.texts(postage).containsAll(List.of("+8", "收货地址：东湖大学3号宿舍楼301")));
        // The postage goods costs 300 points, so 500 drops to 200; the points are taken before the
        // postage is paid.
        assertEquals(200, user("u-1001").get("integral").getAsInt());

        VipTest.payWithAlipay(phone, postage);
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        JsonObject exchange = TestBackend.get().store.list("goodsConverts").get(0).getAsJsonObject();
        // After the failed payment the record stays unpaid.
        assertEquals("未支付", exchange.get("status").getAsString());

        postage.findViewById(R.id.toolbar_text_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        phone.idle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", exchange.get("status").getAsString());
        // exchange was read before the cancel yet shows the new status, and the 300 points come
        // back, 200 up to 500.
        assertEquals(500, user("u-1001").get("integral").getAsInt());
    }

    @Test
    public void postagePaidWithTheBillingsAnswerEndsOnTheFirstMain() throws Exception {
        Phone phone = new Phone();
        confirm(phone, PointsMallTest.mallTab(phone, "u-1001"), 1).findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        Activity postage = phone.next();
        // With this resultStatus, payWithAlipay's payment is answered as paid.
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        try {
            VipTest.payWithAlipay(phone, postage);
        } finally {
            PayTask.setResult(null);
        }
        // The paid record moves to pending shipment, and the user ends on the first main screen,
        // the only one live, showing 200 points.
        assertEquals("待发货", TestBackend.get().store.list("goodsConverts").get(0).getAsJsonObject().get("status").getAsString());
        Activity main = phone.screens.get(0);
        assertSame(main, phone.next());
        assertEquals(List.of(main), phone.live());
        assertTrue(Phone.texts(main).containsAll(List.of("李同学", "便携充电宝", "200")));
    }
}
