/*
 * Binds MainActivity's pager and bottom bar by id, casting each found view to its field type;
 * unbind sets both fields back to null.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class MainActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the given field description when the layout lacks this id,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mBottomBarLayout, "field 'mBottomBarLayout'");
    target.mBottomBarLayout = finder.castView(view, R.id.mBottomBarLayout, "field 'mBottomBarLayout'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.mBottomBarLayout = null;
  }
}
