/*
 * Binds recycler_view and swipe_refresh from the source view into an UnreceivedOrdersFragment on
 * bind, casting each to its declared field type, and nulls both on unbind so no views are held
 * afterwards.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class UnreceivedOrdersFragment$$ViewBinder<T extends UnreceivedOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is found and cast on its own, so the two lookups can run in either order.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
  }

  @Override
  public void unbind(T target) {
    target.recycler_view = null;
    target.swipe_refresh = null;
  }
}
