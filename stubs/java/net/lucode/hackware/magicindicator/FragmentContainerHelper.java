/**
 * Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator; not
 * served): moves an indicator to a newly selected page when the caller reports it, selecting that
 * title at once and sliding the line there with the given interpolator and duration.
 */
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int duration = 150;
    private float position;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(position, selectedIndex);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                int page = (int) Math.floor(position);
                magicIndicator.onPageScrolled(page, position - page);
            }
        });
        // start() applies the first frame at once; the selection is applied after it, so the
        // titles show the new page even before the line has moved.
        animator.start();
        magicIndicator.onPageSelected(selectedIndex);
    }
}
