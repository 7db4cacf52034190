/*
 * Binds only ChangePayPassWordActivity's title TextView and top RelativeLayout by ID, casting each
 * view to its field type, and clears both in unbind. bind fails with the quoted field name if
 * either ID is missing.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ChangePayPassWordActivity$$ViewBinder<T extends ChangePayPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar_title = null;
    target.layout_top = null;
  }
}
