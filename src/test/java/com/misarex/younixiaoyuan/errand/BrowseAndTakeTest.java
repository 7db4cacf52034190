/*
 * Robolectric tests walk a user through the errand screens, from the home screen started by
 * Phone.start into the two-page errand list, a detail screen and its take button. They check the
 * JSON records in TestBackend's store before and after each step. The public static helpers chain
 * in that order: openErrands needs the main activity, list needs the screen it returns, and
 * tapYesInDialog acts on whatever dialog the last click opened. Tests edit store records directly
 * to set up cases such as an errand taken by someone else, or extra errands for paging.
 */
package com.misarex.younixiaoyuan.errand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.FreeMissionActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.activity.RiderAuthenticationActivity;
import com.misarex.younixiaoyuan.bean.SchoolOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseAndTakeTest {

    /** Home tab → the errand entry → the errand list screen. */
    public static FreeMissionActivity openErrands(Phone phone, Activity main) {
        // phone.next() hands back the activity this click started; the cast throws
        // ClassCastException if a different screen opens.
        main.findViewById(R.id.li_freemission).performClick();
        return (FreeMissionActivity) phone.next();
    }

    public static RecyclerView list(FreeMissionActivity screen, int page) {
        // Page 0 is what the tests call the school list and page 1 the near list, in the order the
        // fragment manager returns them; getView() is null for a fragment whose view has not been
        // created.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return pages.get(page).getView().findViewById(R.id.recycler_view);
    }

    public static void tapYesInDialog(Phone phone) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_yes).performClick();
        // Idling runs the work the click posted, so the store and screen are updated before the
        // caller asserts.
        phone.idle();
    }

    @Test
    public void aRiderSeesOpenErrandsNewestFirstAndTakesOneThatThenLeavesTheList() throws Exception {
        Phone phone = new Phone();
        Activity main = phone.start("u-1002");
        FreeMissionActivity errands = openErrands(phone, main);
        RecyclerView school = list(errands, 0);
        // The seeded store gives two open errands on page 0 and one on page 1.
        assertEquals(2, school.getAdapter().getItemCount());
        assertTrue(Phone.texts(errands).containsAll(java.util.Arrays.asList("食堂二楼带一份盖浇饭", "帮取快递，菜鸟驿站两个小件")));
        assertTrue(Phone.texts(errands).indexOf("食堂二楼带一份盖浇饭") < Phone.texts(errands).indexOf("帮取快递，菜鸟驿站两个小件"));
        assertEquals(1, list(errands, 1).getAdapter().getItemCount());

        // The first laid-out row is the newest errand, whose record has orderID 2, as the store
        // checks below show.
        school.getChildAt(0).performClick();
        OrderDetailsActivity detail = (OrderDetailsActivity) phone.next();
        assertTrue(Phone.texts(detail).contains("等待校友接单中..."));
        detail.findViewById(R.id.btn_take_order).performClick();
        tapYesInDialog(phone);
        assertEquals("3", TestBackend.get().store.find("errands", "orderID", "2").get("stateType").getAsString());
        assertEquals("u-1002", TestBackend.get().store.find("errands", "orderID", "2").get("riderID").getAsString());
        assertTrue(Phone.texts(detail).contains("校友已接单"));
        assertTrue(Phone.texts(detail).contains("申请确认完成"));

        // Back home, the entry again: the errand taken is no longer open.
        errands = openErrands(phone, main);
        assertEquals(1, list(errands, 0).getAdapter().getItemCount());
        assertTrue(Phone.texts(errands).contains("帮取快递，菜鸟驿站两个小件"));
    }

    @Test
    public void anErrandTakenMeanwhileIsRefusedAndANonRiderIsAskedToAuthenticate() throws Exception {
        Phone phone = new Phone();
        FreeMissionActivity errands = openErrands(phone, phone.start("u-1002"));
        list(errands, 0).getChildAt(0).performClick();
        OrderDetailsActivity detail = (OrderDetailsActivity) phone.next();
        // Another rider takes it while this one looks at it.
        TestBackend.get().store.find("errands", "orderID", "2").addProperty("stateType", "3");
        TestBackend.get().store.find("errands", "orderID", "2").addProperty("riderID", "u-1003");
        detail.findViewById(R.id.btn_take_order).performClick();
        tapYesInDialog(phone);
        assertEquals("该任务已被接走或已失效", ShadowToast.getTextOfLatestToast());
        assertEquals("u-1003", TestBackend.get().store.find("errands", "orderID", "2").get("riderID").getAsString());

        // A second phone logs in as u-1001. Taking page 1's first errand, orderID 3, leaves its
        // stateType at 2 and shows a dialog instead.
        phone = new Phone();
        errands = openErrands(phone, phone.start("u-1001"));
        list(errands, 1).getChildAt(0).performClick();
        detail = (OrderDetailsActivity) phone.next();
        detail.findViewById(R.id.btn_take_order).performClick();
        tapYesInDialog(phone);
        assertEquals("2", TestBackend.get().store.find("errands", "orderID", "3").get("stateType").getAsString());
        // The code's answer to "未认证": a dialog whose yes opens rider authentication.
        tapYesInDialog(phone);
        assertTrue(phone.next() instanceof RiderAuthenticationActivity);
    }

    /** The rows of the rider's own errands at the top are reused further down, where each label offers 抢单 in white again. */
    private static void assertGrabInWhite(RecyclerView list) {
        // Only the rows currently laid out are checked, so the caller scrolls first to reach the
        // reused rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView label = list.getChildAt(i).findViewById(R.id.ronned_order);
            if (label != null && label.getText().toString().equals("抢单")) {
                assertEquals(android.graphics.Color.WHITE, label.getCurrentTextColor());
            }
        }
    }

    @Test
    public void theOpenListComesTenAPageAndTheNextPageWhenScrolledToTheEnd() throws Exception {
        Phone phone = new Phone();
        JsonArray errands = TestBackend.get().store.list("errands");
        // Each pass copies the first seeded errand twice. One copy gets orderID 100+i and is
        // created i minutes ago, so copy 0 is newest. The other gets orderID 200+i and schoolId 2
        // for page 1. The first three copies belong to u-1002 itself.
        for (int i = 0; i < 12; i++) {
            JsonObject more = errands.get(0).getAsJsonObject().deepCopy();
            more.addProperty("orderID", 100 + i);
            more.addProperty("orderNumber", "E-more-" + i);
            more.addProperty("content", "更多任务 " + i);
            more.addProperty("created", System.currentTimeMillis() - i * 60000L);
            if (i < 3) {
                more.addProperty("userID", "u-1002");
            }
            errands.add(more);
            JsonObject near = more.deepCopy();
            near.addProperty("orderID", 200 + i);
            near.addProperty("schoolId", "2");
            errands.add(near);
        }
        FreeMissionActivity screen = openErrands(phone, phone.start("u-1002"));
        RecyclerView school = list(screen, 0);
        // getData() is the adapter's own list, and the later size check reads this same object, so
        // it sees the rows the next page appends to it.
        List<?> shown = ((BaseQuickAdapter<?, ?>) school.getAdapter()).getData();
        assertEquals(10, shown.size());
        school.scrollToPosition(school.getAdapter().getItemCount() - 1);
        phone.idle();
        // Worked count: 12 copies plus the 2 seeded errands make 14, shown as a first page of 10
        // and, after scrolling to the end, 4 more.
        assertEquals(14, shown.size());
        assertGrabInWhite(school);
        RecyclerView near = list(screen, 1);
        near.scrollToPosition(near.getAdapter().getItemCount() - 1);
        phone.idle();
        assertGrabInWhite(near);
        // Newest first puts copy 0 at index 0 and the oldest seeded errand last, at index 13.
        assertEquals("更多任务 0", ((SchoolOrder.OrderListBean) shown.get(0)).getContent());
        assertEquals("帮取快递，菜鸟驿站两个小件", ((SchoolOrder.OrderListBean) shown.get(13)).getContent());
    }
}
