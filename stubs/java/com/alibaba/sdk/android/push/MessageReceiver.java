package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Stand-in for Alibaba push's MessageReceiver (com.alibaba.sdk.android.push; not served): the
 * receiver base whose callbacks an app overrides. No push channel exists here, so nothing is
 * ever delivered: onReceive ignores what it gets and the callbacks are only called by a
 * subclass or a test.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    /**
     * Ignores every broadcast, so no callback below fires from a push; the Alibaba SDK's receiver
     * reads the push intent here and calls the matching callback.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A notification arrived. */
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** A notification arrived while the app was in front. */
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
    }

    /** A message (not shown as a notification) arrived. */
    public void onMessage(Context context, CPushMessage message) {
    }

    /** The user opened a notification; extra is the JSON of its custom key/value pairs. */
    public void onNotificationOpened(Context context, String title, String summary, String extra) {
    }

    /** The user removed a notification. */
    public void onNotificationRemoved(Context context, String title) {
    }

    /** The user tapped a notification that has no action. */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extra) {
    }
}
