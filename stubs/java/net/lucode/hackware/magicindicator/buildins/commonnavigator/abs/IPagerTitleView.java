/**
 * Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator; not served):
 * a title of a CommonNavigator, told when its page is selected and, while pages move, how far.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's callbacks also get the index and count, and report motion through onEnter and
 * onLeave.
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();

    /** While pages move: 1 when this title's page is fully in place, 0 when it is away. */
    void onScrollProgress(float selectedFraction);
}
