/**
 * Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator; not served):
 * the mark under a CommonNavigator's titles, told where the titles are and where the pages are.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The library's interface gets position data and scroll state rather than onTitlesLaidOut.
 */
public interface IPagerIndicator {
    /** The titles' bounds, in the indicator's own coordinates. */
    void onTitlesLaidOut(List<Rect> titleBounds);

    /** The pages are between position and position + 1, positionOffset (0..1) of the way. */
    void onPageScrolled(int position, float positionOffset);
}
