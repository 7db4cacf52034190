/*
 * Wires the views of ChangeLoginPassWordActivity to its fields. bind looks up each of seven view
 * IDs in the given source, casts the view to the field's declared type and stores it on the
 * target, and unbind sets the same seven fields back to null. bind has to finish before the
 * activity touches any of these fields, and the fields must not be used after unbind.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ChangeLoginPassWordActivity$$ViewBinder<T extends ChangeLoginPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null when the ID is absent from the layout; it fails and
    // names the quoted field. A missing view therefore shows up at bind time rather than as a
    // later null access.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'et_old_password'");
    target.et_old_password = finder.castView(view, R.id.et_old_password, "field 'et_old_password'");
    view = finder.findRequiredView(source, R.id.eye, "field 'eye'");
    target.eye = finder.castView(view, R.id.eye, "field 'eye'");
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = finder.findRequiredView(source, R.id.et_new_password_again, "field 'et_new_password_again'");
    target.et_new_password_again = finder.castView(view, R.id.et_new_password_again, "field 'et_new_password_again'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the activity release its views once it is unbound. The order
    // only mirrors bind and carries no meaning.
    target.toolbar_title = null;
    target.layout_top = null;
    target.et_old_password = null;
    target.eye = null;
    target.btn_goLogin = null;
    target.et_new_password = null;
    target.et_new_password_again = null;
  }
}
