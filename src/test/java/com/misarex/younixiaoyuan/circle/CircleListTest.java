/*
 * Tests the friend-circle lists and provides helpers the other circle tests import. circleList
 * walks Main's home pager to its third page, then the inner pager to the school (0) or nearby (1)
 * list. row finds a list row by its text, and tapInDialog taps a labelled button in the latest
 * dialog. Each test checks the screen and then TestBackend's store, so both the visible and the
 * stored effect of a like, a delete or a report are verified.
 */
package com.misarex.younixiaoyuan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.DynamicDetailActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.MyReleaseActivity;
import com.misarex.younixiaoyuan.fragment.MainFragmentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CircleListTest {

    /** Opens the home tab's third page, the circle, and returns its school (0) or nearby (1) list. */
    static RecyclerView circleList(Phone phone, int tab) throws Exception {
        // MainFragmentHolder hands over the home fragment directly, so this only works once the
        // phone has started Main.
        ViewPager home = MainFragmentHolder.getInstance().getHomeFragmentV2().getView().findViewById(R.id.view_pager);
        home.setCurrentItem(2);
        // Idling after setCurrentItem lets the pager create the page's fragment and view before
        // getView() is read below.
        phone.idle();
        // The fragment returned here must already have a view, so getItem has to give back the
        // page the pager shows.
        ViewPager circle = ((android.support.v4.app.FragmentPagerAdapter) home.getAdapter()).getItem(2).getView().findViewById(R.id.view_pager);
        circle.setCurrentItem(tab);
        phone.idle();
        return (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) circle.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
    }

    /** The row of the list that shows the given text. */
    public static View row(RecyclerView list, String text) {
        // Forces a 1080-wide, 50000-high layout so the RecyclerView binds far more rows than a
        // real screen; without it only the rows fitting the current size would exist as children
        // to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        // Only laid-out children are searched, so an item below the 50000-pixel height returns
        // null just like one that is missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Phone.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // null means no row shows the text; tests use it to assert that an item is gone.
        return null;
    }

    /** Taps the button with the given text in the dialog shown last. */
    static void tapInDialog(Phone phone, String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog was already dismissed, so a tap never lands on a
        // stale dialog.
        assertTrue(dialog.isShowing());
        // Searches the whole window tree, so the label may sit at any depth; if no view has it,
        // button is null and performClick throws.
        View button = find(dialog.getWindow().getDecorView(), label);
        button.performClick();
        phone.idle();
    }

    /**
     * Depth-first search returning the first TextView, buttons included, whose text equals the
     * label exactly; null when none does.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void schoolAndNearbyListsShowTheirDynamicsAndALikeMovesTheCount() throws Exception {
        Phone phone = new Phone();
        // Starts the app signed in as u-1001; the like below is stored under this id.
        phone.start("u-1001");
        RecyclerView school = circleList(phone, 0);
        View sunset = row(school, "图书馆三楼的落日真好看");
        assertTrue(Phone.texts(sunset).containsAll(java.util.Arrays.asList("王同学", "2026-12-14 18:20")));
        assertEquals("2", ((TextView) sunset.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("1", ((TextView) sunset.findViewById(R.id.tv_like_num)).getText().toString());
        assertEquals(View.VISIBLE, sunset.findViewById(R.id.multiImagView).getVisibility());
        assertTrue(row(school, "有人一起晨跑吗") != null);
        // The nearby dynamic is absent from the school list but present in the nearby list on the
        // next line.
        assertNull(row(school, "南山学院食堂新开了面馆"));
        assertTrue(row(circleList(phone, 1), "南山学院食堂新开了面馆") != null);

        // Fetched again because the call above moved the inner pager to the nearby list.
        school = circleList(phone, 0);
        row(school, "图书馆三楼的落日真好看").findViewById(R.id.like).performClick();
        phone.idle();
        // The count goes from 1 to 2 after this user's like.
        assertEquals("2", ((TextView) row(school, "图书馆三楼的落日真好看").findViewById(R.id.tv_like_num)).getText().toString());
        assertTrue(TestBackend.get().store.find("dynamics", "entityID", "d-3").getAsJsonArray("likes").toString().contains("u-1001"));
        // A second tap takes the like back, leaving one liker in the store.
        row(school, "图书馆三楼的落日真好看").findViewById(R.id.like).performClick();
        phone.idle();
        assertEquals(1, TestBackend.get().store.find("dynamics", "entityID", "d-3").getAsJsonArray("likes").size());
    }

    @Test
    public void ownDynamicIsDeletedAndAnothersIsReportedOnce() throws Exception {
        Phone phone = new Phone();
        phone.start("u-1001");
        RecyclerView school = circleList(phone, 0);
        // On u-1001's own dynamic the more menu offers delete; both the menu choice and the
        // confirmation are needed.
        row(school, "有人一起晨跑吗").findViewById(R.id.tv_more).performClick();
        phone.idle();
        tapInDialog(phone, "删除");
        tapInDialog(phone, "确认");
        assertNull(row(school, "有人一起晨跑吗"));
        assertNull(TestBackend.get().store.find("dynamics", "entityID", "d-1"));

        // On another user's dynamic the same menu offers report instead.
        row(school, "图书馆三楼的落日真好看").findViewById(R.id.tv_more).performClick();
        phone.idle();
        tapInDialog(phone, "举报");
        tapInDialog(phone, "确认");
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestBackend.get().store.list("complaints").size());
        // Reporting the same dynamic again is refused with a toast, and the complaint count stays
        // 1.
        row(school, "图书馆三楼的落日真好看").findViewById(R.id.tv_more).performClick();
        phone.idle();
        tapInDialog(phone, "举报");
        tapInDialog(phone, "确认");
        assertEquals("您已举报过该动态", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestBackend.get().store.list("complaints").size());
    }

    @Test
    public void mineTabListsTheUsersOwnDynamicsAndTheCircleScreenTheSchools() throws Exception {
        Phone phone = new Phone();
        MainActivity main = MineTabTest.mineTab(phone, "u-1002");
        // The mine tab's circle entry opens the user's own releases; only u-1002's dynamic should
        // appear there.
        MainFragmentHolder.getInstance().getMyFragmentV2().getView().findViewById(R.id.li_my_friend_circle).performClick();
        Activity mine = phone.next();
        assertTrue(mine instanceof MyReleaseActivity);
        RecyclerView own = mine.findViewById(R.id.recycler_view);
        assertTrue(row(own, "图书馆三楼的落日真好看") != null);
        assertNull(row(own, "有人一起晨跑吗"));

        // Nothing shown opens FirendCircleActivity (its entry is on the tool tab, no longer shown).
        Activity circle = phone.launch(com.misarex.younixiaoyuan.activity.FirendCircleActivity.class);
        RecyclerView school = circle.findViewById(R.id.recycler_view);
        // The circle screen lists the school's dynamics, not the nearby one.
        assertTrue(row(school, "有人一起晨跑吗") != null);
        assertNull(row(school, "南山学院食堂新开了面馆"));
    }
}
