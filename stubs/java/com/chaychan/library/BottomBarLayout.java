/**
 * Stand-in for BottomBarLayout (com.chaychan.library; not served): a row of BottomBarItem children
 * sharing the width, one selected at a time (the first at start). Tapping an item selects it and
 * switches the linked ViewPager to its page; a page change on the pager selects its item. Each
 * change of item is reported to the listener.
 */
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> items = new ArrayList<>();
    private int currentPosition;
    private ViewPager viewPager;
    private OnItemSelectedListener listener;

    /** Told when another item is selected. */
    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarItem)) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            final int position = items.size();
            items.add((BottomBarItem) child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == currentPosition);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (position < 0 || position >= items.size() || position == currentPosition) {
            return;
        }
        int previousPosition = currentPosition;
        currentPosition = position;
        items.get(previousPosition).setSelected(false);
        items.get(position).setSelected(true);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
        if (listener != null) {
            listener.onItemSelected(items.get(position), previousPosition, position);
        }
    }
}
