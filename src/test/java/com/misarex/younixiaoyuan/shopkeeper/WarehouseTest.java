/*
 * Covers the keeper's restocking: the warehouse listing of shop 101's own goods, ordering goods
 * from the stock screen, paying for or cancelling restock orders, and receiving a delivered one.
 * Payment goes through PayTask, whose result a test sets before paying; the @After hook resets it
 * to null so a paying result never carries into the next test. Results are read from the store's
 * stockLogs records and shop 101's goods array. tab repeats the order screens' fragment-index
 * lookup; here tabs 0, 2 and 3 hold unpaid, delivering and done restocks.
 */
package com.misarex.younixiaoyuan.shopkeeper;

import static com.misarex.younixiaoyuan.shopkeeper.SalesOrderTest.row;
import static com.misarex.younixiaoyuan.shopkeeper.SalesOrderTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.ConfirmationReceiptActivity;
import com.misarex.younixiaoyuan.activity.MyWarehouseActivity;
import com.misarex.younixiaoyuan.activity.PlaceOrderActivity;
import com.misarex.younixiaoyuan.activity.ReplenishmentOrderActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderDetail;
import com.misarex.younixiaoyuan.activity.StockWarehouseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {

    private static RecyclerView tab(Activity orders, int index) {
        return ((FragmentActivity) orders).getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycler_view);
    }

    /** The shop 101's stock of its goods. */
    private static int stock(String goodsId) throws Exception {
        // The goods are found by entityID in shop 101's goods array and their goodsCount returned.
        // When the id is absent, -1 is returned, which no expected count equals.
        for (com.google.gson.JsonElement g : MyShopTest.shop("101").getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("entityID").getAsString().equals(goodsId)) {
                return g.getAsJsonObject().get("goodsCount").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void theWarehouseShowsTheGoodsByCategoryAndARestockIsOrderedListedUnpaidAndCancelled() throws Exception {
        Phone phone = new Phone();
        Activity myShop = MyShopTest.openMyShop(phone, MineTabTest.mineTab(phone, "u-1003"));
        myShop.findViewById(R.id.li_my_ware_house).performClick();
        Activity warehouse = phone.next();
        assertTrue(warehouse instanceof MyWarehouseActivity);
        // The warehouse lists only goods the shop holds, with category headers among the rows, so
        // 牛奶, offered only for restocking, is absent.
        List<String> mine = rows(phone, (RecyclerView) warehouse.findViewById(R.id.rec_right));
        assertTrue(mine.toString(), mine.containsAll(Arrays.asList("饮料", "可乐", "库存20", "矿泉水", "库存2", "零食", "薯片", "库存10")));
        assertFalse(mine.contains("牛奶"));

        warehouse.findViewById(R.id.tv_go_strock).performClick();
        Activity stock = phone.next();
        assertTrue(stock instanceof StockWarehouseActivity);
        RecyclerView goods = stock.findViewById(R.id.rec_right);
        assertTrue(rows(phone, goods).containsAll(Arrays.asList("饮料", "牛奶", "售价2.5", "矿泉水", "6个起购", "零食", "泡面")));
        stock.findViewById(R.id.tv_confirm).performClick();
        // Confirming with nothing chosen toasts at once, so no idling is needed before the toast
        // is read.
        assertEquals("请选择商品在进行支付", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            row(phone, goods, "牛奶").findViewById(R.id.btn_add).performClick();
        }
        // Three taps on 牛奶 at 售价2.5 make 3 × 2.5 = 7.5.
        assertEquals("总计￥7.5", ((android.widget.TextView) stock.findViewById(R.id.tv_all_money1)).getText().toString());
        stock.findViewById(R.id.tv_confirm).performClick();
        Activity place = phone.next();
        assertTrue(place instanceof PlaceOrderActivity);
        place.findViewById(R.id.tv_pay).performClick();
        phone.idle();
        // Pressing pay creates restock record 9003, unpaid and with the 7.5 total, before any
        // payment is made.
        JsonObject made = TestBackend.get().store.find("stockLogs", "entityID", "9003");
        assertEquals("PAY_UNPAID", made.get("payStatus").getAsString());
        assertEquals(7.5, made.get("money").getAsDouble(), 0.001);
        // Dismissing the payment dialog leaves the order unpaid and opens its detail screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_dialog).performClick();
        phone.idle();
        Activity unpaid = phone.next();
        assertTrue(unpaid instanceof ShopOrderDetail);
        assertTrue(Phone.texts(unpaid).containsAll(Arrays.asList("等待支付", "合计￥7.5")));
        // Alipay, which the billing stand-in answers unpaid, leaves it unpaid.
        unpaid.findViewById(R.id.tv_pay).performClick();
        phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
        phone.idle();
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("PAY_UNPAID", made.get("payStatus").getAsString());

        // The restock orders list it unpaid; its detail cancels it.
        myShop.findViewById(R.id.re_replenishment_order).performClick();
        Activity restocks = phone.next();
        assertTrue(restocks instanceof ReplenishmentOrderActivity);
        row(phone, tab(restocks, 0), "牛奶").performClick();
        Activity detail = phone.next();
        assertTrue(detail instanceof ShopOrderDetail);
        detail.findViewById(R.id.tv_cancel).performClick();
        phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        phone.idle();
        assertEquals("已取消订单", ShadowToast.getTextOfLatestToast());
        // made is the record found earlier, so its new status shows without another lookup.
        assertEquals("PAY_CANCEL", made.get("payStatus").getAsString());
    }

    @After
    public void billingAnswersUnpaidAgain() {
        PayTask.setResult(null);
    }

    @Test
    public void anUnpaidRestockIsPaidWithAlipayAndWaitsForThePlatform() throws Exception {
        Phone phone = new Phone();
        Activity myShop = MyShopTest.openMyShop(phone, MineTabTest.mineTab(phone, "u-1003"));
        myShop.findViewById(R.id.re_replenishment_order).performClick();
        Activity restocks = phone.next();
        row(phone, tab(restocks, 0), "泡面").performClick();
        Activity detail = phone.next();
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("等待支付", "合计￥30.0")));
        // This result is set before the pay tap so that choosing Alipay succeeds; the seeded order
        // 9002 then moves to PAY_MENTED.
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        detail.findViewById(R.id.tv_pay).performClick();
        phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
        phone.idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("PAY_MENTED", TestBackend.get().store.find("stockLogs", "entityID", "9002").get("payStatus").getAsString());
    }

    @Test
    public void receivingADeliveredRestockAddsItsGoodsToTheShopsStock() throws Exception {
        Phone phone = new Phone();
        Activity myShop = MyShopTest.openMyShop(phone, MineTabTest.mineTab(phone, "u-1003"));
        myShop.findViewById(R.id.re_replenishment_order).performClick();
        Activity restocks = phone.next();
        // The delivered restock 9001 is absent from the unpaid tab and listed in tab 2 as 订单配送中.
        assertFalse(rows(phone, tab(restocks, 0)).contains("可乐等2件商品"));
        row(phone, tab(restocks, 2), "可乐等2件商品").performClick();
        Activity detail = phone.next();
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("订单配送中", "合计￥60.0")));
        detail.findViewById(R.id.tv_confirmation).performClick();
        Activity receipt = phone.next();
        assertTrue(receipt instanceof ConfirmationReceiptActivity);
        receipt.findViewById(R.id.btn_config).performClick();
        // Confirming with no items chosen is refused. The toolbar's right-hand action then chooses
        // them, and the second confirm succeeds.
        assertEquals("请选择收货物品", ShadowToast.getTextOfLatestToast());
        receipt.findViewById(R.id.toolbar_text_right).performClick();
        receipt.findViewById(R.id.btn_config).performClick();
        phone.idle();
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        // Receiving adds the order's goods to shop 101's stock of goods 1011 and 1012.
        assertEquals(44, stock("1011"));
        assertEquals(14, stock("1012"));
        assertEquals("RECEIV_RECEIVED", TestBackend.get().store.find("stockLogs", "entityID", "9001").get("receivStatus").getAsString());
        // The restock orders, opened again, list it as done.
        detail.finish();
        restocks.finish();
        phone.idle();
        myShop.findViewById(R.id.re_replenishment_order).performClick();
        restocks = phone.next();
        assertTrue(rows(phone, tab(restocks, 3)).contains("可乐等2件商品"));
        assertFalse(rows(phone, tab(restocks, 2)).contains("可乐等2件商品"));
    }
}
