/*
 * Drives errand "4" through its detail screen from both sides: the rider opens it from the
 * li_mywork list and the poster from the li_run_relesa list. openMine resets the phone to a fresh
 * mine tab for one uuid and opens a list screen. list reaches a tab's recycler, and openErrand
 * finds the row by its text and opens that row's detail. state reads stateType straight from
 * TestBackend's store. Each step clicks a button and confirms through
 * BrowseAndTakeTest.tapYesInDialog, then checks both the stored state and the texts on screen.
 */
package com.misarex.younixiaoyuan.errand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.ChatRoomActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.circle.CircleListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {

    /** The user's phone: the app from its start, mine tab, then the given list entry (li_mywork or li_run_relesa). */
    static FragmentActivity openMine(Phone phone, String uuid, int entry) {
        // Every screen the phone still tracks is finished first, so switching from rider to poster
        // starts from a fresh mine tab under the new uuid instead of stacking screens on the old
        // user's.
        for (Activity screen : phone.screens) {
            screen.finish();
        }
        // idle lets the finishes run before MineTabTest.mineTab starts the app again.
        phone.idle();
        Activity main = MineTabTest.mineTab(phone, uuid);
        main.findViewById(entry).performClick();
        // phone.next returns the screen the click started; the cast holds because both list
        // entries open a fragment-hosting screen.
        return (FragmentActivity) phone.next();
    }

    /**
     * tab is the position in getFragments(); the tests take 0 as the first tab of the screen.
     */
    static RecyclerView list(FragmentActivity screen, int tab) {
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recycler_view);
    }

    /** Opens the errand with the given text from the first tab of the user's list. */
    static OrderDetailsActivity openErrand(Phone phone, String uuid, int entry, String content) {
        // Only tab 0 is searched, so the errand must appear in the first tab of that user's list.
        RecyclerView list = list(openMine(phone, uuid, entry), 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling makes the recycler bind row i, so
            // findViewHolderForAdapterPosition finds a holder even for rows below the first
            // screenful.
            list.scrollToPosition(i);
            phone.idle();
            android.view.View item = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows are matched on the exact tv_content text, and the first equal row is the one
            // opened.
            if (content.equals(((TextView) item.findViewById(R.id.tv_content)).getText().toString())) {
                item.performClick();
                return (OrderDetailsActivity) phone.next();
            }
        }
        // Reached when no row carries the text, for example when the errand is not in that user's
        // first tab.
        throw new AssertionError(content + " not in the list");
    }

    static String state(String orderID) throws Exception {
        // Reads the server's copy, not the screen, so a test can tell whether an action reached
        // the store.
        return TestBackend.get().store.find("errands", "orderID", orderID).get("stateType").getAsString();
    }

    @Test
    public void theRiderDeliversAndThePosterConfirms() throws Exception {
        Phone phone = new Phone();
        // In the seeded data u-1002 has taken errand 4, so it is in their li_mywork list with the
        // button for applying to confirm completion.
        OrderDetailsActivity rider = openErrand(phone, "u-1002", R.id.li_mywork, "把一箱书搬到教学楼");
        assertTrue(Phone.texts(rider).contains("申请确认完成"));
        rider.findViewById(R.id.btn_take_order).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        // The rider's request moves the stored state to "6"; the poster's confirm below then moves
        // it to "7".
        assertEquals("6", state("4"));
        assertTrue(Phone.texts(rider).contains("校友已完成任务，等待发布者确认完成"));

        OrderDetailsActivity poster = openErrand(phone, "u-1001", R.id.li_run_relesa, "把一箱书搬到教学楼");
        assertTrue(Phone.texts(poster).contains("校友申请已完成任务"));
        poster.findViewById(R.id.btn_take_order).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        assertEquals("7", state("4"));
        assertTrue(Phone.texts(poster).contains("任务已完成"));
        // The finished screen shows the amount earned, 9.00 for this errand.
        assertTrue(Phone.texts(poster).contains("获得9.00元"));
    }

    @Test
    public void aStepInTheWrongStateIsRefused() throws Exception {
        Phone phone = new Phone();
        OrderDetailsActivity rider = openErrand(phone, "u-1002", R.id.li_mywork, "把一箱书搬到教学楼");
        // Meanwhile the poster asks to cancel.
        TestBackend.get().store.find("errands", "orderID", "4").addProperty("stateType", "9");
        rider.findViewById(R.id.btn_take_order).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        assertEquals("当前任务状态不能完成", ShadowToast.getTextOfLatestToast());
        // The refused step leaves the state the test wrote untouched.
        assertEquals("9", state("4"));
    }

    @Test
    public void aCancelAskedByOneSideIsAnsweredByTheOther() throws Exception {
        Phone phone = new Phone();
        OrderDetailsActivity rider = openErrand(phone, "u-1002", R.id.li_mywork, "把一箱书搬到教学楼");
        // On this screen the toolbar's right text is the cancel request.
        rider.findViewById(R.id.toolbar_text_right).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        assertEquals("8", state("4"));
        assertTrue(Phone.texts(rider).contains("申请取消中，等待任务发布者确认"));

        OrderDetailsActivity poster = openErrand(phone, "u-1001", R.id.li_run_relesa, "把一箱书搬到教学楼");
        assertTrue(Phone.texts(poster).contains("校友申请取消任务是否同意"));
        // tv_no answers the request directly with no confirm dialog, and the store goes back to
        // "3", the state the errand had before the request.
        poster.findViewById(R.id.tv_no).performClick();
        phone.idle();
        assertEquals("3", state("4"));
        assertTrue(Phone.texts(poster).contains("校友已接取任务"));
        // This time the poster asks to cancel, so the request reaches the rider's side.
        poster.findViewById(R.id.toolbar_text_right).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        assertEquals("9", state("4"));

        rider = openErrand(phone, "u-1002", R.id.li_mywork, "把一箱书搬到教学楼");
        assertTrue(Phone.texts(rider).contains("发单人申请取消任务是否同意"));
        // Backing out of the confirm leaves the request unanswered.
        rider.findViewById(R.id.tv_yes).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(confirm.getWindow().getDecorView()).contains("确定同意取消该任务吗？"));
        confirm.findViewById(R.id.tv_no).performClick();
        phone.idle();
        assertEquals("9", state("4"));
        assertTrue(Phone.texts(rider).contains("发单人申请取消任务是否同意"));
        rider.findViewById(R.id.tv_yes).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        // Agreeing stores "5", the same value PostAndPayTest expects for a cancelled unpaid
        // errand, and the screen reports the order gone and finishes itself.
        assertEquals("5", state("4"));
        assertEquals("此订单已失效，刷新列表！", ShadowToast.getTextOfLatestToast());
        assertTrue(rider.isFinishing());
    }

    @Test
    public void theRiderChatsWithThePosterFromTheErrandsDetail() throws Exception {
        Phone phone = new Phone();
        OrderDetailsActivity rider = openErrand(phone, "u-1002", R.id.li_mywork, "把一箱书搬到教学楼");
        // iv_chat_order opens a chat room with the errand's other party.
        rider.findViewById(R.id.iv_chat_order).performClick();
        Activity room = phone.next();
        assertTrue(room instanceof ChatRoomActivity);
        RecyclerView list = room.findViewById(R.id.recycler_view);
        // The room reports itself on the socket and gets the poster's unread message.
        for (int i = 0; i < 100 && CircleListTest.row(list, "快递帮我带一下吗") == null; i++) {
            phone.wait(100);
        }
        assertTrue(CircleListTest.row(list, "快递帮我带一下吗") != null);
        // The chat store's size before sending marks where the new message will land, so
        // get(before) below is the message this test sent.
        int before = TestBackend.get().store.list("chats").size();
        ((EditText) room.findViewById(R.id.et_input)).setText("我到楼下了");
        room.findViewById(R.id.text_send_comment).performClick();
        for (int i = 0; i < 100 && TestBackend.get().store.list("chats").size() == before; i++) {
            phone.wait(100);
        }
        JsonObject sent = TestBackend.get().store.list("chats").get(before).getAsJsonObject();
        assertEquals("u-1002", sent.get("from").getAsString());
        assertEquals("u-1001", sent.get("to").getAsString());
        assertEquals("我到楼下了", sent.get("text").getAsString());
        // The sent message also appears in the room's own list.
        assertTrue(CircleListTest.row(list, "我到楼下了") != null);
    }
}
