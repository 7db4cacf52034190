/*
 * Draws its image clipped to a rectangle with rounded corners of a fixed 12-pixel radius. onLayout
 * records the view size, and onDraw builds a path along the four edges with a quadratic curve at
 * each corner, clips the canvas to it and then lets ImageView draw into the clipped area.
 */
package com.misarex.younixiaoyuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    float viewWidth, viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Below API 18 path clipping is not supported with hardware acceleration, so the view
        // falls back to a software layer.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 12.0f;
        Path clipPath = new Path();
        // Views no larger than the radius in either direction draw unclipped; e.g. a 100 by 50
        // view gets straight edges from 12 to 88 across and from 12 to 38 down.
        if (viewWidth <= radius || viewHeight <= radius) {
            //reject
        } else {
            clipPath.moveTo(radius, 0);
            clipPath.lineTo(viewWidth - radius, 0);
            clipPath.quadTo(viewWidth, 0, viewWidth, radius);
            clipPath.lineTo(viewWidth, viewHeight - radius);
            clipPath.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
            clipPath.lineTo(radius, viewHeight);
            clipPath.quadTo(0, viewHeight, 0, viewHeight - radius);
            clipPath.lineTo(0, radius);
            clipPath.quadTo(0, 0, radius, 0);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
