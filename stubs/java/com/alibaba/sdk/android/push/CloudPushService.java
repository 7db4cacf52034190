package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for Alibaba push's CloudPushService (com.alibaba.sdk.android.push; not served): no
 * push channel can be reached here, so registering always fails and there is no device id.
 */
public interface CloudPushService {

    /** Reports failure through callback.onFailed. */
    void register(Context context, CommonCallback callback);

    /** Always null: the device was never registered. */
    String getDeviceId();
}
