/*
 * Looks up four views of a ReceivingAddressActivity by resource ID and stores them in its
 * toolbar_title, layout_top, recycler_view and tv_add_address fields, and clears those fields
 * again on unbind.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ReceivingAddressActivity$$ViewBinder<T extends ReceivingAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required, so a layout missing any of these IDs fails during bind, and the
   * quoted text names the field in that failure. castView converts each view to the type of the
   * field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
  }

  /**
   * Nulls all four fields so the activity no longer holds the bound views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.layout_top = null;
    target.recycler_view = null;
    target.tv_add_address = null;
  }
}
