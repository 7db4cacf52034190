/**
 * Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator; not served):
 * what MagicIndicator drives, a View that builds itself when set on the indicator and then follows
 * the pages.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Called by MagicIndicator.setNavigator, once the navigator is in the indicator. */
    void onAttachToMagicIndicator();

    /** The pages are between position and position + 1, positionOffset (0..1) of the way. */
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
