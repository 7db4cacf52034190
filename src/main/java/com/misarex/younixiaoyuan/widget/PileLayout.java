/*
 * Measures and places children left to right, pulling each child after the first leftward by a
 * third of its own measured width. onMeasure sums the widths less those overlaps and takes the
 * height of the tallest child. onLayout repeats the same walk, so the two methods must stay in
 * step. GONE children are skipped in both.
 */
package com.misarex.younixiaoyuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, each overlapping the one before it by a third of its width,
 * like a pile of avatars. Later children are drawn on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Worked example: three children each 90 px wide give 90 + 60 + 60 = 210, plus
            // padding.
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() - overlap(child);
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted size by an AT_MOST limit and takes an EXACTLY size as given.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = getChildCount();
        boolean first = true;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!first) {
                // The overlap is a third of the child being placed, not of the one before it.
                // Children of different widths therefore overlap by amounts based on their own
                // widths.
                left -= overlap(child);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // left is now the right edge of this child; the next child is pulled back from it.
            left += child.getMeasuredWidth();
            first = false;
        }
    }

    private int overlap(View child) {
        return child.getMeasuredWidth() / 3;
    }
}
