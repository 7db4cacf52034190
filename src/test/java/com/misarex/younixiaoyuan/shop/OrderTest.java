/*
 * Robolectric tests of the take-out order flow open 东湖便利店 from the home screen, tap goods into the
 * cart and move to the place-order screen. There they pick coupons, pickup times or the member
 * box, and pay, then check the shopOrders, goods and coupons records in TestBackend's store.
 * shop() creates the Phone and main activity held in the fields, so tap, footer and orderOneCola
 * only work after it has run. Prices follow the seeded goods: 可乐 costs 3.5, or 3.0 for members,
 * and 矿泉水 costs 2.0. 薯片 costs 4.5 for the first bag and 6.0 after that.
 */
package com.misarex.younixiaoyuan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.PlaceOrderActivity;
import com.misarex.younixiaoyuan.activity.SelectCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Set by shop() on every call, so each test gets a fresh Phone and main activity.
     */
    private Phone phone;
    private MainActivity main;

    /** Opens 东湖便利店 from the home tab. */
    private Activity shop(String uuid) throws Exception {
        phone = new Phone();
        main = phone.start(uuid);
        main.findViewById(R.id.li_take_out_order).performClick();
        Activity list = phone.next();
        ShopTest.row(phone, list, R.id.recycler_view, "东湖便利店").performClick();
        return phone.next();
    }

    private void tap(Activity shop, String goods, int button, int times) {
        for (int i = 0; i < times; i++) {
            // The row is looked up again before each tap because row() scrolls the list, and rows
            // may be rebound between taps.
            ShopTest.row(phone, shop, R.id.rec_right, goods).findViewById(button).performClick();
        }
    }

    /** The place-order screen for one 可乐 from 东湖便利店. */
    private Activity orderOneCola(String uuid) throws Exception {
        Activity shop = shop(uuid);
        tap(shop, "可乐", R.id.btn_add, 1);
        shop.findViewById(R.id.tv_confirm).performClick();
        // Idling lets the confirm click start the place-order screen before phone.next() collects
        // it.
        phone.idle();
        return phone.next();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A linear search over every shop's goods array by entityID. It returns null when no goods
     * matches, so a caller that calls get on the result throws NullPointerException.
     */
    static JsonObject goods(String id) throws Exception {
        for (com.google.gson.JsonElement shop : TestBackend.get().store.list("shops")) {
            for (com.google.gson.JsonElement goods : shop.getAsJsonObject().getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("entityID").getAsString().equals(id)) {
                    return goods.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The place-order screen's footer, scrolled to. */
    private View footer(Activity order, int id) {
        RecyclerView list = order.findViewById(R.id.recycler_view);
        // The footer is the list's last item. Scrolling there first makes sure its view is laid
        // out, since findViewById sees only attached rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.idle();
        return order.findViewById(id);
    }

    @Test
    public void cartCountsAndTotalsWithinTheStockThenTheOrderTakesTheDefaultAddressAndACouponAndStaysUnpaid() throws Exception {
        Activity shop = shop("u-1001");
        // Three colas at 3.5 make 10.5.
        tap(shop, "可乐", R.id.btn_add, 3);
        assertEquals("总计￥10.5", text(shop, R.id.tv_all_money));
        // Only two bottles of water are in stock: the third tap is refused.
        tap(shop, "矿泉水", R.id.btn_add, 3);
        assertEquals("2", ((TextView) ShopTest.row(phone, shop, R.id.rec_right, "矿泉水").findViewById(R.id.tv_count)).getText().toString());
        // Two waters at 2.0 add 4, giving 14.5; removing one gives 12.5.
        assertEquals("总计￥14.5", text(shop, R.id.tv_all_money));
        tap(shop, "矿泉水", R.id.btn_reduce, 1);
        assertEquals("总计￥12.5", text(shop, R.id.tv_all_money));

        shop.findViewById(R.id.iv_shop_car).performClick();
        phone.idle();
        android.app.Dialog cart = ShadowDialog.getLatestDialog();
        assertEquals("总计￥12.5", ((TextView) cart.findViewById(R.id.tv_dialog_all_money)).getText().toString());
        cart.findViewById(R.id.tv_pay).performClick();
        phone.idle();
        Activity order = phone.next();
        assertTrue(order instanceof PlaceOrderActivity);
        assertTrue(ShopTest.texts(ShopTest.row(phone, order, R.id.recycler_view, "李同学     13800000001")).contains("湖北省武汉市洪山区东湖大学3号宿舍楼301"));
        assertEquals("x3", ((TextView) ShopTest.row(phone, order, R.id.recycler_view, "可乐").findViewById(R.id.tv_num)).getText().toString());
        // The order screen adds a fee of 1 to the cart's 12.5; with pickup, as later tests show,
        // the fee is left out.
        assertEquals("总计￥13.5", text(order, R.id.tv_all_price));

        footer(order, R.id.re_coupon).performClick();
        Activity coupons = phone.next();
        assertTrue(coupons instanceof SelectCouponActivity);
        // The member coupon shows, but not for this order (under 20 yuan, no member).
        ShopTest.row(phone, coupons, R.id.recycler_view, "会员红包");
        ShopTest.row(phone, coupons, R.id.recycler_view, "新人红包").findViewById(R.id.li_item).performClick();
        phone.idle();
        assertEquals("-￥3", ((TextView) footer(order, R.id.tv_coupon_num)).getText().toString());
        // The 3 off from 新人红包 brings 13.5 down to 10.5.
        assertEquals("总计￥10.5", text(order, R.id.tv_all_price));

        order.findViewById(R.id.tv_pay).performClick();
        phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
        // The timed wait gives half a second of phone time for the pay step to reach the store
        // before the records are read.
        phone.wait(500);
        JsonObject made = TestBackend.get().store.find("shopOrders", "shopingOrderID", "5005");
        assertEquals("u-1001", made.get("uuid").getAsString());
        assertEquals("101", made.get("shopID").getAsString());
        assertEquals(10.5, made.get("orderMoney").getAsDouble(), 0.001);
        assertEquals("STATUSTYPE_ORDER_UNPAYMENT", made.get("statusType").getAsString());
        // Stock falls by the ordered counts: 可乐 (1011) from 20 to 17 and 矿泉水 (1012) from 2 to 1.
        assertEquals("17", goods("1011").get("goodsCount").getAsString());
        assertEquals("1", goods("1012").get("goodsCount").getAsString());
        assertEquals("USE", TestBackend.get().store.find("coupons", "entityID", "1").get("status").getAsString());
        assertTrue(TestBackend.get().calls.contains("app/v2/shopingOrder/appOrderPay.mvc"));
        // Alipay answered unpaid: the order screen stays, and the order with it.
        assertEquals(null, phone.next());
        assertTrue(!order.isFinishing());

        // Back to the start: the coupon used on the order is in the coupon history.
        for (int i = phone.screens.size() - 1; phone.screens.get(i) != main; i--) {
            phone.screens.get(i).finish();
        }
        phone.idle();
        RecyclerView history = CouponTest.history(phone, CouponTest.coupons(phone, main));
        // The history holds two coupons, one of them the 新人红包 just used on this order.
        assertEquals(2, history.getAdapter().getItemCount());
        ShopTest.row(phone, history, "新人红包");
    }

    @Test
    public void withoutADefaultAddressTheScreenAsksForOneAndNoOrderIsMade() throws Exception {
        Activity order = orderOneCola("u-1002");
        ShopTest.row(phone, order, R.id.recycler_view, "请选择收货地址");
        order.findViewById(R.id.tv_pay).performClick();
        phone.idle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Four is the seeded number of shopOrders, so no order was added, and cola stock stays at
        // 20.
        assertEquals(4, TestBackend.get().store.list("shopOrders").size());
        assertEquals("20", goods("1011").get("goodsCount").getAsString());
    }

    @Test
    public void cancellingThePaySheetOpensTheUnpaidOrdersDetailOnce() throws Exception {
        Activity order = orderOneCola("u-1001");
        order.findViewById(R.id.tv_pay).performClick();
        phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_dialog).performClick();
        phone.idle();
        // One detail of the order made, unpaid, in place of the order screen.
        Activity detail = phone.next();
        assertTrue(detail instanceof com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity);
        // 合计 4.5 is one cola at 3.5 plus the delivery fee of 1.
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("待支付", "东湖便利店", "可乐", "合计￥4.5")));
        assertEquals("STATUSTYPE_ORDER_UNPAYMENT", TestBackend.get().store.find("shopOrders", "shopingOrderID", "5005").get("statusType").getAsString());
        assertTrue(order.isFinishing());
        // A null here shows that only one detail screen was started.
        assertEquals(null, phone.next());
    }

    @Test
    public void pickUpAtTheShopAtATimeInItsHoursWithTheDiscountPrice() throws Exception {
        Activity shop = shop("u-1001");
        // One bag at the discount price, the second at the full price.
        tap(shop, "薯片", R.id.btn_add, 2);
        assertEquals("总计￥10.5", text(shop, R.id.tv_all_money));
        shop.findViewById(R.id.tv_confirm).performClick();
        phone.idle();
        Activity order = phone.next();
        order.findViewById(R.id.tv_myself).performClick();
        // Pickup leaves the total at the cart's 10.5, with no fee added.
        assertEquals("总计￥10.5", text(order, R.id.tv_all_price));
        order.findViewById(R.id.re_time).performClick();
        android.app.Dialog times = ShadowDialog.getLatestDialog();
        // Tomorrow's first slot starts at the shop's 08:00 opening.
        times.findViewById(R.id.tv_tomorrow).performClick();
        phone.idle();
        RecyclerView slots = times.findViewById(R.id.recycler_view);
        assertEquals("08:00-08:30", ((TextView) slots.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        slots.getChildAt(0).findViewById(R.id.re_item).performClick();
        // Dismissing the sheet after the slot tap lets the chosen time reach the order screen's
        // label.
        times.dismiss();
        phone.idle();
        assertEquals("08:00-08:30", text(order, R.id.tv_myself_time));

        order.findViewById(R.id.tv_pay).performClick();
        phone.idle();
        JsonObject made = TestBackend.get().store.find("shopOrders", "shopingOrderID", "5005");
        assertEquals("DELIVERYWAY_ONESELF", made.get("deliveryWay").getAsString());
        assertEquals("08:00-08:30", made.get("zitiTime").getAsString());
        assertEquals("13800000001", made.get("phone").getAsString());
        assertEquals(10.5, made.get("orderMoney").getAsDouble(), 0.001);
        // The order takes two bags of 薯片 (1021), leaving 8 in stock.
        assertEquals("8", goods("1021").get("goodsCount").getAsString());

        // Paid when Alipay says so (a test's own answer): the order's detail asks the server and
        // shows it waiting for the shop.
        com.alipay.sdk.app.PayTask.setResult(java.util.Collections.singletonMap("resultStatus", "9000"));
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
            phone.wait(500);
            Activity detail = phone.next();
            assertTrue(detail instanceof com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity);
            phone.idle();
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            // made is the JsonObject read from the store earlier, and this check expects it to
            // show the status the store set on it after payment.
            assertEquals("STATUSTYPE_WAITING_RECEIPT", made.get("statusType").getAsString());
            assertTrue(Phone.texts(detail).containsAll(Arrays.asList("待接单", "东湖便利店", "08:00-08:30")));
        } finally {
            com.alipay.sdk.app.PayTask.setResult(null);
        }
    }

    @Test
    public void pickUpLeavesTheFeeOutAndABoughtVipKeepsItsFeeThroughACouponAndTheTimeSheet() throws Exception {
        Activity shop = shop("u-1001");
        // Open past midnight, so today always has pickup times.
        TestBackend.get().store.find("shops", "entityID", "101").addProperty("closeTime", "02:00");
        tap(shop, "可乐", R.id.btn_add, 4);
        shop.findViewById(R.id.tv_confirm).performClick();
        phone.idle();
        Activity order = phone.next();
        order.findViewById(R.id.tv_myself).performClick();
        // Four colas at 3.5 with pickup make 14.0.
        assertEquals("总计￥14.0", text(order, R.id.tv_all_price));
        // The member price saves 2, and the membership costs 9.
        ((android.widget.CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        // Worked: the member price of 4 × 3.0 = 12.0 plus 9 for the membership gives 21.0. The
        // coupon's 3 off then gives 18.0, and unchecking the box returns to 14.0 − 3 = 11.0.
        assertEquals("总计￥21.0", text(order, R.id.tv_all_price));
        footer(order, R.id.re_coupon).performClick();
        ShopTest.row(phone, phone.next(), R.id.recycler_view, "新人红包").findViewById(R.id.li_item).performClick();
        phone.idle();
        assertEquals("总计￥18.0", text(order, R.id.tv_all_price));
        ((android.widget.CheckBox) order.findViewById(R.id.checkbox)).setChecked(false);
        assertEquals("总计￥11.0", text(order, R.id.tv_all_price));

        // The time sheet closed without a tap keeps the time first offered.
        ((RecyclerView) order.findViewById(R.id.recycler_view)).scrollToPosition(0);
        phone.idle();
        String time = text(order, R.id.tv_myself_time);
        order.findViewById(R.id.re_time).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        phone.idle();
        assertEquals(time, text(order, R.id.tv_myself_time));
    }

    @Test
    public void withoutTheVipInfoTheVipBoxStaysUncheckedAndTheTotalKeepsItsValue() throws Exception {
        Activity shop = shop("u-1001");
        // The shopVip data is removed after the shop has opened but before the order screen loads
        // it, so that screen has no member info.
        TestBackend.get().store.data.remove("shopVip");
        tap(shop, "可乐", R.id.btn_add, 1);
        shop.findViewById(R.id.tv_confirm).performClick();
        phone.idle();
        Activity order = phone.next();
        ((android.widget.CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(!((android.widget.CheckBox) order.findViewById(R.id.checkbox)).isChecked());
        // One cola at 3.5 plus the delivery fee of 1 is 4.5, the same as with the box left
        // unchecked.
        assertEquals("总计￥4.5", text(order, R.id.tv_all_price));
    }
}
