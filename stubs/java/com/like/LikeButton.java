/**
 * Stand-in for LikeButton (com.like; not served): a heart, filled red when liked and a grey
 * outline when not. A tap flips it and tells the OnLikeListener; setLiked only sets the state.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setStrokeWidth(1.5f * context.getResources().getDisplayMetrics().density);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    /**
     * A tap here only flips the state and redraws the heart. The library's LikeButton also plays
     * its burst animation and reads its own icon and size attributes, which this stub ignores.
     */
    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) * 0.7f;
        float x = (getWidth() - size) / 2;
        float y = (getHeight() - size) / 2;
        heart.reset();
        heart.moveTo(x + size / 2, y + size * 0.25f);
        heart.cubicTo(x + size * 0.15f, y - size * 0.1f, x - size * 0.25f, y + size * 0.45f,
                x + size / 2, y + size * 0.95f);
        heart.cubicTo(x + size * 1.25f, y + size * 0.45f, x + size * 0.85f, y - size * 0.1f,
                x + size / 2, y + size * 0.25f);
        heart.close();
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? Color.parseColor("#FF4A4A") : Color.GRAY);
        canvas.drawPath(heart, paint);
    }
}
