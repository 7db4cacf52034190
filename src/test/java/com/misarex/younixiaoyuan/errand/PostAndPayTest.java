/*
 * Posts an errand through the home tab's form and checks what reaches TestBackend and the payment
 * screen. fillForm walks the form's checks in the order they fire (content, then time) and picks a
 * fee. calls counts backend requests, so a refused submit can be shown to send nothing. newest
 * reads the last errand in the store, the one just posted. Payment goes through
 * VipTest.payWithAlipay; PayTask.setResult fixes the billing answer and is reset in finally so
 * later tests get the default again.
 */
package com.misarex.younixiaoyuan.errand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.FreeMissionActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.OrderConfirmActivity;
import com.misarex.younixiaoyuan.activity.SendOrderActivity;
import com.misarex.younixiaoyuan.vip.VipTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PostAndPayTest {

    /** Home tab, the errand entry, "发布任务": the form, filled with the content, a tag, a time and a thank fee. */
    static SendOrderActivity fillForm(Phone phone, Activity main) throws Exception {
        FreeMissionActivity errands = BrowseAndTakeTest.openErrands(phone, main);
        errands.findViewById(R.id.toolbar_text_right).performClick();
        SendOrderActivity form = (SendOrderActivity) phone.next();
        // Name, phone and address come from the seeded user before anything is typed.
        assertEquals("李同学  13800000001", ((TextView) form.findViewById(R.id.tv_order_name_phone)).getText().toString());
        assertEquals("东湖大学3号宿舍楼301", ((TextView) form.findViewById(R.id.tv_order)).getText().toString());
        // The content is required: the screen refuses before sending anything.
        int before = calls();
        form.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入订单内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, calls());

        ((EditText) form.findViewById(R.id.et_content)).setText("帮我去南门取个快递");
        ((ViewGroup) form.findViewById(R.id.li_tag)).getChildAt(1).findViewById(R.id.text_tag_name).performClick();
        form.findViewById(R.id.tv_confirm).performClick();
        // With content and tag set, the delivery time is the next thing the form checks.
        assertEquals("请选择配送时间", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.re_time).performClick();
        // Confirming the time dialog straight away accepts the time it shows by default.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tp_confirm).performClick();
        form.findViewById(R.id.re_thank_money).performClick();
        // li_five picks a thank fee of 5, and the total becomes 9, so the form adds 4 on top of
        // the fee.
        ShadowDialog.getLatestDialog().findViewById(R.id.li_five).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("9", ((TextView) form.findViewById(R.id.tv_all_money)).getText().toString());
        return form;
    }

    static int calls() throws Exception {
        return TestBackend.get().calls.size();
    }

    static JsonObject newest() throws Exception {
        JsonArray errands = TestBackend.get().store.list("errands");
        // Takes the last element, so it expects at least one errand in the store.
        return errands.get(errands.size() - 1).getAsJsonObject();
    }

    @Test
    public void aPostedErrandIsMadeOnTheServerAndAlipayLeavesItUnpaid() throws Exception {
        Phone phone = new Phone();
        SendOrderActivity form = fillForm(phone, phone.start("u-1001"));
        // Reopening the thank fee and cancelling keeps the fee of 5.
        form.findViewById(R.id.re_thank_money).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals("9", ((TextView) form.findViewById(R.id.tv_all_money)).getText().toString());
        form.findViewById(R.id.tv_confirm).performClick();
        // idle lets the post request finish before the confirm screen is read.
        phone.idle();
        OrderConfirmActivity confirm = (OrderConfirmActivity) phone.next();
        JsonObject errand = newest();
        // The store keeps money as two-decimal strings, 5.00 fee and 9.00 total, and a new errand
        // starts at stateType "1".
        assertEquals("5.00", errand.get("thankFee").getAsString());
        assertEquals("帮我去南门取个快递", errand.get("content").getAsString());
        assertEquals("重物", errand.get("attribute").getAsString());
        assertEquals("1", errand.get("schoolId").getAsString());
        assertEquals("9.00", errand.get("paymentMoney").getAsString());
        assertEquals("1", errand.get("stateType").getAsString());
        assertTrue(Phone.texts(confirm).containsAll(Arrays.asList("9.00", "帮我去南门取个快递", "东湖大学3号宿舍楼301")));

        VipTest.payWithAlipay(phone, confirm);
        // With no result set, the payment reports the service unavailable, the errand stays at "1"
        // and the confirm screen stays open.
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("1", newest().get("stateType").getAsString());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void anErrandTheBillingAnsweredPaidIsOpenToRiders() throws Exception {
        Phone phone = new Phone();
        MainActivity main = phone.start("u-1001");
        fillForm(phone, main).findViewById(R.id.tv_confirm).performClick();
        phone.idle();
        OrderConfirmActivity confirm = (OrderConfirmActivity) phone.next();
        Map<String, String> paid = new HashMap<>();
        // PayTask returns this map, and with this resultStatus the screen treats the payment as
        // done.
        paid.put("resultStatus", "9000");
        PayTask.setResult(paid);
        try {
            VipTest.payWithAlipay(phone, confirm);
        } finally {
            PayTask.setResult(null);
        }
        assertEquals("2", newest().get("stateType").getAsString());
        assertTrue(confirm.isFinishing());
        // A paid answer moves the errand to "2", closes the confirm screen and reports the result
        // to appPayResult.
        assertTrue(TestBackend.get().calls.contains("app/v1/pay/appPayResult"));
        // The screen finishes the first Main and starts a fresh one, as a login does: one Main, with its tabs.
        Activity back = phone.next();
        assertTrue(main.isDestroyed());
        // live() lists the screens still running, and exactly one of them must be a MainActivity.
        assertEquals(1, phone.live().stream().filter(screen -> screen instanceof MainActivity).count());
        assertTrue(Phone.texts(back).containsAll(Arrays.asList("李同学", "我的发布")));
    }

    @Test
    public void cancellingAnUnpaidErrandEndsIt() throws Exception {
        Phone phone = new Phone();
        FragmentActivity posted = DetailActionsTest.openMine(phone, "u-1001", R.id.li_run_relesa);
        // Tab 1 is the unpaid tab, whose rows open the confirm screen.
        DetailActionsTest.list(posted, 1).getChildAt(0).performClick();
        OrderConfirmActivity confirm = (OrderConfirmActivity) phone.next();
        assertTrue(Phone.texts(confirm).contains("打印二十页资料"));
        assertTrue(Phone.texts(confirm).contains("3.00"));
        confirm.findViewById(R.id.toolbar_text_right).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        // Errand 5 is the seeded unpaid one; after the cancel it holds "5" and the unpaid tab is
        // empty.
        assertEquals("5", DetailActionsTest.state("5"));
        assertTrue(confirm.isFinishing());
        posted = DetailActionsTest.openMine(phone, "u-1001", R.id.li_run_relesa);
        assertEquals(0, MyErrandsTest.count(posted, 1));
    }
}
