/*
 * Looks up ChoiceProvinceActivity's title, RecyclerView and search field by ID, casts each to its
 * field type and stores it in the activity; unbind nulls all three. The activity's initView and
 * its listeners use these fields directly, so they need them to be non-null.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ChoiceProvinceActivity$$ViewBinder<T extends ChoiceProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar_title = null;
    target.recycler_view = null;
    target.et_search = null;
  }
}
