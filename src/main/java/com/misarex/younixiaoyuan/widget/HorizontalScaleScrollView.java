/*
 * Supplies the horizontal axis to BaseScaleView: the offset is scrollX, touches are read by their
 * x, and the scroller moves only along x. drawScale lays the ticks out from the view's horizontal
 * centre. As scrollX grows, the scale moves left beneath an indicator line that stays at the
 * visible centre.
 */
package com.misarex.younixiaoyuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * A horizontal BaseScaleView: the scale scrolls sideways under a fixed centre line.
 */
public class HorizontalScaleScrollView extends BaseScaleView {

    public HorizontalScaleScrollView(Context context) {
        super(context);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int currentOffset() {
        return getScrollX();
    }

    @Override
    protected void scrollToOffset(int offset) {
        scrollTo(offset, 0);
    }

    @Override
    protected float touchPosition(MotionEvent event) {
        return event.getX();
    }

    @Override
    protected void startScroll(Scroller scroller, int delta) {
        scroller.startScroll(getScrollX(), 0, delta, 0);
    }

    @Override
    protected void drawScale(Canvas canvas) {
        // Tick 0 starts under the centre line when scrollX is 0.
        float start = getWidth() / 2f;
        // Ticks grow up from the bottom edge: a quarter of the height for minor ticks and half of
        // it for whole values.
        float bottom = getHeight();
        float shortTick = bottom / 4f;
        float longTick = bottom / 2f;
        for (int i = 0; i <= tickCount(); i++) {
            float x = start + offsetOf(i);
            double value = valueAt(i);
            // A value counts as whole if it lies within 1e-9 of an integer, which absorbs
            // floating-point error from fractional steps. Whole values get a long tick and a
            // label; all others get a short tick.
            boolean whole = Math.abs(value - Math.rint(value)) < 1e-9;
            canvas.drawLine(x, bottom, x, bottom - (whole ? longTick : shortTick), tickPaint);
            if (whole) {
                // Rounding before the cast makes a value such as 2.9999999999 label as 3, not 2.
                canvas.drawText(String.valueOf((long) Math.rint(value)), x,
                        bottom - longTick - textPaint.getTextSize() / 2, textPaint);
            }
        }
        // The canvas is already translated by the scroll, so adding scrollX keeps the indicator in
        // the middle of what is on screen.
        float centre = getScrollX() + start;
        canvas.drawLine(centre, 0, centre, bottom, indicatorPaint);
    }
}
