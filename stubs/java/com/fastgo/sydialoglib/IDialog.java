package com.fastgo.sydialoglib;

import android.view.View;

/**
 * Stand-in for IDialog (com.fastgo.sydialoglib; not served): the handle a shown SYDialog gives
 * to its listeners, and those listeners.
 */
public interface IDialog {

    void dismiss();

    /** Called once with the inflated dialog view, so the caller can wire its controls. */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    /** A click on one of the title/content dialog's buttons. */
    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    /** Called when the dialog is dismissed. */
    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }
}
