/*
 * Registers a global-layout callback on an activity's decor view and compares the window's visible
 * height from one layout to the next. Large drops and rises go to one listener as keyboard show
 * and hide, with the difference as the height. The static setListener builds the watcher and then
 * attaches the listener.
 */
package com.misarex.younixiaoyuan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens and closes, with its height in pixels. It watches
 * the visible height of the window's decor view: a drop of more than 200 px counts as the
 * keyboard showing, a rise of more than 200 px as it hiding.
 */
public class SoftKeyboardListener {

    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /** The visible height at the last layout; 0 before the first one. */
    private int rootViewVisibleHeight;
    private OnSoftKeyboardChangeListener listener;

    public interface OnSoftKeyboardChangeListener {
        void keyboardShow(int height);

        void keyboardHide(int height);
    }

    public SoftKeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records a baseline, because there is no earlier height to
                // compare with.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: a baseline of 1900 and a new height of 1100 give keyboardShow(800) and
                // a new baseline of 1100; a later return to 1900 gives keyboardHide(800). Changes
                // of 200 px or less leave the baseline unchanged.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyboardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyboardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyboardChangeListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    /** Starts watching activity's window and reports to listener. */
    public static void setListener(Activity activity, OnSoftKeyboardChangeListener listener) {
        // The instance isn't returned; the layout callback registered in its constructor keeps it
        // reachable through the view's observer.
        SoftKeyboardListener softKeyboardListener = new SoftKeyboardListener(activity);
        softKeyboardListener.setOnSoftKeyboardChangeListener(listener);
    }
}
