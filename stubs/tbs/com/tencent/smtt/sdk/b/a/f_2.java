package com.tencent.smtt.sdk.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import android.webkit.ValueCallback;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the "open file with" chooser dialog of an older TBS SDK (com.tencent.smtt.sdk;
 * tbssdk 44286 has no such class, named f_2 as h.java names it): the members h.java, its
 * confirm-button listener, uses. i_3 is the intent to send, g the list of apps with its
 * selection, a the callback told "once" when the user picks an app for this one time.
 */
public class f_2 extends Dialog {
    static WeakReference<ValueCallback<String>> a = new WeakReference<>(null);
    final Items g = new Items();
    final Intent i_3;

    public f_2(Context context, Intent intent, ValueCallback<String> callback) {
        super(context);
        i_3 = intent;
        a = new WeakReference<>(callback);
    }

    /** The apps listed in the dialog and the one selected. */
    static class Items {
        e_2 selected;

        /** The selected item, or null. */
        e_2 a() {
            return selected;
        }
    }
}
