/*
 * Makes every activity's layout scale from a fixed design width. After setup(), each newly created
 * activity gets its DisplayMetrics density set to the screen width in pixels divided by the design
 * width, with scaledDensity and densityDpi derived from it. setup() stores shared static state and
 * registers an activity lifecycle callback, so it has to run before the activities it should
 * affect are created. The system's original density and scaledDensity are captured on the first
 * setup() call. A configuration callback refreshes the base scaledDensity when the font scale
 * changes.
 */
package com.misarex.younixiaoyuan.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

/**
 * 基于一套设计图，配置适配尺寸所需的density，并随系统字体缩放更新scaledDensity
 *
 */

public class DensityAdapter
{
    /**
     * Design width in dp; each screen is stretched so this many dp span its full pixel width.
     */
    private static float designWidth;

    private static DisplayMetrics displayMetrics;

    /**
     * Zero means the system values have not been captured yet; they are set once, by the first
     * setup().
     */
    private static float baseDensity;
    private static float baseScaledDensity;

    public static void setup(@NonNull Application application, float width)
    {
        displayMetrics = application.getResources().getDisplayMetrics();
        designWidth = width;
        // Runs on every setup() call, so repeated calls add more lifecycle callbacks.
        registerActivityCallbacks(application);
        if (baseDensity == 0)
        {
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks()
            {
                @Override
                public void onConfigurationChanged(Configuration newConfig)
                {
                    if (null != newConfig && newConfig.fontScale > 0)
                    {
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory()
                {
                }
            });
        }
    }

    private static void adaptActivity(Activity activity)
    {
        applyDensity(activity);
    }

    private static void applyDensity(@Nullable Activity activity)
    {
        float targetDensity = 0L;
        try
        {
            // A 1080-pixel-wide screen with a 360 design width gives density 3.0.
            targetDensity = (float) displayMetrics.widthPixels / designWidth;
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // Keeps the user's font scale: a base density of 3.0 and scaledDensity of 3.3 (scale 1.1),
        // with a target of 2.5, give 2.75.
        float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        // Android's baseline is 160 dpi per 1.0 of density, so 2.5 becomes 400.
        activityDisplayMetrics.densityDpi = (int) (160 * targetDensity);
    }

    private static void registerActivityCallbacks(Application application)
    {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
                // Applied only at creation; later lifecycle events leave the metrics as they are.
                adaptActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity)
            {

            }

            @Override
            public void onActivityResumed(Activity activity)
            {

            }

            @Override
            public void onActivityPaused(Activity activity)
            {

            }

            @Override
            public void onActivityStopped(Activity activity)
            {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {

            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {

            }
        });
    }
}
