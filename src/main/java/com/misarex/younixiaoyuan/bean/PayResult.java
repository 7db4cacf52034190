/*
 * Copies three entries out of a raw string map into fields; other keys are ignored, and any key
 * that is absent leaves its field null.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.Map;

/**
 * Alipay's payV2 answer: resultStatus ("9000" is paid), result (the signed text to verify) and
 * memo (the message to show).
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map returns at once, leaving all three fields null rather than throwing.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys match exactly and case-sensitively, so a key spelled ResultStatus is skipped.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Each value is wrapped in braces, and a null field prints as the text null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
