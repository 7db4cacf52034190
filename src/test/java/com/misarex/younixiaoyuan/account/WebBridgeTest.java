/*
 * Exercises the JavaScript bridge that the app's web views expose as "appSdk", calling its methods
 * by reflection as a page script would. The tests check the callbacks evaluated back into the
 * page, the screens started and the effects on the test backend. page() binds the shadow web view
 * and the bridge for one page and must run before call(), which reports the activity a bridge
 * method asked to start. PayTask's result is static and set by the payment test, so unpaid()
 * clears it after every test.
 */
package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.chaychan.library.BottomBarLayout;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.*;
import com.misarex.younixiaoyuan.fragment.WebViewFragment;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Records the activities the app starts; call() clears it so each answer belongs to one bridge
     * call.
     */
    private final ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Shadow of the platform web view inside the page's WebView, read for evaluated scripts and
     * loaded URLs.
     */
    private ShadowWebView page;
    /**
     * The object registered as "appSdk"; null until page() runs.
     */
    private Object bridge;

    /**
     * Clears the static pay result after each test so a paid answer never carries into a later
     * test.
     */
    @After
    public void unpaid() {
        PayTask.setResult(null);
    }

    /** The page's web view as its script sees it: the "appSdk" object and what is evaluated. */
    private void page(View webView) {
        // The page's WebView wraps a platform WebView returned by getView(), and the shadow is
        // taken of that inner view.
        page = Shadows.shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) webView).getView());
        bridge = page.getJavascriptInterface("appSdk");
    }

    /** Calls the bridge method as the page's script does; returns the screen the app asked to start. */
    private Intent call(String name, Object... args) throws Exception {
        app.clearNextStartedActivities();
        // Each public method with the given name is invoked with the same arguments; setAccessible
        // allows calls on a class that isn't public.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
        // Peeking leaves the start queued, so later getNextStartedActivity calls still see it;
        // null means the call started nothing.
        return app.peekNextStartedActivity();
    }

    @Test
    public void theVipTabsPageGetsTheUserOpensScreensDialsAndPaysAnOrder() throws Exception {
        Phone phone = new Phone();
        MainActivity main = phone.start("u-1001");
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(1).performClick();
        // The second bottom-bar item shows a WebViewFragment; the loop keeps the last such
        // fragment found.
        WebViewFragment vip = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            vip = fragment instanceof WebViewFragment ? (WebViewFragment) fragment : vip;
        }
        page(vip.getView().findViewById(R.id.webView));

        call("getuuid");
        // Results reach the page as javascript: URLs that call a result function with the value
        // quoted.
        assertEquals("javascript:getuuidResult('u-1001')", page.getLastEvaluatedJavascript());
        call("getUserInfo", "{\"shopStatus\":\"1\"}");
        // getUserInfo's answer carries the user's record, recognised here by its mobile.
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains("13800000001"));
        assertEquals(BalanceActivity.class.getName(), call("goBalance").getComponent().getClassName());
        Intent rider = call("pushViewController");
        assertEquals(RiderAuthenticationActivity.class.getName(), rider.getComponent().getClassName());
        // Opened from the web, rider authentication carries type "webview".
        assertEquals("webview", rider.getStringExtra("type"));
        // The number passed to double1 becomes the VipPayActivity type as a string, with vipStatus
        // "0" for this user.
        Intent vipPay = call("double1", 2);
        assertEquals(VipPayActivity.class.getName(), vipPay.getComponent().getClassName());
        assertEquals("0", vipPay.getStringExtra("vipStatus"));
        assertEquals("2", vipPay.getStringExtra("type"));
        assertEquals(ReleaseDynamicsActivity.class.getName(), call("ReleaseViewController").getComponent().getClassName());
        assertEquals(MyShopActivity.class.getName(), call("AddGoodsViewController").getComponent().getClassName());
        call("customerService");
        // The permission library asks the user on its own screen.
        phone.grantPermissions(phone.next());
        phone.wait(1000);
        Intent dial = app.getNextStartedActivity();
        // Other starts, such as the permission screen, are skipped until the ACTION_DIAL intent.
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = app.getNextStartedActivity();
        }
        assertEquals("tel:555-0100", dial.getDataString());

        // The unpaid answer of Alipay leaves the order unpaid; a paid one pays it.
        call("pay", "5003");
        // The dialog's Alipay button starts the payment; without a paid result the app toasts and
        // the order stays unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
        // Polls up to 50 times, 100 ms apart, for the asynchronous answer.
        for (int i = 0; i < 50 && !"支付服务不可用".equals(ShadowToast.getTextOfLatestToast()); i++) {
            phone.wait(100);
        }
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("STATUSTYPE_ORDER_UNPAYMENT", TestBackend.get().store.find("shopOrders", "shopingOrderID", "5003").get("statusType").getAsString());
        // With the paid answer set, the app reports to appPayResult, the order moves to waiting
        // for receipt, and the page is told true.
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        call("pay", "5003");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_zhifubao).performClick();
        for (int i = 0; i < 50 && !"javascript:getPayStatusResult('true')".equals(page.getLastEvaluatedJavascript()); i++) {
            phone.wait(100);
        }
        assertEquals("javascript:getPayStatusResult('true')", page.getLastEvaluatedJavascript());
        assertTrue(TestBackend.get().calls.contains("app/v1/pay/appPayResult"));
        assertEquals("STATUSTYPE_WAITING_RECEIPT", TestBackend.get().store.find("shopOrders", "shopingOrderID", "5003").get("statusType").getAsString());
    }

    @Test
    public void aWebPageSharesToWeChatAndItsLoginAndExitLeaveForLogin() throws Exception {
        Phone phone = new Phone();
        MainActivity main = MineTabTest.mineTab(phone, "u-1001");
        main.findViewById(R.id.re_invite_firend).performClick();
        Activity web = phone.next();
        assertTrue(web instanceof WebViewActivity);
        page(web.findViewById(R.id.webView));
        // The invite entry loads the invite page with the user's inviter number.
        assertEquals("https://www.app-service.example/dist/#/invite/register?inviter=1001", page.getLastLoadedUrl());

        call("getuuid");
        assertEquals("javascript:getuuidResult('u-1001')", page.getLastEvaluatedJavascript());
        // The share's image is the backend's invite bitmap string; with WeChat not installed, the
        // app only toasts.
        call("weChatShare", "{\"type\":\"PYQ\",\"webpageUrl\":\"https://www.app-service.example/dist/#/invite\",\"title\":\"邀请\",\"content\":\"一起来\",\"image\":\""
                + TestBackend.get().store.data.getAsJsonObject("invite").get("bitmap").getAsString() + "\"}");
        for (int i = 0; i < 50 && !"您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()); i++) {
            phone.wait(100);
        }
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // goAppLogin starts login and closes the page but keeps the uuid, unlike exit below.
        assertEquals(LoginActivity.class.getName(), call("goAppLogin").getComponent().getClassName());
        assertTrue(web.isFinishing());
        assertEquals("u-1001", UserPrefs.getUuid());

        // The previous page has finished, so the invite page is reopened and bound again with
        // page().
        main.findViewById(R.id.re_invite_firend).performClick();
        web = phone.next();
        page(web.findViewById(R.id.webView));
        // poptToViewController only closes the page.
        call("poptToViewController");
        assertTrue(web.isFinishing());

        main.findViewById(R.id.re_invite_firend).performClick();
        web = phone.next();
        page(web.findViewById(R.id.webView));
        // exit clears the stored uuid as well as starting login and closing the page.
        assertEquals(LoginActivity.class.getName(), call("exit").getComponent().getClassName());
        assertTrue(web.isFinishing());
        assertEquals("", UserPrefs.getUuid());
    }
}
