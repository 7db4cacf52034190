/**
 * Stand-in for MagicIndicator's ColorTransitionPagerTitleView (net.lucode.hackware.magicindicator;
 * not served): a SimplePagerTitleView whose text color blends between the normal and selected
 * colors as the pages move.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onScrollProgress(float selectedFraction) {
        float fraction = Math.max(0f, Math.min(1f, selectedFraction));
        setTextColor((Integer) evaluator.evaluate(fraction, normalColor, selectedColor));
    }
}
