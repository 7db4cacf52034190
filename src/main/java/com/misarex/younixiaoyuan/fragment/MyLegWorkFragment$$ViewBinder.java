/*
 * Connects the fragment's two bound fields to their views. bind looks up recycler_view and
 * swipe_refresh by id in source through the ButterKnife Finder, which fails if a required view is
 * absent, and casts each view into the target field.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class MyLegWorkFragment$$ViewBinder<T extends MyLegWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
  }

  /**
   * Nulls both fields, so the fragment must not touch them again until the next bind.
   */
  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.swipe_refresh = null;
  }
}
