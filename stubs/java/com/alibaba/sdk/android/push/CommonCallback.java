package com.alibaba.sdk.android.push;

/** Stand-in for Alibaba push's CommonCallback (com.alibaba.sdk.android.push; not served). */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
