/*
 * Routes every close path to the listener when one is set. The listener is not told which path
 * closed the dialog, and it must call dismissWithoutCallback itself or the dialog stays open.
 */
package com.misarex.younixiaoyuan.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose dismiss (a call, a back press or a tap outside) is handed to its
 * OnDismissListener instead of closing at once, so the owner can play a closing animation first
 * and then close it with dismissWithoutCallback. Without a listener it closes as usual.
 */
public class CallbackDialog extends Dialog {

    private OnDismissListener dismissListener;

    public CallbackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            // Calling dismiss from inside onDismiss would loop back here, so the listener must use
            // dismissWithoutCallback.
            dismissListener.onDismiss();
        } else {
            super.dismiss();
        }
    }

    /** Closes the dialog without telling the listener. */
    public void dismissWithoutCallback() {
        // Goes straight to Dialog.dismiss, bypassing the override above.
        super.dismiss();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
