/*
 * Binds SchoolFirendCircleFragment's recycler_view field to the required view with id
 * recycler_view through the Finder, casting it into the field, and unbind sets the field back to
 * null.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class SchoolFirendCircleFragment$$ViewBinder<T extends SchoolFirendCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
  }

  @Override
  public void unbind(T target) {
    target.recycler_view = null;
  }
}
