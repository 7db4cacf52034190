package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app; not served): a billing stand-in. No
 * payment can be made here, so payV2 always answers unpaid: resultStatus "4000" (payment
 * failed), never the success code "9000". Only a test's own call to setResult may make it
 * answer otherwise. It keeps the orders it answered paid for, which is what Alipay tells the
 * merchant's server (the backend stand-in asks answeredPaid).
 */
public class PayTask {
    private static volatile Map<String, String> testResult;
    private static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    public PayTask(Activity activity) {
    }

    /** Answers the order as unpaid (or with the result a test set). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = testResult;
        if (answer != null) {
            if ("9000".equals(answer.get("resultStatus"))) {
                paidOrders.add(orderInfo);
            }
            return new HashMap<>(answer);
        }
        // Answers unpaid at once with no payment screen; Alipay's payV2 blocks while the user pays
        // and returns the real status.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        return result;
    }

    /** Whether payV2 answered paid ("9000") for this order string. */
    public static boolean answeredPaid(String orderInfo) {
        return paidOrders.contains(orderInfo);
    }

    /** For tests only: the map payV2 answers from now on; null restores the unpaid answer. */
    public static void setResult(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }
}
