/*
 * Adds the light-status-bar flag to the window's decor view.
 */
package com.misarex.younixiaoyuan.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar helpers.
 */
public class BarUtils {

    /** Dark status bar icons, readable on a light status bar. */
    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps the other system UI flags. The flag only takes effect from API 23.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
