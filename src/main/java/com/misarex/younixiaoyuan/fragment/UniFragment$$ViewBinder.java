/*
 * ButterKnife binder that fills UniFragment's two view fields from the layout in bind and nulls
 * them in unbind, so the fragment keeps no view references after unbinding.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class UniFragment$$ViewBinder<T extends UniFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source
    // layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
  }

  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.swipe_refresh = null;
  }
}
