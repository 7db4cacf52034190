/*
 * Looks up the six views of a FreeMissionActivity layout by id and stores each in the matching
 * activity field in bind, then clears those same fields in unbind so the activity no longer holds
 * the views. findRequiredView fails when an id is absent, and castView converts each view to the
 * field's declared type.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class FreeMissionActivity$$ViewBinder<T extends FreeMissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes a lookup and a cast; the quoted field name is what the finder reports if
    // the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset here one for one; leaving one out would keep that view
    // referenced after unbinding.
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.view_pager = null;
    target.magic_indicator = null;
    target.swipe_refresh = null;
  }
}
