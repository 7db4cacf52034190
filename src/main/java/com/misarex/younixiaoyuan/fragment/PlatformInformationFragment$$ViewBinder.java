/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to their views by id when bind
 * runs, and clears them in unbind.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class PlatformInformationFragment$$ViewBinder<T extends PlatformInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given field description if the id is absent, so both fields
    // are non-null after bind returns.
    target.recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    target.swipe_refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'"), R.id.swipe_refresh, "field 'swipe_refresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once its views are torn down.
    target.recycler_view = null;
    target.swipe_refresh = null;
  }
}
