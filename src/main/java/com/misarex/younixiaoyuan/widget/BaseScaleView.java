/*
 * Base class for a draggable ruler. The subclass supplies the axis (reading touches, scrolling,
 * starting the scroller) and the drawing. This class turns drag distance into a clamped scroll
 * offset, snaps to the nearest tick on release and reports the value under the centre whenever the
 * tick index changes. Offsets run from 0 at min to offsetOf(tickCount()) at max.
 */
package com.misarex.younixiaoyuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A scale (ruler) that the finger drags; the tick under the centre line is the picked value.
 * Values run from min to max in steps of step; a tick is drawn every step and labelled on whole
 * numbers. Subclasses lay the ticks out and map scroll offsets to tick indexes.
 */
public abstract class BaseScaleView extends View {

    /** Told the picked value each time the tick under the centre changes. */
    public interface OnScrollListener {
        void onScroll(double value);
    }

    protected double min = 0;
    protected double max = 20;
    /**
     * With these defaults, tickCount() is 20 / 0.5 = 40, so there are 41 ticks with indexes 0 to
     * 40.
     */
    protected double step = 0.5;
    /** Distance between two ticks, in pixels. */
    protected int tickSpacing;
    protected final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller scroller;
    private OnScrollListener listener;
    private float lastTouch;
    /**
     * -1 matches no index that indexAt can return, so the first notifyValue always counts as a
     * change.
     */
    private int lastIndex = -1;

    public BaseScaleView(Context context) {
        this(context, null);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = (int) (10 * density);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.rgb(0xFF, 0x6F, 0x00));
        indicatorPaint.setStrokeWidth(2 * density);
        scroller = new Scroller(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    protected int tickCount() {
        // Rounding absorbs floating-point error in the division, where truncating could lose the
        // last tick.
        return (int) Math.round((max - min) / step);
    }

    protected double valueAt(int index) {
        return min + index * step;
    }

    /** The scroll offset (along the scale) of the tick with this index. */
    protected int offsetOf(int index) {
        return index * tickSpacing;
    }

    /** Index of the tick nearest to the scroll offset, kept within the scale. */
    protected int indexAt(int offset) {
        // Example with 30 px spacing: offset 44 is 1.47 ticks, so index 1; offset 50 gives 2;
        // offsets past the end give tickCount().
        int index = Math.round(offset / (float) tickSpacing);
        return Math.max(0, Math.min(tickCount(), index));
    }

    /** The current scroll offset along the scale. */
    protected abstract int currentOffset();

    /** Scrolls the view to the offset along the scale. */
    protected abstract void scrollToOffset(int offset);

    /** The touch coordinate along the scale. */
    protected abstract float touchPosition(MotionEvent event);

    /** Starts the scroller from the current offset by delta along the scale. */
    protected abstract void startScroll(Scroller scroller, int delta);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = touchPosition(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // A touch during a snap stops it, so the finger takes over from the current
                    // offset.
                    scroller.abortAnimation();
                }
                lastTouch = position;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the previous event; a finger moving toward lower
                // coordinates scrolls toward higher values.
                int moved = Math.round(lastTouch - position);
                lastTouch = position;
                int target = Math.max(0, Math.min(offsetOf(tickCount()), currentOffset() + moved));
                scrollToOffset(target);
                notifyValue();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest tick.
                int snapped = offsetOf(indexAt(currentOffset()));
                // Offset 44 with 30 px spacing snaps to 30, so a delta of -14 is handed to the
                // subclass to animate; release speed isn't used, so there is no fling.
                startScroll(scroller, snapped - currentOffset());
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Both scroller axes become the view's scroll, so startScroll starts the scroller at
            // the view's current scroll position on both axes, not only along the scale.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Values passed during the snap are reported too, but only when the tick index
            // changes.
            notifyValue();
            invalidate();
        }
    }

    private void notifyValue() {
        int index = indexAt(currentOffset());
        if (index != lastIndex) {
            lastIndex = index;
            if (listener != null) {
                listener.onScroll(valueAt(index));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
    }

    /** Draws the ticks, their labels and the centre line. */
    protected abstract void drawScale(Canvas canvas);
}
