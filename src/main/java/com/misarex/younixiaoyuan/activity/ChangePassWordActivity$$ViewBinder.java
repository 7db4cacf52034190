/*
 * Assigns ChangePassWordActivity's title, top bar and two clickable rows from the layout by ID,
 * casting each view to its field type, and nulls all four fields in unbind. A missing ID makes
 * bind fail with the quoted field name.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ChangePassWordActivity$$ViewBinder<T extends ChangePassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    // The two RelativeLayout rows found here are the views the activity attaches its click
    // listeners to.
    view = finder.findRequiredView(source, R.id.re_login_password, "field 're_login_password'");
    target.re_login_password = finder.castView(view, R.id.re_login_password, "field 're_login_password'");
    view = finder.findRequiredView(source, R.id.re_account_out, "field 're_account_out'");
    target.re_account_out = finder.castView(view, R.id.re_account_out, "field 're_account_out'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar_title = null;
    target.layout_top = null;
    target.re_login_password = null;
    target.re_account_out = null;
  }
}
