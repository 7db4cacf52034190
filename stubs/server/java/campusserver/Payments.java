/*
 * Keeps one record per order number. answer builds the pay data and stores the order's sign and
 * hook. isPaid asks PayTask whether that sign was answered paid, and on the first yes runs the
 * hook once. The pay-result route reports the same state; the records live only in this HashMap.
 */
package campusserver;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's side of payments (Alipay and WeChat pay, which can't be had here): the
 * pay answer a screen hands to Alipay's PayTask.payV2 or to the WeChat pay request, and
 * app/v1/pay/appPayResult. An order is paid only when the billing stand-in (the app's PayTask)
 * answered "9000" for that order's sign, which only a test's own PayTask.setResult makes it do;
 * WeChat pay finds no WeChat app, so an order paid that way stays unpaid.
 * <p>
 * How a part's handler uses it (the server's {@code payments}):
 * <ul>
 * <li>its pay endpoint (errand/appOrderPay, vip/appShopVip, …) checks the order, then returns
 * {@code server.payments.answer(orderNo, amount, consumeType, () -> order.addProperty("state", "1"))}:
 * that registers the order as payable and is the answer's data, {@code {"alipayResult":{orderNo,
 * passback_params, sign}, "wx":{orderNo, passback_params, appid, partnerid, prepayid, noncestr,
 * timestamp, sign}}}, as WeiXinPayBean reads it; the hook is how the part's own order state
 * changes, run once, when the order is first seen paid;</li>
 * <li>where it shows an order's state, it asks {@code server.payments.isPaid(orderNo)} first, as
 * the real backend would have heard from Alipay by then.</li>
 * </ul>
 * app/v1/pay/appPayResult answers {@code {"result":"SUCCESS"}} for a paid order, {@code "NOTPAY"}
 * for an unpaid one.
 */
public class Payments {
    private static class Order {
        String sign;
        Runnable onPaid;
        boolean paid;
    }

    private final BackendServer server;
    private final Map<String, Order> orders = new HashMap<>();

    Payments(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/pay/appPayResult", this::payResult);
    }

    /**
     * Registers the order as payable (again, if it was before and is still unpaid) and returns the
     * data of the pay answer. passback comes back as passback_params; onPaid runs once when the
     * order is first seen paid.
     */
    public JsonObject answer(String orderNo, String amount, String passback, Runnable onPaid) {
        String content = "method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount=" + amount + "&passback_params=" + passback;
        Order order = orders.computeIfAbsent(orderNo, n -> new Order());
        // The sign is a SHA-256 hex digest of the order string, not the RSA signature that Alipay
        // order strings carry.
        order.sign = content + "&sign=" + digest(content);
        order.onPaid = onPaid;
        JsonObject alipay = new JsonObject();
        alipay.addProperty("orderNo", orderNo);
        alipay.addProperty("passback_params", passback);
        alipay.addProperty("sign", order.sign);
        JsonObject wx = new JsonObject();
        wx.addProperty("orderNo", orderNo);
        wx.addProperty("passback_params", passback);
        wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
        wx.addProperty("partnerid", "campus-merchant");
        wx.addProperty("prepayid", "wx" + digest(content).substring(0, 24));
        wx.addProperty("noncestr", digest(content + System.nanoTime()).substring(0, 32));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", digest(wx.toString()));
        JsonObject data = new JsonObject();
        data.add("alipayResult", alipay);
        data.add("wx", wx);
        return data;
    }

    /** Whether the order is paid: what the billing stand-in said of its sign. */
    public boolean isPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) {
            return false;
        }
        if (!order.paid && PayTask.answeredPaid(order.sign)) {
            order.paid = true;
            order.onPaid.run();
        }
        return order.paid;
    }

    private Object payResult(JsonObject p) {
        server.store.user(p);
        String orderNo = UserApi.text(p, "orderNo");
        if (!orders.containsKey(orderNo)) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "订单不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", isPaid(orderNo) ? "SUCCESS" : "NOTPAY");
        return data;
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
