/*
 * Resizes the activity's content view when the soft keyboard covers a large share of the window.
 * attach builds an instance that registers a global layout listener on the first child of the
 * content frame. That listener records the child's first height and then, on every layout pass,
 * compares the visible window frame with the root view height and sets the child's layout height.
 * The listener holds the instance, so callers keep no reference.
 */
package com.misarex.younixiaoyuan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {

    private Activity activity;
    private View contentChild;
    private FrameLayout.LayoutParams layoutParams;
    private int fullHeight;
    private int statusBarHeight;
    private int lastVisibleHeight;
    private boolean isFirstLayout = true;

    /**
     * 为Activity添加软键盘适配器
     */
    public static void attach(Activity activity) {
        new SoftInputAdjuster(activity);
    }

    private SoftInputAdjuster(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        contentChild = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The height seen on the first layout pass is the one restored later
                        // whenever little of the window is hidden.
                        if (isFirstLayout) {
                            fullHeight = contentChild.getHeight();
                            isFirstLayout = false;
                        }
                        adjustLayout();
                    }
                }
        );
        layoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustLayout() {
        int visibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first pass always adjusts; later passes act only
        // when the visible height changes, so the layout pass caused by requestLayout below
        // changes nothing further.
        if (visibleHeight != lastVisibleHeight) {
            int hiddenHeight = contentChild.getRootView().getHeight() - visibleHeight;
            // More than a quarter hidden counts as keyboard shown: with a 1920 px root and 1100 px
            // visible, 820 px hidden exceeds 480, so the height becomes 1100, plus the status bar
            // on API 19 and above.
            if (hiddenHeight > contentChild.getRootView().getHeight() / 4) {
                if (Build.VERSION.SDK_INT >= 19) {
                    layoutParams.height = contentChild.getRootView().getHeight() - hiddenHeight
                            + statusBarHeight;
                } else {
                    layoutParams.height = contentChild.getRootView().getHeight() - hiddenHeight;
                }
            } else {
                layoutParams.height = fullHeight;
            }
            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect visibleFrame = new Rect();
        contentChild.getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame.bottom - visibleFrame.top;
    }
}
