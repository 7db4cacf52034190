/*
 * Checks the screens reached from the mine tab's messages, and whether reading a message flags it
 * in the test backend's store. openMessages opens the messages screen, look reads a platform
 * message's lookStatus, and tap clicks a list row and returns the screen it started. One test
 * walks the platform-message page and opens each kind of message in turn from the same list. The
 * other opens the order-message and system-message screens directly and checks that reading one
 * sets its lookStatus to LOOK.
 */
package com.misarex.younixiaoyuan.message;

import static com.misarex.younixiaoyuan.circle.CircleListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.BalanceDetailsActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.MessageActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.activity.OrderMessageActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity;
import com.misarex.younixiaoyuan.activity.SysMessageActivity;
import com.misarex.younixiaoyuan.activity.WithDrawalDetail;
import com.misarex.younixiaoyuan.fragment.MainFragmentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** Opens the mine tab's messages screen. */
    static MessageActivity openMessages(Phone phone, String uuid) {
        // MineTabTest.mineTab has already logged the user in and shown the mine tab, whose
        // fragment view holds the messages entry.
        MainActivity main = MineTabTest.mineTab(phone, uuid);
        MainFragmentHolder.getInstance().getMyFragmentV2().getView().findViewById(R.id.li_message).performClick();
        return (MessageActivity) phone.next();
    }

    private static String look(String id) throws Exception {
        return TestBackend.get().store.find("platformMessages", "entityID", id).get("lookStatus").getAsString();
    }

    private static Activity tap(Phone phone, RecyclerView list, String text) {
        row(list, text).performClick();
        // The idle runs the click's queued work, so the started screen is recorded before
        // phone.next takes it.
        phone.idle();
        return phone.next();
    }

    @Test
    public void platformMessagesOpenWhatTheyAreAboutAndAreMarkedRead() throws Exception {
        Phone phone = new Phone();
        MessageActivity messages = openMessages(phone, "u-1001");
        ViewPager pager = messages.findViewById(R.id.view_pager);
        // Page 1 holds the platform messages; the idle lets its fragment build its view before the
        // list is read.
        pager.setCurrentItem(1);
        phone.idle();
        RecyclerView list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        assertTrue(Phone.texts(row(list, "您的提现申请已处理")).containsAll(java.util.Arrays.asList("提现通知", "提现已到账", "2026-12-12 11:45")));
        // A read-only notice is marked read once shown.
        assertEquals("LOOK", look("pm-4"));

        // Each tap comes back to the same list, which stays alive under the opened screen, so the
        // rows can be tapped in turn; every message opened this way is then flagged LOOK.
        Activity withdrawal = tap(phone, list, "您的提现申请已处理");
        assertTrue(withdrawal instanceof WithDrawalDetail);
        assertTrue(Phone.texts(withdrawal).containsAll(java.util.Arrays.asList("171.50", "支付宝提现金额", "li@example.com")));
        assertEquals("LOOK", look("pm-1"));
        Activity errand = tap(phone, list, "您的跑腿订单已被接单");
        assertTrue(errand instanceof OrderDetailsActivity);
        assertTrue(Phone.texts(errand).containsAll(java.util.Arrays.asList("把一箱书搬到教学楼", "E2026120100004")));
        assertEquals("LOOK", look("pm-2"));
        // A shop order's message opens its detail without the order's runType.
        Activity shopOrder = tap(phone, list, "您在东湖便利店的订单已完成");
        assertTrue(shopOrder instanceof ShopOrderDetailActivity);
        // The item row shows quantity and line price, and a separate row shows the order total;
        // both are read from the detail screen's own list.
        assertTrue(Phone.texts(row(shopOrder.findViewById(R.id.recycler_view), "可乐")).containsAll(java.util.Arrays.asList("x2", "￥7.0")));
        assertTrue(row(shopOrder.findViewById(R.id.recycler_view), "合计￥8.0") != null);
        assertEquals("支付宝", ((TextView) shopOrder.findViewById(R.id.tv_pay_away)).getText().toString());
        assertEquals("LOOK", look("pm-5"));
        // This message opens the balance screen; its lookStatus is not checked.
        assertTrue(tap(phone, list, "活动奖励5元已存入余额") instanceof BalanceDetailsActivity);
    }

    @Test
    public void orderAndSystemMessagesListAndReadingOneMarksItRead() throws Exception {
        Phone phone = new Phone();
        phone.start("u-1001");
        // Nothing in the app opens these two screens: they start with the extras they read.
        Activity orders = phone.launch(OrderMessageActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        assertTrue(Phone.texts(row(list, "您发布的跑腿订单已完成")).containsAll(java.util.Arrays.asList("E20261214001", "王同学", "5")));
        assertTrue(Phone.texts(row(list, "您接的跑腿订单已送达")).containsAll(java.util.Arrays.asList("E20261211007", "发布者", "王同学")));

        // The system message screen is built with its extras rather than started by a tap, and the
        // idle lets its read request finish before the store is checked.
        Intent read = new Intent(RuntimeEnvironment.getApplication(), SysMessageActivity.class)
                .putExtra("msgID", "m-2").putExtra("content", "您发布的跑腿订单已完成").putExtra("time", "2026-12-14 08:00");
        Activity system = org.robolectric.Robolectric.buildActivity(SysMessageActivity.class, read).setup().get();
        phone.idle();
        assertTrue(Phone.texts(system).containsAll(java.util.Arrays.asList("您发布的跑腿订单已完成", "2026-12-14 08:00")));
        assertEquals("LOOK", TestBackend.get().store.find("messages", "msgID", "m-2").get("lookStatus").getAsString());
    }
}
