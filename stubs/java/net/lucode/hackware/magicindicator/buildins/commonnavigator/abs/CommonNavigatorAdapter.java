/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator; not
 * served): the caller's source of a CommonNavigator's titles and its indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Unlike the library's adapter, it has no notifyDataSetChanged or data-set observers.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title of one page; the returned object must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the titles, a View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
