/*
 * Checks where opening a push notification leads, by calling the app's receiver the way the push
 * SDK would. open feeds one JSON extra to onNotificationOpened and returns the intent that call
 * started. The first test only checks those intents, while the other two log in first and let the
 * started screen load its content.
 */
package com.misarex.younixiaoyuan.message;

import static com.misarex.younixiaoyuan.circle.CircleListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.BalanceDetailsActivity;
import com.misarex.younixiaoyuan.activity.ChatRoomActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.activity.OwnerShopOrderActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.activity.WithDrawalDetail;
import com.misarex.younixiaoyuan.listener.MyMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import campusserver.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Opens a notification with the given extras, as the push SDK does, and returns what it started. */
    private static Intent open(String extra) {
        // The title and summary stay the same on every call here, so the extra's type field is
        // what varies from screen to screen.
        new MyMessageReceiver().onNotificationOpened(RuntimeEnvironment.getApplication(), "通知", "", extra);
        // getNextStartedActivity removes the intent it returns, so each call sees the screen that
        // the latest notification started.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachKindOfNotificationOpensItsScreenOnItsItem() throws Exception {
        // A numeric entityID such as 7 arrives on the screen as the string extra "7".
        Intent errand = open("{\"type\":\"ORDER\",\"entityID\":7}");
        assertEquals(OrderDetailsActivity.class.getName(), errand.getComponent().getClassName());
        assertEquals("7", errand.getStringExtra("orderID"));
        Intent withdrawal = open("{\"type\":\"WITHDRAW\",\"entityID\":12}");
        assertEquals(WithDrawalDetail.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals("12", withdrawal.getStringExtra("withdrawID"));
        // An ACTIVITY notice with openType WEB_IN opens its gotoUrl in the app's web view screen,
        // passed on as the url extra.
        Intent web = open("{\"type\":\"ACTIVITY\",\"openType\":\"WEB_IN\",\"gotoUrl\":\"http://127.0.0.1/act\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act", web.getStringExtra("url"));
        // A balance notice needs no entity; its type alone picks the screen.
        assertEquals(BalanceDetailsActivity.class.getName(), open("{\"type\":\"BALANCE_SR\"}").getComponent().getClassName());
        Intent owner = open("{\"type\":\"SCHOOL_ORDER_NEW_V3\",\"schoolShopID\":\"s-1\"}");
        assertEquals(OwnerShopOrderActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals("s-1", owner.getStringExtra("schoolShopID"));
    }

    @Test
    public void aShopOrderNotificationOpensTheOrdersDetail() throws Exception {
        Phone phone = new Phone();
        phone.start("u-1001");
        // The order's id comes in gotoUrl; no runType comes with it.
        new MyMessageReceiver().onNotificationOpened(RuntimeEnvironment.getApplication(), "订单通知", "", "{\"type\":\"SCHOOL_ORDER_DZJUJD_V3\",\"gotoUrl\":\"5002\"}");
        // phone.next gives the started screen itself, created and loaded with its order, so its
        // rows can be read.
        Activity detail = phone.next();
        assertTrue(detail instanceof ShopOrderDetailActivity);
        assertTrue(Phone.texts(row(detail.findViewById(R.id.recycler_view), "薯片")).containsAll(java.util.Arrays.asList("x1", "￥4.5")));
        assertTrue(row(detail.findViewById(R.id.recycler_view), "合计￥5.5") != null);
    }

    @Test
    public void aChatNotificationOpensTheRoomWithTheUnreadMessage() throws Exception {
        Phone phone = new Phone();
        phone.start("u-1001");
        new MyMessageReceiver().onNotificationOpened(RuntimeEnvironment.getApplication(), "王同学", "你好，快递到了吗",
                "{\"type\":\"CHAT\",\"userID\":1001,\"toUserID\":1002,\"toUserName\":\"王同学\",\"ws\":\"" + ChatApi.ws() + "\"}");
        Activity room = phone.next();
        assertTrue(room instanceof ChatRoomActivity);
        // The message row is polled for up to ten seconds with ChatTest.until rather than read
        // right after the room starts.
        ChatTest.until(phone, () -> row(room.findViewById(R.id.recycler_view), "你好，快递到了吗") != null);
        assertTrue(Phone.texts(room).contains("王同学"));
    }
}
