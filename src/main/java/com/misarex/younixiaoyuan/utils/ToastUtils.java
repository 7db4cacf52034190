/*
 * Shows short toasts, either at the platform's default spot or centred. show and showShort lead to
 * the default form, while success, error and message all lead to the centred one and look the
 * same.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, so callers use these from the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showShort(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        showShortCenter(context, msg);
    }

    public static void showError(Context context, String msg) {
        showShortCenter(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showShortCenter(context, msg);
    }
}
