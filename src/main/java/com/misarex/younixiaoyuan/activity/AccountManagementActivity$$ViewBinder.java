/*
 * Wires the account screen's views into the activity. bind looks up each view by its resource id
 * in the given source and casts it into the matching field of the target, and unbind sets those
 * same fields back to null. bind must run before the activity reads any of these fields. Every
 * lookup goes through findRequiredView, so a layout that lacks one of these ids fails during bind
 * with a message naming the field, and no field is silently left null.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * Generic over the activity type, so it also serves subclasses of the account activity. It writes
 * the target's fields directly, so those fields must stay visible to this class, which sits in the
 * same package.
 */
public class AccountManagementActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.AccountManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Find and cast are separate steps that both
    // carry the field name, so a missing view and a view of the wrong type each report which field
    // failed.
    View view;
    view = finder.findRequiredView(source, R.id.re_head, "field 're_head'");
    target.re_head = finder.castView(view, R.id.re_head, "field 're_head'");
    view = finder.findRequiredView(source, R.id.re_name, "field 're_name'");
    target.re_name = finder.castView(view, R.id.re_name, "field 're_name'");
    view = finder.findRequiredView(source, R.id.re_provnice, "field 're_provnice'");
    target.re_provnice = finder.castView(view, R.id.re_provnice, "field 're_provnice'");
    view = finder.findRequiredView(source, R.id.re_school, "field 're_school'");
    target.re_school = finder.castView(view, R.id.re_school, "field 're_school'");
    view = finder.findRequiredView(source, R.id.re_account, "field 're_account'");
    target.re_account = finder.castView(view, R.id.re_account, "field 're_account'");
    view = finder.findRequiredView(source, R.id.re_phone, "field 're_phone'");
    target.re_phone = finder.castView(view, R.id.re_phone, "field 're_phone'");
    view = finder.findRequiredView(source, R.id.re_sex, "field 're_sex'");
    target.re_sex = finder.castView(view, R.id.re_sex, "field 're_sex'");
    view = finder.findRequiredView(source, R.id.re_idNumber, "field 're_idNumber'");
    target.re_idNumber = finder.castView(view, R.id.re_idNumber, "field 're_idNumber'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    // iv_head is cast to whatever type the target field declares, so the view with this id in the
    // layout must be of that type or bind fails here.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.btn_goOutLogin, "field 'btn_goOutLogin'");
    target.btn_goOutLogin = finder.castView(view, R.id.btn_goOutLogin, "field 'btn_goOutLogin'");
    view = finder.findRequiredView(source, R.id.tv_provnice, "field 'tv_provnice'");
    target.tv_provnice = finder.castView(view, R.id.tv_provnice, "field 'tv_provnice'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_idNumber, "field 'tv_idNumber'");
    target.tv_idNumber = finder.castView(view, R.id.tv_idNumber, "field 'tv_idNumber'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigns, so the activity keeps no view references after
    // unbinding. When a field is added to or removed from bind, this list must change with it.
    target.re_head = null;
    target.re_name = null;
    target.re_provnice = null;
    target.re_school = null;
    target.re_account = null;
    target.re_phone = null;
    target.re_sex = null;
    target.re_idNumber = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_phone = null;
    target.btn_goOutLogin = null;
    target.tv_provnice = null;
    target.tv_school = null;
    target.tv_idNumber = null;
    target.tv_grade = null;
  }
}
