/*
 * Reads the display metrics of a context's resources to give the screen size in pixels and to turn
 * dp into pixels; the three conversion names all lead to dp2px.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
