/**
 * Stand-in for StickHeadScrollView (com.panc.stickheadscrollviewlibrary; not served): a vertical
 * scroll view whose content ends in a head (e.g. a tab strip) and a content view below it (e.g. a
 * ViewPager of lists). resetHeight(head, content) sizes the content to the view's height less the head's,
 * so that scrolled to the end the head sticks at the top over a full-height content; a nested list
 * scrolled upwards first scrolls this view until the head is there.
 */
package com.panc.stickheadscrollviewlibrary;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class StickHeadScrollView extends NestedScrollView {
    private View head;
    private View content;

    public StickHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sizes content to fill the view below head, now and whenever the heights change. */
    public void resetHeight(View head, View content) {
        this.head = head;
        this.content = content;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (head == null || getHeight() == 0) {
            return;
        }
        final int height = getHeight() - head.getHeight();
        final ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params != null && params.height != height) {
            // Changed after this layout pass, since a new size needs another one.
            post(new Runnable() {
                @Override
                public void run() {
                    params.height = height;
                    content.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (head != null && dy > 0 && getScrollY() < headTop()) {
            int scroll = Math.min(dy, headTop() - getScrollY());
            scrollBy(0, scroll);
            consumed[1] = scroll;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    /** The head's top within this view's scrolled content. */
    private int headTop() {
        int top = 0;
        View v = head;
        while (v != null && v != this) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }
}
