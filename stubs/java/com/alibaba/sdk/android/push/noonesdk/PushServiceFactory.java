package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Stand-in for Alibaba push's PushServiceFactory (com.alibaba.sdk.android.push; not served): a
 * plain stand-in with no push channel behind it; its service never registers.
 */
public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            if (callback != null) {
                // Always fails, where the Alibaba SDK registers the device and can report success.
                callback.onFailed("-1", "push service not available");
            }
        }

        @Override
        public String getDeviceId() {
            return null;
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
