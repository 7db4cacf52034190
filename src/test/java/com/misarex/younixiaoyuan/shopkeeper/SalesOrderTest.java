/*
 * Drives the keeper u-1003 through the sales-order screens and checks each result twice, on screen
 * and in the test backend's shopOrders records. The helpers rowViews, row and rows read
 * RecyclerView rows by scrolling each position into view. tab picks a tab's list by its fragment
 * index, and state reads an order's statusType from the store. The first test must run its steps
 * in order, since the refusal and the deletes depend on the orders accepted or ended before them.
 * The other two start from the seed, one after editing a record in the store before the shop is
 * opened.
 */
package com.misarex.younixiaoyuan.shopkeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.OwnerOrderSearchActivity;
import com.misarex.younixiaoyuan.activity.OwnerShopOrderActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderActivity;
import com.misarex.younixiaoyuan.activity.ShopkeeperOrderDetailActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shop's sales orders: the seed's paid orders of 李同学 (5002, 薯片) and 王同学 (5004, 可乐) wait for the keeper. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderTest {

    /** The rows of the list, each scrolled into view, as the user scrolls down it. */
    static List<View> rowViews(Phone phone, RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Scrolling to the position and idling lets the RecyclerView lay out and bind that
            // row. A position that still has no holder is skipped, so the result can be shorter
            // than the item count.
            list.scrollToPosition(p);
            phone.idle();
            if (list.findViewHolderForAdapterPosition(p) != null) {
                rows.add(list.findViewHolderForAdapterPosition(p).itemView);
            }
        }
        return rows;
    }

    /** The row of the list that shows the text. */
    static View row(Phone phone, RecyclerView list, String text) {
        // Rows are scanned top to bottom and the first whose text list holds the exact string
        // wins; list contains compares whole texts, so a longer text that includes the string does
        // not match.
        for (View row : rowViews(phone, list)) {
            if (Phone.texts(row).contains(text)) {
                return row;
            }
        }
        // Throwing here rather than returning null makes a missing row fail the test at the lookup
        // itself.
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of all rows of the list. */
    static List<String> rows(Phone phone, RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rowViews(phone, list)) {
            // All rows' texts are flattened into one list, so an index into it depends on how many
            // texts each row shows.
            texts.addAll(Phone.texts(row));
        }
        return texts;
    }

    private static RecyclerView tab(Activity orders, int index) {
        // The index is the tab's position in the fragment manager's list: the tests use 0 for
        // waiting orders and 2 for ended ones, and an index past the list throws.
        return ((FragmentActivity) orders).getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycler_view);
    }

    private static String state(String id) throws Exception {
        // The saved record is read rather than the screen, so the assertions check what the
        // backend stored.
        return TestBackend.get().store.find("shopOrders", "shopingOrderID", id).get("statusType").getAsString();
    }

    @Test
    public void theKeeperAcceptsDeliversWithTheBuyersCodeAndRefusesAndTheBuyerSeesIt() throws Exception {
        Phone phone = new Phone();
        Activity myShop = MyShopTest.openMyShop(phone, MineTabTest.mineTab(phone, "u-1003"));
        myShop.findViewById(R.id.li_owner_shop_order).performClick();
        Activity orders = phone.next();
        assertTrue(orders instanceof OwnerShopOrderActivity);
        List<String> waiting = rows(phone, tab(orders, 0));
        // Because rows are flattened, index 5 is the second row's first text only if the first row
        // shows five texts. The assertion therefore also fixes that row layout and puts 王同学's
        // order above 李同学's.
        assertEquals(Arrays.asList("王同学", "李同学"), Arrays.asList(waiting.get(0), waiting.get(5)));
        assertTrue(waiting.containsAll(Arrays.asList("可乐等2件商品", "￥6.5", "待接单", "薯片", "￥5.5")));

        // Accept 王同学's order, then deliver it: a wrong code is refused, his code completes it.
        row(phone, tab(orders, 0), "王同学").performClick();
        Activity detail = phone.next();
        assertTrue(detail instanceof ShopkeeperOrderDetailActivity);
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("待接单", "王同学", "S202612145004")));
        // Accepting goes through a confirmation dialog, and idling after each click lets the
        // request finish before the toast and the store are read.
        detail.findViewById(R.id.tv_confirmation).performClick();
        phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        phone.idle();
        assertEquals("您已成功接单", ShadowToast.getTextOfLatestToast());
        // The accepted order moves to the delivery state in the store, and the open detail
        // switches to 配送中 without being reopened.
        assertEquals("STATUSTYPE_ORDER_DELIVERY", state("5004"));
        assertTrue(Phone.texts(detail).contains("配送中"));
        ((EditText) detail.findViewById(R.id.tv_send_code)).setText("0000");
        detail.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("配送码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("STATUSTYPE_ORDER_DELIVERY", state("5004"));
        ((EditText) detail.findViewById(R.id.tv_send_code)).setText("2409");
        detail.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("STATUSTYPE_ORDER_COMPLETED", state("5004"));
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("已完成", "订单已确认完成")));
        // Completing the order credits the keeper, and his balance is compared as the exact string
        // the store holds.
        assertEquals("266.50", TestBackend.get().store.find("users", "uuid", "u-1003").get("balance").getAsString());
        // The detail is finished so the order list is back on top before the next row is tapped.
        detail.finish();
        phone.idle();

        // Refuse 李同学's order with the first reason.
        row(phone, tab(orders, 0), "李同学").performClick();
        detail = phone.next();
        detail.findViewById(R.id.tv_dele).performClick();
        phone.idle();
        // tv_1 is the first reason offered in the refusal dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_1).performClick();
        phone.idle();
        assertEquals("您已拒绝接单", ShadowToast.getTextOfLatestToast());
        assertEquals("STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER", state("5002"));
        detail.finish();
        phone.idle();
        // The refused order leaves the waiting tab and shows in tab 2, beside the completed one,
        // each with its end state.
        assertFalse(rows(phone, tab(orders, 0)).contains("李同学"));
        assertTrue(rows(phone, tab(orders, 2)).containsAll(Arrays.asList("王同学", "已完成", "李同学", "商家拒单")));

        // An ended order is deleted from the keeper's list only.
        row(phone, tab(orders, 2), "王同学").findViewById(R.id.tv_dele).performClick();
        phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        phone.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(rows(phone, tab(orders, 2)).contains("王同学"));
        // isDelete stays 0, so the keeper's delete leaves that field of the record alone.
        assertEquals(0, TestBackend.get().store.find("shopOrders", "shopingOrderID", "5004").get("isDelete").getAsInt());

        // The buyer's own order list shows the refusal.
        UserPrefs.saveUuid("u-1001");
        Activity buyer = phone.launch(ShopOrderActivity.class);
        assertTrue(Phone.texts(row(phone, (RecyclerView) buyer.findViewById(R.id.recycler_view), "薯片")).contains("商家拒单"));
    }

    @Test
    public void theKeeperDeletesAnOrderTheBuyerCancelledAfterPaying() throws Exception {
        Phone phone = new Phone();
        // The seeded order is changed in place before any screen opens, so the keeper's list loads
        // it as cancelled after payment. The same object is read again at the end to see
        // ownerDelete.
        JsonObject cancelled = TestBackend.get().store.find("shopOrders", "shopingOrderID", "5002");
        cancelled.addProperty("statusType", "STATUSTYPE_CANCELLATION_ORDER_PAYMENT");
        cancelled.addProperty("status", "已取消");
        Activity myShop = MyShopTest.openMyShop(phone, MineTabTest.mineTab(phone, "u-1003"));
        myShop.findViewById(R.id.li_owner_shop_order).performClick();
        Activity orders = phone.next();
        // A cancelled order is listed in tab 2 with the ended ones.
        row(phone, tab(orders, 2), "薯片").performClick();
        Activity detail = phone.next();
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("订单已确认取消", "删除订单")));
        detail.findViewById(R.id.tv_dele).performClick();
        phone.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        phone.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting keeps the status, sets ownerDelete to 1 on the record, finishes the detail and
        // drops the row from the list.
        assertEquals("STATUSTYPE_CANCELLATION_ORDER_PAYMENT", state("5002"));
        assertEquals(1, cancelled.get("ownerDelete").getAsInt());
        assertTrue(detail.isFinishing());
        assertFalse(rows(phone, tab(orders, 2)).contains("薯片"));
    }

    @Test
    public void searchFindsAnOrderByItsNumberOrBuyer() throws Exception {
        Phone phone = new Phone();
        Activity myShop = MyShopTest.openMyShop(phone, MineTabTest.mineTab(phone, "u-1003"));
        myShop.findViewById(R.id.li_owner_shop_order).performClick();
        Activity orders = phone.next();
        // Each search opens a new search screen from the order list, so the second search starts
        // on a fresh screen rather than retyping in the first.
        orders.findViewById(R.id.tv_search).performClick();
        Activity search = phone.next();
        assertTrue(search instanceof OwnerOrderSearchActivity);
        ((EditText) search.findViewById(R.id.et_search)).setText("王同学");
        search.findViewById(R.id.tv_go).performClick();
        phone.idle();
        List<String> found = rows(phone, (RecyclerView) search.findViewById(R.id.recycler_view));
        assertTrue(found.contains("王同学"));
        assertFalse(found.contains("李同学"));

        orders.findViewById(R.id.tv_search).performClick();
        search = phone.next();
        ((EditText) search.findViewById(R.id.et_search)).setText("S202612145002");
        search.findViewById(R.id.tv_go).performClick();
        phone.idle();
        found = rows(phone, (RecyclerView) search.findViewById(R.id.recycler_view));
        assertTrue(found.containsAll(Arrays.asList("李同学", "薯片")));
        assertFalse(found.contains("王同学"));
    }
}
