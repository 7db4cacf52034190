package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app; not served): a billing stand-in. No
 * payment can be made here, so payV2 always answers unpaid: resultStatus "4000" (payment
 * failed), never the success code "9000". Only a test's own call to setResult may make it
 * answer otherwise.
 */
public class PayTask {
    private static volatile Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** Answers the order as unpaid (or with the result a test set). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = testResult;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        return result;
    }

    /** For tests only: the map payV2 answers from now on; null restores the unpaid answer. */
    public static void setResult(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }
}
