/*
 * Static helpers built on the application Context, main-thread Handler and main thread id that
 * MyApp supplies: resource lookup, running or posting work on the main thread, unit conversion,
 * one shared Toast, and screen metrics cached in public static fields. The metric fields stay 0
 * until initScreenMetrics runs, which getScreenWidth and getScreenHeight trigger lazily while
 * their value is still 0.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import com.misarex.younixiaoyuan.app.MyApp;

public class UiUtils {
    /**
     * 获取全局 Context
     */
    public static Context getAppContext() {
        return MyApp.getContext();

    }
    /**
     * 获取全局Resources
     */
    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    /**
     * 获取资源文件中的 String
     *
     * @param stringResId R 文件中的 String 资源 id
     */
    public static String getString3(int stringResId) {
        return getResources2().getString(stringResId);
    }

    /**
     * 获取资源文件中带参数的 String
     *
     * @param stringResId R 文件中的 String 资源 id
     * @param args        参数
     */
    public static String getString2(int stringResId, Object... args) {
        return getResources2().getString(stringResId, args);
    }

    /**
     * 获取资源文件中的 String 数组
     *
     * @param stringArrayResId R 文件中 String 数组对应的资源 id
     */
    public static String[] getStringArray2(int stringArrayResId) {
        return getResources2().getStringArray(stringArrayResId);
    }

    /**
     * 获取资源文件中的 Color
     *
     * @param colorResId R 文件中 Color 对应的资源 id
     */
    public static int getColor2(int colorResId) {
        return getResources2().getColor(colorResId);
    }

    /**
     * 获取包名
     */
    public static String getPackageName2() {
        return getAppContext().getPackageName();
    }

    /**
     * 获取主线程 Handler
     */
    public static Handler getMainHandler() {
        return MyApp.getMainHandler();
    }
    /**
     * 获取主线程 id
     */
    public static long getMainThreadId() {
        return MyApp.getMainThreadId();
    }

    /**
     * 在主线程中执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // 在主线程运行
        if (android.os.Process.myTid() == UiUtils.getMainThreadId()) {
            // Runs synchronously when the calling thread's id equals the id MyApp reports;
            // otherwise the runnable is queued on the main Handler and runs later.
            runnable.run();
        } else {
            // 获取 Handler
            UiUtils.getMainHandler().post(runnable);
        }
    }

    /**
     * 隔一段时间后执行 Runnable 方法
     *
     * @param runnable    Runnable 对象
     * @param delayMillis 延迟时间
     */
    public static void postDelayed2(Runnable runnable, int delayMillis) {
        // The delay counts from this call, and the runnable runs on the main Handler's thread.
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 从主线程的队列中移除 Runnable 对象
     *
     * @param runnable Runnable 对象
     */
    public static void removeCallbacks2(Runnable runnable) {
        // Removes pending posts of this same Runnable instance from the Handler returned by
        // getMainHandler; one that already ran is unaffected.
        getMainHandler().removeCallbacks(runnable);
    }

    /**
     * dp 转成 px
     */
    public static int dpToPx(int dp) {
        DisplayMetrics metrics = getResources2().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: at density
        // 2.75, 10 dp is 27.5 and becomes 28.
        return (int) (dp * metrics.density + .5f);
    }

    /**
     * px 转成 dp
     */
    public static int pxToDp(int px) {
        DisplayMetrics metrics = getResources2().getDisplayMetrics();
        // Divides by density with the same rounding: 100 px at density 2.75 is 36.36, giving 36.
        return (int) (px / metrics.density + .5f);
    }

    /**
     * sp 转成 px
     */
    public static int spToPx(int sp) {
        DisplayMetrics metrics = getResources2().getDisplayMetrics();
        // applyDimension multiplies sp by scaledDensity, which includes the user's font scale, so
        // 14 sp at scaledDensity 3.0 gives 42 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp, metrics)+.5f);
    }


    /**
     * One Toast object is shared by showToast and postToast, so each new message reuses it and
     * only its text changes.
     */
    public static Toast toast;

    /**
     * 显示短时间Toast
     *
     * @param msg 提示内容
     */
    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     *
     * @param msg      提示内容
     * @param duration Toast显示时间
     */
    public static void showToast(String msg, int duration) {

        // The Toast is created once, so duration only takes effect on the first call and later
        // calls keep that first duration; like any Toast this must run on a thread with a Looper.
        if (toast == null) {
            toast = Toast.makeText(getAppContext(), "", duration);
        }
        toast.setText(msg);
        toast.show();
    }

    public static void postToast(final String msg) {
        // Always posts, even from the main thread, so the toast shows after the current message
        // finishes and the method can be called from background threads.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(getAppContext(), "", Toast.LENGTH_SHORT);
                }
                toast.setText(msg);
                toast.show();
            }
        });
    }

    public static int screenWidth;
    public static int screenHeight;

    public static int smallerSide;
    public static int largerSide;

    public static float density;
    public static float scaledDensity;
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;
    public static int navBarHeight;
    public static int spareDimension;

    public static int getScreenWidth() {
        // 0 means not measured yet; if MyApp returns a null context the metrics stay 0 and 0 is
        // returned.
        if (screenWidth == 0) {
            initScreenMetrics(getAppContext());
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            initScreenMetrics(getAppContext());
        }
        return screenHeight;
    }

    public static void initScreenMetrics(Context context) {
        if (context == null) {
            return;
        }

        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // A 1080 x 1920 portrait reading gives smallerSide 1080 and largerSide 1920, and a 1920 x
        // 1080 landscape reading gives the same two values.
        smallerSide = (screenWidth > screenHeight ? screenHeight : screenWidth);
        largerSide = (screenWidth < screenHeight ? screenHeight : screenWidth);

        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        xdpi = metrics.xdpi;
        ydpi = metrics.ydpi;
        densityDpi = metrics.densityDpi;

        navBarHeight = getNavigationBarHeight(context);
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension, in which case the
        // height stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }
}
