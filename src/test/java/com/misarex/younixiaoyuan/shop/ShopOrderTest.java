/*
 * Walks a customer's shop orders from the mine tab through each state. It checks the list and
 * detail screens for unpaid, waiting, finished and cancelled orders, tries a payment that Alipay
 * leaves unpaid, then cancels that order and deletes a finished one. Every action is checked
 * against `TestBackend`'s stored order status, goods stock and the calls it received. The list
 * screen stays open throughout, and detail screens are finished so that the list can be checked
 * again after each change.
 */
package com.misarex.younixiaoyuan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    private Phone phone;

    /**
     * Reads an order's current `statusType` from the store. The lookup is done fresh on each call,
     * so every step sees the latest state.
     */
    private String state(String id) throws Exception {
        return TestBackend.get().store.find("shopOrders", "shopingOrderID", id).get("statusType").getAsString();
    }

    @Test
    public void myOrdersShowTheirStatesAnUnpaidOneIsPaidInVainThenCancelledAndAFinishedOneDeleted() throws Exception {
        phone = new Phone();
        MainActivity main = MineTabTest.mineTab(phone, "u-1001");
        main.findViewById(R.id.li_shop_order).performClick();
        Activity orders = phone.next();
        assertTrue(orders instanceof ShopOrderActivity);
        assertTrue(ShopTest.texts(ShopTest.row(phone, orders, R.id.recycler_view, "7号楼夜猫店")).containsAll(Arrays.asList("泡面", "￥10.0", "待支付", "去支付")));
        assertTrue(ShopTest.texts(ShopTest.row(phone, orders, R.id.recycler_view, "薯片")).contains("待接单"));
        assertTrue(ShopTest.texts(ShopTest.row(phone, orders, R.id.recycler_view, "可乐")).containsAll(Arrays.asList("已完成", "￥8.0")));
        // The user has exactly three shop orders.
        assertEquals(3, ((RecyclerView) orders.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // The paid order's detail offers neither paying nor cancelling.
        ShopTest.row(phone, orders, R.id.recycler_view, "薯片").performClick();
        Activity paid = phone.next();
        assertTrue(Phone.texts(paid).containsAll(Arrays.asList("待接单", "东湖便利店", "S202612145002")));
        // `li_no_pay` holds the pay and cancel buttons; it is hidden once the order is paid.
        assertEquals(View.GONE, paid.findViewById(R.id.li_no_pay).getVisibility());
        // The detail is finished and the phone idled so that the list screen is back on top for
        // the next `row` call.
        paid.finish();
        phone.idle();

        ShopTest.row(phone, orders, R.id.recycler_view, "泡面").performClick();
        Activity detail = phone.next();
        assertTrue(detail instanceof ShopOrderDetailActivity);
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("待支付", "7号楼夜猫店")));
        assertTrue(ShopTest.texts(ShopTest.row(phone, detail, R.id.recycler_view, "泡面")).containsAll(Arrays.asList("x2", "￥10.0")));
        // The total row is found by its own text, so the check shows that the total is a visible
        // row of the detail list.
        assertTrue(ShopTest.texts(ShopTest.row(phone, detail, R.id.recycler_view, "合计￥10.0")).contains("合计￥10.0"));

        // Alipay answers unpaid: the order stays unpaid.
        detail.findViewById(R.id.tv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
        phone.wait(500);
        // The pay call reached the server, and the order still stays unpaid because Alipay's
        // answer is unpaid.
        assertTrue(TestBackend.get().calls.contains("app/v2/shopingOrder/appOrderPay.mvc"));
        assertEquals("STATUSTYPE_ORDER_UNPAYMENT", state("5003"));

        detail.findViewById(R.id.tv_pay_cancel).performClick();
        // Cancelling needs confirmation with `tv_yes` in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        phone.idle();
        assertEquals("已取消订单", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("STATUSTYPE_CANCELLATION_ORDER_UNPAYMENT", state("5003"));
        // Stock of the cancelled goods is expected to be 11 after cancelling.
        assertEquals("11", OrderTest.goods("2012").get("goodsCount").getAsString());
        // A second idle lets the list screen update before its row is read for the cancelled
        // label.
        phone.idle();
        assertTrue(ShopTest.texts(ShopTest.row(phone, orders, R.id.recycler_view, "泡面")).contains("已取消"));

        // The cancelled order can't be paid any more; its detail offers deleting instead.
        ShopTest.row(phone, orders, R.id.recycler_view, "泡面").performClick();
        Activity cancelled = phone.next();
        // A cancelled order hides the pay and cancel buttons, the same as a paid one.
        assertEquals(View.GONE, cancelled.findViewById(R.id.li_no_pay).getVisibility());
        assertTrue(Phone.texts(cancelled).containsAll(Arrays.asList("已取消", "删除订单")));
        cancelled.finish();
        phone.idle();

        // A finished order is deleted from its row.
        int before = TestBackend.get().calls.size();
        ShopTest.row(phone, orders, R.id.recycler_view, "可乐").findViewById(R.id.tv_dele).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        phone.idle();
        assertTrue(TestBackend.get().calls.subList(before, TestBackend.get().calls.size()).contains("app/v2/shopingOrder/appUserDelOrder.mvc"));
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The order stays in the store, flagged `isDelete` 1, while the list drops it from 3 rows
        // to 2.
        assertEquals(1, TestBackend.get().store.find("shopOrders", "shopingOrderID", "5001").get("isDelete").getAsInt());
        assertFalse(Phone.texts(orders).contains("已完成"));
    }
}
