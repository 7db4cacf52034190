/**
 * Stand-in for QBadgeView (q.rorbin.badgeview; not served): a red badge with a white number
 * drawn over a corner of its target view (top right unless setBadgeGravity(gravity) says otherwise). It sits in
 * the overlay of the target's parent, so binding it to another target moves it there. A number of
 * 0 or less hides it; more than 99 shows "99+".
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View target;
    private int number;
    private int gravity = Gravity.TOP | Gravity.END;

    private final OnLayoutChangeListener targetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.parseColor("#E84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
    }

    /** Puts this badge over target, taking it off any earlier target. */
    public Badge bindTarget(View target) {
        if (target != this.target) {
            if (this.target != null) {
                this.target.removeOnLayoutChangeListener(targetLayoutListener);
            }
            this.target = target;
            target.addOnLayoutChangeListener(targetLayoutListener);
            // With no ViewGroup parent the badge is never shown and nothing is thrown; QBadgeView
            // itself throws when the target has no parent, and wraps the target in its own
            // container instead of using an overlay.
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).getOverlay().add(this);
            }
        }
        place();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        place();
        invalidate();
        return this;
    }

    /** Sets which corner or edge of the target the badge sits on, as Gravity flags. */
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    private String text() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    private void place() {
        if (target == null) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = (int) Math.max(16 * density, metrics.descent - metrics.ascent + 4 * density);
        int width = (int) Math.max(height, textPaint.measureText(text()) + 10 * density);
        Rect container = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Rect out = new Rect();
        Gravity.apply(gravity, width, height, container, out, target.getLayoutDirection());
        layout(out.left, out.top, out.right, out.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Negative numbers hide the badge here; QBadgeView draws them as a dot and hides the badge
        // only at 0.
        if (number <= 0) {
            return;
        }
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text(), getWidth() / 2f, baseline, textPaint);
    }
}
