/*
 * Binds the three views used by HowToRider and releases them again. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it. unbind sets the same
 * three fields back to null.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class HowToRider$$ViewBinder<T extends HowToRider> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the source, findRequiredView fails and reports the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator2, "field 'magic_indicator2'");
    target.magic_indicator2 = finder.castView(view, R.id.magic_indicator2, "field 'magic_indicator2'");
  }

  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.mViewPager = null;
    target.magic_indicator2 = null;
  }
}
