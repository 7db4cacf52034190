/*
 * Runs the app once from its launcher activity and prints each screen's texts. It launches through
 * Phone and grants any permissions the first screen requested. It then lets five seconds pass for
 * delayed work. After that it keeps opening whichever activity the app started last, waiting a
 * second between screens, until the app starts nothing more.
 */
package com.misarex.younixiaoyuan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the backend stand-in, launches the manifest's launcher
 * activity under Robolectric, and prints what each screen it reaches shows (of the screens the app
 * starts at once, the one on top, which the user sees). Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the packaged manifest, so the first screen is whatever
        // activity is marked as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity screen = phone.launch(first);
        print(screen);
        phone.grantPermissions(screen);
        phone.wait(5000);
        // The loop ends when top() finds no started activity with a component. The one-second wait
        // lets delayed starts be posted before the next check.
        for (Activity next = phone.top(); next != null; next = phone.top()) {
            print(next);
            phone.wait(1000);
        }
    }

    private static void print(Activity screen) {
        // The marker separates a screen that has already called finish from one that is still
        // shown.
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
        for (String text : Phone.texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
