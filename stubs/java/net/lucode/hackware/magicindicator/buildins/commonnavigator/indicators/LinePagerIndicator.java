/**
 * Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator; not
 * served): a line along the bottom under the selected title that slides with the pages. In
 * MODE_EXACTLY it has the set width, centred on the title; otherwise it spans the title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private int[] colors = {Color.BLACK};
    private List<Rect> titleBounds = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /** The line's color while on title i is colors[i % colors.length]. */
    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void onTitlesLaidOut(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty() || colors.length == 0) {
            return;
        }
        Rect from = titleBounds.get(clamp(position));
        Rect to = titleBounds.get(clamp(position + 1));
        float left;
        float right;
        // Every mode but MODE_EXACTLY spans the whole title here, so the library's wrap-content
        // mode, which spans only the title's content, is not imitated.
        if (mode == MODE_EXACTLY) {
            float center = from.exactCenterX() + (to.exactCenterX() - from.exactCenterX()) * positionOffset;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        } else {
            left = from.left + (to.left - from.left) * positionOffset;
            right = from.right + (to.right - from.right) * positionOffset;
        }
        // Uses one color per title with no blend; the library fades from the current title's color
        // to the next one's as positionOffset grows.
        paint.setColor(colors[clamp(position) % colors.length]);
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, titleBounds.size() - 1));
    }
}
