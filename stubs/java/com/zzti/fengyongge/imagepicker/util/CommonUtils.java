package com.zzti.fengyongge.imagepicker.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the image picker's launch helper (com.zzti.fengyongge.imagepicker; not served).
 */
public class CommonUtils {

    /** Starts activity with bundle as its extras. */
    public static void launchActivity(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
