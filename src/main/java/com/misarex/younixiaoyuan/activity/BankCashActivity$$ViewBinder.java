/*
 * Binds BankCashActivity's three toolbar fields from source on bind, throwing if an id is missing
 * or has the wrong type, and sets them back to null on unbind.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class BankCashActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.BankCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind assigns; any new @Bind field needs a line in both
    // methods.
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
  }
}
