/*
 * Checks the mine-tab lists of posted errands (li_run_relesa) and run errands (li_mywork) against
 * the seeded store, and checks the history screens. count reads the size of a tab adapter's data,
 * not the laid-out children, so rows off screen still count. The second test finishes errand 4
 * through DetailActionsTest.openErrand and tapYesInDialog before it checks the completed screen.
 */
package com.misarex.younixiaoyuan.errand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.FreeMissionActivity;
import com.misarex.younixiaoyuan.activity.HistoryOrderActivity;
import com.misarex.younixiaoyuan.activity.HistoryOrderCompletActivity;
import com.misarex.younixiaoyuan.activity.OrderConfirmActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyErrandsTest {

    static int count(FragmentActivity screen, int tab) {
        // The cast assumes each tab's adapter is a BaseQuickAdapter; getData is the list it shows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) DetailActionsTest.list(screen, tab).getAdapter()).getData().size();
    }

    @Test
    public void eachTabShowsTheUsersErrandsOfItsStatesAndAnErrandTakenShowsInBothUsersLists() throws Exception {
        Phone phone = new Phone();
        FragmentActivity posted = DetailActionsTest.openMine(phone, "u-1001", R.id.li_run_relesa);
        // 全部, 未支付, 未接单, 已接单, 取消中, 已完成
        int[] expected = {4, 1, 2, 1, 0, 0};
        for (int tab = 0; tab < expected.length; tab++) {
            assertEquals("tab " + tab, expected[tab], count(posted, tab));
        }
        assertTrue(Phone.texts(posted).contains("未支付"));
        // An unpaid errand opens the payment screen, the others their detail.
        RecyclerView unpaid = DetailActionsTest.list(posted, 1);
        // getChildAt(0) is the first laid-out row, the only unpaid errand; it opens the payment
        // screen, not a detail.
        unpaid.getChildAt(0).performClick();
        assertTrue(phone.next() instanceof OrderConfirmActivity);

        FragmentActivity runs = DetailActionsTest.openMine(phone, "u-1002", R.id.li_mywork);
        // 全部, 已接单, 取消中, 已完成
        assertEquals(1, count(runs, 0));
        assertEquals(1, count(runs, 1));
        // Tab 3 is the completed tab in the run list's order, still empty here.
        assertEquals(0, count(runs, 3));

        // The rider takes an open errand from the errands screen of the home tab.
        FreeMissionActivity errands = BrowseAndTakeTest.openErrands(phone, phone.screens.get(phone.screens.size() - 2));
        BrowseAndTakeTest.list(errands, 0).getChildAt(0).performClick();
        phone.next().findViewById(R.id.btn_take_order).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);

        runs = DetailActionsTest.openMine(phone, "u-1002", R.id.li_mywork);
        // After the take, the rider's taken tab grows from 1 to 2; the poster's untaken tab drops
        // from 2 to 1 and their taken tab grows from 1 to 2.
        assertEquals(2, count(runs, 1));
        posted = DetailActionsTest.openMine(phone, "u-1001", R.id.li_run_relesa);
        assertEquals(1, count(posted, 2));
        assertEquals(2, count(posted, 3));
        DetailActionsTest.list(posted, 3).getChildAt(0).performClick();
        assertTrue(Phone.texts(phone.next()).contains("校友已接取任务"));
    }

    @Test
    public void historyShowsWhatTheUserPostedAndRanAndTheCompletedScreenTheDoneOnes() throws Exception {
        Phone phone = new Phone();
        // Nothing in the app's tabs opens this screen: it is launched as it is.
        UserPrefs.saveUuid("u-1002");
        // launch starts the screen with the uuid saved just above, because the screen reads it
        // when it starts.
        FragmentActivity history = phone.launch(HistoryOrderActivity.class);
        assertEquals(0, count(history, 0));
        // For u-1002, page 0 is empty and page 1 holds one errand, which opens the detail screen.
        assertEquals(1, count(history, 1));
        DetailActionsTest.list(history, 1).getChildAt(0).performClick();
        assertTrue(phone.next() instanceof OrderDetailsActivity);

        // The rider delivers errand 4 and its poster confirms it.
        DetailActionsTest.openErrand(phone, "u-1002", R.id.li_mywork, "把一箱书搬到教学楼").findViewById(R.id.btn_take_order).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        DetailActionsTest.openErrand(phone, "u-1001", R.id.li_run_relesa, "把一箱书搬到教学楼").findViewById(R.id.btn_take_order).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        // "已完成" opens the twin screen: the poster's page and the rider's page each show it alone.
        String[] users = {"u-1001", "u-1002"};
        for (int page = 0; page < users.length; page++) {
            // The uuid is saved before each launch so each pass shows a different user's history.
            UserPrefs.saveUuid(users[page]);
            phone.launch(HistoryOrderActivity.class).findViewById(R.id.toolbar_text_right).performClick();
            FragmentActivity twin = (FragmentActivity) phone.next();
            assertTrue(twin instanceof HistoryOrderCompletActivity);
            // For page 0 (the poster) tab 1 is empty and tab 0 holds the completed errand, and for
            // page 1 (the rider) the reverse; 1 - page is always the other tab.
            assertEquals(0, count(twin, 1 - page));
            assertEquals(1, count(twin, page));
            assertTrue(Phone.texts(DetailActionsTest.list(twin, page).getChildAt(0)).containsAll(java.util.Arrays.asList("把一箱书搬到教学楼", "已完成")));
        }
    }
}
