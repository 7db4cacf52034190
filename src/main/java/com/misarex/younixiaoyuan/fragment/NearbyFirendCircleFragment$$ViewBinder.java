/*
 * Binds a NearbyFirendCircleFragment's views for ButterKnife: bind finds the required
 * recycler_view in the source and stores it in the fragment's field, and unbind clears that field.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class NearbyFirendCircleFragment$$ViewBinder<T extends com.misarex.younixiaoyuan.fragment.NearbyFirendCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this view, and the description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
  }

  @Override
  public void unbind(T target) {
    target.recycler_view = null;
  }
}
