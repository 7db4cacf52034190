/*
 * Drives the safety item detail screen as a signed-in user, covering commenting, liking, replying,
 * paging through comments, reporting another user's item and deleting one's own question. The
 * helpers openNews, send, row and tapInDialog all use the shared phone field, so openNews, or a
 * test's own new Phone, must run before any of them. Each step checks two things: what the screen
 * shows, and what TestBackend's store or call log recorded. Dialog steps always act on the most
 * recently shown dialog, so taps that open dialogs must happen in the order the user would make
 * them.
 */
package com.misarex.younixiaoyuan.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.AskDetailActivity;
import com.misarex.younixiaoyuan.activity.CommentDetailActivity;
import com.misarex.younixiaoyuan.activity.ConsultationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The tall h1600dp screen lays out more RecyclerView rows at once, which matters because row() and
 * SafetyPages.tapRow only search rows that are currently attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AskDetailTest {
    /**
     * Assigned at the start of each test. The helpers below dereference it, so calling one first
     * throws NullPointerException.
     */
    private Phone phone;

    /** Opens the safety page's first news item from Main, as u-1001. */
    private Activity openNews() throws Exception {
        phone = new Phone();
        // The user u-1001 starts on Main, and the test then taps through to the safety page, whose
        // list holds the news row.
        View page = SafetyPages.openSafetyPage(phone.start("u-1001"), phone);
        SafetyPages.tapRow(page, "宿舍用电安全提醒");
        return phone.next();
    }

    /**
     * Types the text into the comment box and taps send. The idle call lets the toast and list
     * refresh appear before the caller's checks run.
     */
    private void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_comment)).setText(text);
        screen.findViewById(R.id.tv_send).performClick();
        phone.idle();
    }

    /** The comment row showing the text. */
    private View row(Activity screen, String text) {
        // getChildCount counts only attached rows, so a comment scrolled out of view is not found,
        // and the error below names the missing text.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SafetyPages.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private void tapInDialog(String text) {
        // After 举报 opens a confirmation dialog, this picks up that newer dialog rather than the
        // menu.
        Dialog dialog = ShadowDialog.getLatestDialog();
        SafetyPages.tap(dialog.getWindow().getDecorView(), text);
        phone.idle();
    }

    @Test
    public void commentReplyLikeAndReportOnAnItem() throws Exception {
        Activity detail = openNews();
        List<String> calls = TestBackend.get().calls;
        // calls is the backend's live call log. Keeping its size before the blank send lets the
        // check below prove that no request went out.
        int before = calls.size();
        send(detail, "  ");
        assertEquals("回复的内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, calls.size());

        send(detail, "出门记得拔插头");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = Phone.texts(detail);
        // The new comment is listed above the older seeded one, so the list runs newest first.
        assertTrue(texts.indexOf("出门记得拔插头") < texts.indexOf("楼下便利店有插线板卖"));
        // The store appends to the end of the list. The two seeded comments sit at index 0 and 1,
        // so this comment lands at index 2; the later comment at index 3 shows the reply in
        // between added no top-level entry.
        assertEquals("出门记得拔插头", TestBackend.get().store.list("schoolSafetyComments").get(2).getAsJsonObject().get("text").getAsString());

        // Liking 张店长's comment moves its count from 0 to 1, and back.
        View comment = row(detail, "楼下便利店有插线板卖");
        // The zan control of comment c-2 toggles the like. Its stored likes array gains the user's
        // id, and the second text in the row, the count, changes from 0 to 1.
        comment.findViewById(R.id.zan).performClick();
        phone.idle();
        assertEquals("u-1001", TestBackend.get().store.find("schoolSafetyComments", "entityID", "c-2").getAsJsonArray("likes").get(0).getAsString());
        // get(1) relies on the row's layout order, where the count is the second visible text.
        assertEquals("1", SafetyPages.texts(row(detail, "楼下便利店有插线板卖")).get(1));
        row(detail, "楼下便利店有插线板卖").findViewById(R.id.zan).performClick();
        phone.idle();
        // A second tap removes the like, so the count drops back to 0.
        assertEquals("0", SafetyPages.texts(row(detail, "楼下便利店有插线板卖")).get(1));

        // Replying to 王同学's comment shows under it.
        row(detail, "已经把宿舍的热得快收起来了").findViewById(R.id.iv_comment).performClick();
        // Tapping iv_comment first makes this send a reply to that comment, shown as
        // author:@target followed by the text.
        send(detail, "谢谢提醒");
        assertTrue(Phone.texts(detail).contains("李同学:@王同学谢谢提醒"));
        // The next send is a comment on the item again, not another reply.
        send(detail, "插线板也别放床上");
        texts = Phone.texts(detail);
        assertTrue(texts.contains("插线板也别放床上"));
        // This later comment appears above the earlier 出门记得拔插头, which again shows newest first.
        assertTrue(texts.indexOf("插线板也别放床上") < texts.indexOf("出门记得拔插头"));
        JsonObject second = TestBackend.get().store.list("schoolSafetyComments").get(3).getAsJsonObject();
        assertEquals("插线板也别放床上", second.get("text").getAsString());
        // dynamicID ties the comment to item s-1, the news item that is open.
        assertEquals("s-1", second.get("dynamicID").getAsString());

        // Its replies open in the reply detail, where a reply to a reply goes to its author.
        SafetyPages.tap(row(detail, "已经把宿舍的热得快收起来了"), "李同学:@王同学我们宿舍也是");
        // Tapping a reply under a comment opens CommentDetailActivity, which marks the comment's
        // author as the original poster.
        Activity replies = phone.next();
        assertTrue(replies instanceof CommentDetailActivity);
        assertTrue(Phone.texts(replies).contains("王同学(楼主)"));
        SafetyPages.tapRow(replies.findViewById(android.R.id.content), "回复@王同学我们宿舍也是");
        send(replies, "我也收起来了");
        // This screen's success toast differs from the detail screen's plain 成功.
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.texts(replies).contains("回复@李同学我也收起来了"));

        // Reporting another's item.
        detail.findViewById(R.id.tv_more).performClick();
        tapInDialog("举报");
        tapInDialog("确认");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JsonObject item = TestBackend.get().store.find("schoolSafety", "entityID", "s-1");
        // The report records the reporter's id in the item's complaints array.
        assertEquals("u-1001", item.getAsJsonArray("complaints").get(0).getAsString());
    }

    @Test
    public void theNextPageOfCommentsLoadsOnce() throws Exception {
        phone = new Phone();
        JsonArray comments = TestBackend.get().store.list("schoolSafetyComments");
        for (int i = 1; i <= 10; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("entityID", "p-" + i);
            comment.addProperty("dynamicID", "s-1");
            comment.addProperty("uuid", "u-1002");
            comment.addProperty("text", "第" + i + "条评论");
            comment.add("likes", new JsonArray());
            comment.add("replies", new JsonArray());
            comments.add(comment);
        }
        View page = SafetyPages.openSafetyPage(phone.start("u-1001"), phone);
        SafetyPages.tapRow(page, "宿舍用电安全提醒");
        Activity detail = phone.next();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.idle();
        // The header, 12 comments and the end row.
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(Phone.texts(detail).contains("楼下便利店有插线板卖"));
    }

    @Test
    public void deletingOnesOwnQuestionTakesItOffTheList() throws Exception {
        phone = new Phone();
        View page = SafetyPages.openSafetyPage(phone.start("u-1001"), phone);
        // li_btn3 on the safety page opens the consultation screen, whose second fragment is the
        // 我的咨询 tab.
        page.findViewById(R.id.li_btn3).performClick();
        Activity consultation = phone.next();
        SafetyPages.tap(consultation.findViewById(R.id.magic_indicator), "我的咨询");
        phone.idle();
        View mine = ((ConsultationActivity) consultation).getSupportFragmentManager().getFragments().get(1).getView();
        SafetyPages.tapRow(mine, "房东不退押金怎么办");
        Activity detail = phone.next();
        detail.findViewById(R.id.tv_more).performClick();
        tapInDialog("删除");
        tapInDialog("确认");
        // After deletion is confirmed, the detail screen closes itself and item s-6 is gone from
        // the store.
        assertTrue(detail.isFinishing());
        assertEquals(null, TestBackend.get().store.find("schoolSafety", "entityID", "s-6"));

        // Back on the safety page, the consultation opened again lists it no more.
        consultation.onBackPressed();
        phone.idle();
        page.findViewById(R.id.li_btn3).performClick();
        consultation = phone.next();
        mine = ((ConsultationActivity) consultation).getSupportFragmentManager().getFragments().get(1).getView();
        // Each list row flattens to title, type and comment count. Only one question of the user's
        // remains.
        assertEquals(Arrays.asList("游戏账号交易被骗能报警吗", "防诈骗咨询", "0"), SafetyPages.texts(mine.findViewById(R.id.recycler_view)));
    }
}
