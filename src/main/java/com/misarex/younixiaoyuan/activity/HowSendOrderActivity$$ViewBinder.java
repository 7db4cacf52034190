/*
 * Generated ButterKnife binder for HowSendOrderActivity's title, pager and circle indicator. The
 * pager field mViewPager binds to the id viewpager, and its required-view error message uses the
 * field name rather than the id; unbind releases all three fields.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class HowSendOrderActivity$$ViewBinder<T extends HowSendOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator2, "field 'magic_indicator2'");
    target.magic_indicator2 = finder.castView(view, R.id.magic_indicator2, "field 'magic_indicator2'");
  }

  /**
   * Clears each view bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.mViewPager = null;
    target.magic_indicator2 = null;
  }
}
