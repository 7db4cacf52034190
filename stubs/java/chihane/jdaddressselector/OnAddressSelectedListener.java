package chihane.jdaddressselector;

import chihane.jdaddressselector.b.a_2;
import chihane.jdaddressselector.b.d_2;
import chihane.jdaddressselector.b.g_2;
import chihane.jdaddressselector.b.j;

/**
 * Stand-in for OnAddressSelectedListener (chihane.jdaddressselector; not served): the picked
 * province, city, county and street; a level the data does not reach is null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(g_2 province, a_2 city, d_2 county, j street);
}
