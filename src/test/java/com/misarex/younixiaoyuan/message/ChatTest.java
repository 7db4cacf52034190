/*
 * Robolectric tests of the chat list and chat room screens read records from TestBackend's chats
 * list and poll with until while the rooms load. The first test follows one message from one
 * user's room to a second room built directly with Robolectric, and then back to the chat list.
 * The second test pins the default time zone to check how send times are labelled.
 */
package com.misarex.younixiaoyuan.message;

import static com.misarex.younixiaoyuan.circle.CircleListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.ChatRoomActivity;
import com.misarex.younixiaoyuan.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Reads the recycler of the pager's first page; getView() is null if that fragment's view was
     * never created.
     */
    private static RecyclerView chatList(MessageActivity messages) {
        ViewPager pager = messages.findViewById(R.id.view_pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
    }

    /** Lets the phone run until the condition holds (at most ten seconds). */
    static void until(Phone phone, java.util.function.BooleanSupplier done) {
        // Runs at most 100 rounds of 100 ms of phone time, ten seconds in all. The final assert
        // turns a timeout into a test failure rather than a hang or a silent pass.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            phone.wait(100);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aMessageSentShowsInTheRoomReachesTheOtherUsersRoomAndLeadsTheChatList() throws Exception {
        Phone phone = new Phone();
        MessageActivity messages = MessageTest.openMessages(phone, "u-1001");
        // The row's 2 goes away once the room has marked records 1 and 2 of the chats list read,
        // as the last assertions of this test check.
        assertTrue(Phone.texts(row(chatList(messages), "王同学")).containsAll(java.util.Arrays.asList("我在东门等你", "2")));

        row(chatList(messages), "王同学").performClick();
        Activity room = phone.next();
        assertTrue(room instanceof ChatRoomActivity);
        RecyclerView roomList = room.findViewById(R.id.recycler_view);
        until(phone, () -> row(roomList, "你好，快递到了吗") != null && row(roomList, "我在东门等你") != null);
        assertTrue(TestBackend.get().store.list("chats").get(1).getAsJsonObject().get("read").getAsBoolean());
        assertTrue(TestBackend.get().store.list("chats").get(2).getAsJsonObject().get("read").getAsBoolean());

        // The other user's room, on the other phone, open on the same chat.
        Intent other = new Intent(room.getIntent()).putExtra("userID", "1002").putExtra("toUserID", "1001").putExtra("toUserName", "李同学");
        Activity otherRoom = Robolectric.buildActivity(ChatRoomActivity.class, other).setup().get();
        RecyclerView otherList = otherRoom.findViewById(R.id.recycler_view);
        until(phone, () -> row(otherList, "快递帮我带一下吗") != null);

        ((EditText) room.findViewById(R.id.et_input)).setText("到了，在楼下");
        room.findViewById(R.id.text_send_comment).performClick();
        until(phone, () -> row(otherList, "到了，在楼下") != null);
        assertTrue(row(roomList, "到了，在楼下") != null);
        // Index 3 is the record the send appended after the seeded ones at indexes 0 to 2.
        JsonObject sent = TestBackend.get().store.list("chats").get(3).getAsJsonObject();
        assertEquals("u-1001", sent.get("from").getAsString());
        assertEquals("u-1002", sent.get("to").getAsString());

        // Back on the list, the chat tab asks again.
        room.finish();
        phone.idle();
        assertTrue(Phone.texts(row(chatList(messages), "王同学")).contains("到了，在楼下"));
        assertFalse(Phone.texts(row(chatList(messages), "王同学")).contains("2"));
    }

    @Test
    public void messageTimesCountTheDayFromLocalMidnight() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.time.ZoneId beijing = java.time.ZoneId.of("Asia/Shanghai");
        // The default zone is restored in finally, so later tests do not run under Asia/Shanghai.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(beijing));
        try {
            Phone phone = new Phone();
            long midnight = java.time.LocalDate.now(beijing).atStartOfDay(beijing).toInstant().toEpochMilli();
            // Worked times: one hour before local midnight shows as 昨天 23:00, and exactly midnight
            // counts as today and shows as 00:00.
            TestBackend.get().store.list("chats").get(1).getAsJsonObject().addProperty("sendTime", midnight - 3600000L);
            TestBackend.get().store.list("chats").get(2).getAsJsonObject().addProperty("sendTime", midnight);
            MessageActivity messages = MessageTest.openMessages(phone, "u-1001");
            row(chatList(messages), "王同学").performClick();
            Activity room = phone.next();
            RecyclerView roomList = room.findViewById(R.id.recycler_view);
            until(phone, () -> row(roomList, "我在东门等你") != null);
            assertTrue(Phone.texts(room).containsAll(java.util.Arrays.asList("昨天 23:00", "00:00")));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }
}
