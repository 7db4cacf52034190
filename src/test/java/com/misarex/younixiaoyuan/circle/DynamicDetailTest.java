/*
 * Covers the dynamic detail screen, reached by tapping a row of a circle list from
 * CircleListTest.circleList. Its RecyclerView holds the dynamic as a header row followed by the
 * comments, so row() finds both kinds. Each action is checked on screen and in TestBackend's store
 * entry for the dynamic. The second test opens details from the nearby list, reports another
 * user's dynamic, deletes an own one, and checks that the nearby list drops the deleted row.
 */
package com.misarex.younixiaoyuan.circle;

import static com.misarex.younixiaoyuan.circle.CircleListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.DynamicDetailActivity;
import com.misarex.younixiaoyuan.activity.ImageShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    @Test
    public void detailShowsTheDynamicAndItsCommentsTakesACommentAndALikeAndOpensAnImage() throws Exception {
        Phone phone = new Phone();
        phone.start("u-1001");
        row(CircleListTest.circleList(phone, 0), "图书馆三楼的落日真好看").performClick();
        Activity detail = phone.next();
        assertTrue(detail instanceof DynamicDetailActivity);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The header row carries the author, the comment total and the school.
        assertTrue(Phone.texts(row(list, "图书馆三楼的落日真好看")).containsAll(java.util.Arrays.asList("王同学", "全部2条评论", "东湖大学")));
        assertTrue(row(list, "拍得真好") != null);

        // An empty comment is refused by the screen; a comment goes first in the list.
        detail.findViewById(R.id.tv_send).performClick();
        // Read without idling, so the refusal happens on the screen before any request is made.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_input)).setText("我也想去");
        detail.findViewById(R.id.tv_send).performClick();
        phone.idle();
        // Position 1 is just below the header at 0, so the new comment leads the comments; in the
        // store it is index 0.
        assertEquals(1, list.getChildAdapterPosition(row(list, "我也想去")));
        assertEquals("我也想去", TestBackend.get().store.find("dynamics", "entityID", "d-3").getAsJsonArray("comments").get(0).getAsJsonObject().get("text").getAsString());

        // Liking a comment moves its count.
        row(list, "拍得真好").findViewById(R.id.zan).performClick();
        phone.idle();
        assertEquals("1", ((TextView) row(list, "拍得真好").findViewById(R.id.tv_zan_num)).getText().toString());
        // Index 1 because the comment added above took index 0; the liker recorded is the
        // signed-in user.
        assertEquals("[\"u-1001\"]", TestBackend.get().store.find("dynamics", "entityID", "d-3").getAsJsonArray("comments").get(1).getAsJsonObject().get("likes").toString());

        // Liking the dynamic moves its count and adds the liker.
        detail.findViewById(R.id.like).performClick();
        phone.idle();
        // Up from the 1 the circle list showed before this user's like.
        assertEquals("2", ((TextView) row(list, "图书馆三楼的落日真好看").findViewById(R.id.tv_like_count)).getText().toString());
        // The pile under the dynamic holds three children after the like.
        assertEquals(3, ((ViewGroup) row(list, "图书馆三楼的落日真好看").findViewById(R.id.pile_layout)).getChildCount());

        // Tapping the second image opens the viewer on it.
        ViewGroup images = row(list, "图书馆三楼的落日真好看").findViewById(R.id.multiImagView);
        ((ViewGroup) images.getChildAt(0)).getChildAt(1).performClick();
        Activity viewer = phone.next();
        assertTrue(viewer instanceof ImageShowActivity);
        // The viewer opens on index 1, and the indicator reads position plus one over the total of
        // two.
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void ownDynamicDeletedFromItsDetailLeavesTheNearbyListAndAnothersIsReported() throws Exception {
        Phone phone = new Phone();
        phone.start("u-1001");
        RecyclerView nearby = CircleListTest.circleList(phone, 1);
        row(nearby, "南山学院食堂新开了面馆").performClick();
        Activity other = phone.next();
        ((RecyclerView) other.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.tv_more).performClick();
        phone.idle();
        CircleListTest.tapInDialog(phone, "举报");
        CircleListTest.tapInDialog(phone, "确认");
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        // The only complaint names d-2, the dynamic opened from the nearby row.
        assertEquals("d-2", TestBackend.get().store.list("complaints").get(0).getAsJsonObject().get("dynamicID").getAsString());
        // Closing the detail returns to Main so the nearby list is on top again.
        other.finish();
        phone.idle();

        row(nearby, "有人一起晨跑吗").performClick();
        Activity own = phone.next();
        row(own.findViewById(R.id.recycler_view), "有人一起晨跑吗").findViewById(R.id.tv_more).performClick();
        phone.idle();
        CircleListTest.tapInDialog(phone, "删除");
        CircleListTest.tapInDialog(phone, "确认");
        // Deleting from the detail closes the detail screen as well.
        assertTrue(own.isFinishing());
        assertEquals(null, TestBackend.get().store.find("dynamics", "entityID", "d-1"));
        // Lets the list underneath refresh before its rows are searched.
        phone.idle();
        assertEquals(null, row(nearby, "有人一起晨跑吗"));
        assertTrue(row(nearby, "南山学院食堂新开了面馆") != null);
    }
}
