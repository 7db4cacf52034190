/*
 * Drives the app's activities under Robolectric the way a device would. Every activity it creates
 * goes through show. show records the activity in screens and its controller in controllers, both
 * bottom first, and then runs idle. Each idle pass pumps the main looper, destroys finished
 * activities and resumes the screen below them. next and top read the intents the app started and
 * open them, reusing a live single-task activity through bringBack. Build a Phone before launching
 * anything, because the constructor resets backend and process state.
 */
package com.misarex.younixiaoyuan;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misarex.younixiaoyuan.api.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * What a phone does for the app under Robolectric: starts the backend stand-in (its state set
 * back to the seed's), launches the activities the app starts (a live single-task one comes back to
 * the front) and destroys those it finishes,
 * answers permission requests as the user, runs the main looper while requests are under way,
 * and reads what a screen shows.
 */
public class Phone {
    /**
     * Every activity created through show, in start order. Entries are kept after destruction,
     * unlike in live().
     */
    public final List<Activity> screens = new ArrayList<>();
    /**
     * Kept in step with screens. A single-task activity reused by bringBack adds no entry here.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public Phone() throws Exception {
        // Starting the backend first sets the system properties that point the app at it before
        // any activity is built.
        TestBackend.get().reset();
        // Each phone is a new start of the app's process: its process-wide tab holder starts empty.
        java.lang.reflect.Field holder = com.misarex.younixiaoyuan.fragment.MainFragmentHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // A device always has a native library folder; Robolectric leaves it unset, and Fresco needs it.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
    }

    public <T extends Activity> T launch(Class<T> activity) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so it
        // is on screen before idle pumps its requests.
        return show(Robolectric.buildActivity(activity).setup());
    }

    /** Starts the app at MainActivity logged in as the seed user, saved as LoginActivity saves a login. */
    public com.misarex.younixiaoyuan.activity.MainActivity start(String uuid) {
        // The uuid is saved before launch so that MainActivity already finds a login while it is
        // being created.
        com.misarex.younixiaoyuan.utils.UserPrefs.saveUuid(uuid);
        return launch(com.misarex.younixiaoyuan.activity.MainActivity.class);
    }

    private <T extends Activity> T show(ActivityController<T> controller) {
        T activity = controller.get();
        screens.add(activity);
        controllers.add(controller);
        idle();
        return activity;
    }

    /**
     * Runs the main looper until the app's requests have answered and all has been quiet for a
     * while (at most ten seconds).
     */
    public void idle() {
        okhttp3.Dispatcher http = ApiClient.getInstance().getClient().dispatcher();
        int quiet = 0;
        // The loop stops after 15 quiet passes in a row, about 300 ms, or after 500 passes, about
        // 10 s at 20 ms each. Any busy pass resets the count to 0.
        for (int i = 0; i < 500 && quiet < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                // The real sleep lets calls running on OkHttp's own threads make progress while
                // the main looper waits.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            destroyFinished();
            // Quiet means the main looper has no pending messages and no OkHttp call is running.
            boolean idle = Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle() && http.runningCallsCount() == 0;
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /** Destroys the activities the app finished, as the system does soon after. */
    private void destroyFinished() {
        for (ActivityController<?> controller : controllers) {
            // close() destroys the finished activity. back then delivers its result and resumes
            // the highest activity still alive.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.close();
                back(controller.get());
            }
        }
    }

    /** The screen below a finished one gets its result, if it asked for one, and comes to the front again. */
    private void back(Activity finished) {
        // Searches from the top of the stack down for the first activity that is neither finishing
        // nor destroyed; that is the screen the user lands on.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity below = controllers.get(i).get();
            if (!below.isFinishing() && !below.isDestroyed()) {
                try {
                    ShadowActivity shadow = Shadows.shadowOf(finished);
                    // The result is matched on the finished activity's intent. Where the screen
                    // below never asked for a result, the call throws and the catch skips
                    // delivery.
                    Shadows.shadowOf(below).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                // Pausing and then resuming makes the revealed activity run onResume again, as
                // returning to it would.
                controllers.get(i).pause().resume();
                return;
            }
        }
    }

    /** Lets time pass on the main looper, as for a postDelayed. */
    public void wait(int millis) {
        // Advances the looper clock by millis, running the messages that fall due in that time,
        // then pumps until quiet as idle does.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle();
    }

    /** Grants what the activity asked for, as a user tapping "allow". */
    public void grantPermissions(Activity activity) {
        // Only the latest request is answered. An activity with no pending request is left alone.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each permission is granted both in the result array and on the application shadow,
            // so later permission checks also see it as granted.
            results[i] = PackageManager.PERMISSION_GRANTED;
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /**
     * Starts the next activity the app asked to start, if any, as the system would; an intent for
     * another app (no component of this one) is only told.
     */
    public Activity next() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents with no component, such as a dial intent, are printed and skipped, because no
        // activity of this app is built for them.
        while (intent != null && intent.getComponent() == null) {
            System.out.println("(for another app: " + intent + ")");
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : open(intent);
    }

    private Activity open(Intent intent) {
        // Any activity that finished just before this start is destroyed, and the screen below it
        // resumed, before the new activity is created.
        destroyFinished();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<?> task = liveSingleTask(type);
            // A live single-task instance is reused. Otherwise a new activity is built with the
            // intent, so its getIntent() returns the extras that were sent.
            return task == null ? show(Robolectric.buildActivity(type, intent).setup()) : bringBack(task, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live instance of an activity that the app's manifest declares single task, if there is one. */
    private ActivityController<?> liveSingleTask(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The launch mode is read from the app's manifest. A class the package manager does
            // not know throws NameNotFoundException and is treated as a normal activity.
            if (app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException notTheApps) {
            return null;
        }
        for (ActivityController<?> controller : controllers) {
            if (controller.get().getClass() == type && !controller.get().isFinishing() && !controller.get().isDestroyed()) {
                return controller;
            }
        }
        return null;
    }

    /** As a device does for a single-task activity: closes those above it, hands it the intent and brings it to the front. */
    private Activity bringBack(ActivityController<?> task, Intent intent) {
        // subList is a view that is only read here. Entries already destroyed are skipped so that
        // no controller is closed twice.
        for (ActivityController<?> above : controllers.subList(controllers.indexOf(task) + 1, controllers.size())) {
            if (!above.get().isDestroyed()) {
                above.get().finish();
                above.close();
            }
        }
        // Pause, then newIntent, then resume is the order in which a device delivers onNewIntent
        // to an activity that was in front.
        task.pause().newIntent(intent).resume();
        idle();
        return task.get();
    }

    /** The activities not yet destroyed, bottom first. */
    public List<Activity> live() {
        List<Activity> live = new ArrayList<>();
        for (Activity activity : screens) {
            if (!activity.isDestroyed()) {
                live.add(activity);
            }
        }
        return live;
    }

    /**
     * Starts the last of the activities the app asked to start, the one a user sees on top; those
     * under it stay in the back stack unstarted, as the system leaves them until the user goes back.
     */
    public Activity top() {
        Intent last = null;
        // Drains every started intent and keeps the last one that has a component. Earlier intents
        // and those without a component are dropped, so their activities are never created.
        for (Intent intent; (intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = intent.getComponent() == null ? last : intent;
        }
        return last == null ? null : open(last);
    }

    /** The texts of the visible views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts of a view's visible views (a list row, a fragment's page), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank and whitespace-only texts are left out, and the texts that are kept are
            // trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
