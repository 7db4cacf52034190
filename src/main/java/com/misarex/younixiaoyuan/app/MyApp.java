/*
 * Sets process-wide statics when the application starts: the application context, a Handler and
 * the ID of the thread running onCreate, plus the image loader's default configuration. The
 * getters return null or 0 until onCreate has run.
 */
package com.misarex.younixiaoyuan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static Context context;
    private static Handler mainHandler;
    private static long mainThreadId;
    public static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Created in onCreate, which runs on the main thread, so this handler posts to the main
        // looper.
        mainHandler = new Handler();
        mainThreadId = Process.myTid();
        // The photo grids of the ask and release screens show picked files through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }
}
