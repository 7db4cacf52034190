/*
 * Builds SYDialog dialogs for two uses: message dialogs with optional positive and negative
 * buttons, and a loading dialog per screen. showSimpleDialog delegates to showDialogWithButtons
 * with no negative listener, so only the confirm button can appear. Loading dialogs live in a
 * static map keyed by the context's class simple name. showLoading closes any existing one for
 * that key before opening a new one, and dismissLoading removes and closes it.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.misarex.younixiaoyuan.R;

import java.util.HashMap;

/**
 * 对话框分装工具类
 *
 */
public class DialogUtil {
    /**
     * Holds at most one loading dialog per class name, so two live instances of the same activity
     * class share one slot; entries stay until dismissLoading removes them.
     */
    private static HashMap<String, SYDialog> loadingDialogs = new HashMap<String, SYDialog>();

    /**
     * 显示只有确定按钮的消息对话框。
     *
     * @param context          当前对话框所在的 Activity
     * @param title            标题文案，null或空串则不显示
     * @param message          消息文案，null或空串则不显示
     * @param positiveText     点击按钮文案，null或空串则使用默认文案
     * @param positiveListener 点击按钮响应动作，null则不显示该按钮
     */
    public static void showSimpleDialog(final Context context,
                                        final String title, final String message, final String positiveText,
                                        final IDialog.OnClickListener positiveListener) {
        // An empty negative text and a null negative listener mean no cancel button is added.
        showDialogWithButtons(context, title, message, positiveText,
                positiveListener, "", null);
    }

    /**
     * 显示标准Dialog, 包含标题、内容、确定取消按钮
     *
     * @param context          当前对话框所在的 Activity
     * @param title            标题文案，null或空串则不显示
     * @param message          消息文案，null或空串则不显示
     * @param positiveText     点击按钮文案，null或空串则使用默认文案
     * @param positiveListener 点击按钮响应动作，null则不显示该按钮
     * @param negativeText     null或空串则使用默认文案
     * @param negativeListener 取消按钮响应动作，null则不显示该按钮
     */
    public static void showDialogWithButtons(final Context context,
                                             final String title, final String message, final String positiveText,
                                             final IDialog.OnClickListener positiveListener,
                                             final String negativeText,
                                             final IDialog.OnClickListener negativeListener) {
        SYDialog.Builder builder = new SYDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setContent(message);
        }
        // A button appears only when its listener is non-null. Empty text uses the builder's
        // overload without a label argument.
        if (positiveListener != null) {
            if (TextUtils.isEmpty(positiveText)) {
                builder.setPositiveButton(positiveListener);
            } else {
                builder.setPositiveButton(positiveText, positiveListener);
            }
        }
        if (negativeListener != null) {
            if (TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeListener);
            } else {
                builder.setNegativeButton(negativeText, negativeListener);
            }
        }
        builder.setCancelableOutSide(true);
        builder.show();
    }

    /**
     * 显示通用加载进度框
     *
     * @param context
     */
    public static void showLoading(Context context) {
        // Without this, put() would replace the map entry and the earlier dialog would stay on
        // screen with nothing left to dismiss it.
        dismissLoading(context);
        // Built with both cancelable flags off, so closing it relies on dismissLoading.
        SYDialog dialog = new SYDialog.Builder(context)
                .setDialogView(R.layout.loading_dialog)
                .setWindowBackgroundP(0.5f)
                .setCancelableOutSide(false)
                .setCancelable(false)
                .show();
        loadingDialogs.put(context.getClass().getSimpleName(), dialog);
    }

    /**
     * 关闭页面对应的通用加载框
     *
     * @param context
     */
    public static void dismissLoading(Context context) {
        String contextKey = context.getClass().getSimpleName();
        SYDialog dialog = loadingDialogs.get(contextKey);
        if (dialog != null) {
            // The entry is removed before dismissing, so a repeat call finds nothing and does
            // nothing.
            loadingDialogs.remove(contextKey);
            dialog.dismiss();
        }
    }
}
