/*
 * Checks that the detail screen opened after a payment follows which sign was actually paid.
 * TestBackend's payments hands out signs, each tied to an order number, an amount and a callback;
 * PayTask.payV2 pays a sign with whatever result was last set on PayTask; afterPaying opens the
 * detail screen for an order and returns its toast.
 */
package com.misarex.younixiaoyuan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The payment check: the order detail screen a payment leads to asks appPayResult, which says
 * paid only for an order whose sign the billing stand-in answered paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @After
    public void unpaidAgain() {
        // The result is set through a static method, so it is cleared after each test to keep one
        // test's result from reaching the next.
        PayTask.setResult(null);
    }

    /** Opens the order detail screen as a pay screen does after payV2, and returns its toast. */
    private String afterPaying(Phone phone, String orderNo) {
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; orderNo and
        // passback_params are given as a pay screen gives them.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("orderNo", orderNo).putExtra("passback_params", "STOREBUYGOODS"));
        assertTrue(phone.next() instanceof ShopOrderDetailActivity);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anOrderIsPaidOnlyWhenTheBillingStandInAnsweredPaidForItsSign() throws Exception {
        Phone phone = new Phone();
        UserPrefs.saveUuid("u-1001");
        JsonObject order = new JsonObject();
        String sign = TestBackend.get().payments.answer("P-1", "12.50", "STOREBUYGOODS", () -> order.addProperty("state", "1"))
                .getAsJsonObject("alipayResult").get("sign").getAsString();
        String other = TestBackend.get().payments.answer("P-2", "3.00", "STOREBUYGOODS", () -> { })
                .getAsJsonObject("alipayResult").get("sign").getAsString();
        // An activity that is only built, never set up, serves as PayTask's context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // With no result set, paying returns resultStatus 4000.
        assertEquals("4000", new PayTask(activity).payV2(sign, true).get("resultStatus"));
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        // With the result set to 9000, only the other order, P-2, is paid, so P-1 still reports
        // failure and its callback has not run.
        new PayTask(activity).payV2(other, true);
        assertEquals("支付失败", afterPaying(phone, "P-1"));
        assertFalse(order.has("state"));

        // With the result still set, paying P-1's own sign runs its callback, which sets state to
        // 1, and the screen now reports success.
        new PayTask(activity).payV2(sign, true);
        assertEquals("支付成功", afterPaying(phone, "P-1"));
        assertEquals("1", order.get("state").getAsString());
    }
}
