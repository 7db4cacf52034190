/*
 * Draws five rows of a string list around the selected index and, while a finger drags, moves that
 * index by whole rows counted from where the drag started. The selected row is drawn larger and
 * darker, optionally with a short pop animation. The listener gets the selected text when the
 * finger lifts.
 */
package com.misarex.younixiaoyuan.utils.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: the selected one sits in the middle, a drag moves the selection row by row
 * (round past the ends when it loops), and the listener hears the text chosen when the drag ends.
 */
public class PickerView extends View {
    private static final int VISIBLE_ROWS = 5;

    public interface OnPickerSelectListener {
        void onPickerSelected(View view, String content);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Held by reference, so a caller that edits its list calls setDataList again to redraw.
     */
    private List<String> dataList = new ArrayList<>();
    private int selected;
    private boolean canScroll = true;
    private boolean canScrollLoop;
    private boolean canShowAnim = true;
    private ValueAnimator selectAnim;
    /**
     * Multiplier on the selected row's text size, driven from 1.3 down to 1 by performSelectAnim.
     */
    private float animScale = 1f;
    /**
     * The finger's y and the selection at ACTION_DOWN; each move is measured from these rather
     * than from the previous move, so rounding never adds up.
     */
    private float downY;
    private int downSelected;
    private OnPickerSelectListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> list) {
        dataList = list == null ? new ArrayList<String>() : list;
        // Keeps the selection inside the new list: selected 7 with a new list of 5 items becomes
        // 4, and an empty list gives 0.
        selected = Math.min(selected, Math.max(0, dataList.size() - 1));
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < dataList.size()) {
            selected = index;
            invalidate();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * Lets the selected text swell and settle once, to show that it changed.
     */
    public void performSelectAnim() {
        if (!canShowAnim) {
            return;
        }
        if (selectAnim != null) {
            selectAnim.cancel();
        }
        selectAnim = ValueAnimator.ofFloat(1.3f, 1f);
        selectAnim.setDuration(200);
        selectAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animScale = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        selectAnim.start();
    }

    public void onDestroy() {
        if (selectAnim != null) {
            selectAnim.cancel();
        }
        listener = null;
    }

    private int wrap(int index) {
        int size = dataList.size();
        if (canScrollLoop) {
            // Looping divides by size, so callers check for a non-empty list first. Adding size
            // before the second modulo fixes negative indexes: with 5 items, -1 gives ((-1 % 5) +
            // 5) % 5 = 4 and 7 gives 2. Without looping the index is clamped to the ends.
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    private float rowHeight() {
        // A fifth of the height once laid out, and 36 dp before the view has a height.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.isEmpty()) {
            // Returning false lets the parent have the gesture when scrolling is off or there is
            // nothing to pick.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging upward raises the index: with 40 px rows, a finger 90 px above its
                // start gives round(2.25) = 2 rows past the starting selection.
                int rows = Math.round((downY - event.getY()) / rowHeight());
                selected = wrap(downSelected + rows);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reported on every release, including a plain tap that changed nothing.
                if (listener != null) {
                    listener.onPickerSelected(this, dataList.get(selected));
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        // Rows -2 to 2 around the selection; without looping, rows past either end are skipped and
        // left blank.
        for (int i = -VISIBLE_ROWS / 2; i <= VISIBLE_ROWS / 2; i++) {
            int index = selected + i;
            if (canScrollLoop && !dataList.isEmpty()) {
                index = wrap(index);
            } else if (index < 0 || index >= dataList.size()) {
                continue;
            }
            boolean current = i == 0;
            paint.setTextSize(row * (current ? 0.55f * animScale : 0.42f));
            paint.setColor(current ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xAA, 0xAA, 0xAA));
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs are centred on the row's middle.
            float baseline = centerY + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(index), getWidth() / 2f, baseline, paint);
        }
    }
}
