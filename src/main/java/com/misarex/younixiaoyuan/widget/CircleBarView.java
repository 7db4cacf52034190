/*
 * Draws a progress ring and can count seconds down in a linked TextView. animateProgress runs a
 * ValueAnimator from 0 to the target. Each frame stores the value in progress, rewrites the text
 * and invalidates, and onDraw then paints a full grey track with a coloured arc over it. The
 * listener reads textView on every frame, so setTextView also takes effect while an animation is
 * running.
 */
package com.misarex.younixiaoyuan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A ring that fills up as its progress runs from 0 to 100, telling the linked TextView how many
 * seconds are left.
 */
public class CircleBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private TextView textView;
    /**
     * Percent filled. onDraw sweeps 3.6 degrees per unit, so a progress of 25 gives a 90-degree
     * arc.
     */
    private float progress;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void animateProgress(int target, final int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                if (textView != null) {
                    // This rounds the remaining milliseconds up to whole seconds. With a duration
                    // of 3000 and 2001 ms played, left is 999 and (999 + 999) / 1000 shows "1s".
                    // The text reads "0s" once the full duration has played.
                    long left = duration - animation.getCurrentPlayTime();
                    textView.setText((left + 999) / 1000 + "s");
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so the oval is inset by half the stroke width to keep
        // the stroke inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        // A start angle of -90 puts the arc's beginning at twelve o'clock, and a positive sweep
        // runs clockwise from there.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
    }
}
