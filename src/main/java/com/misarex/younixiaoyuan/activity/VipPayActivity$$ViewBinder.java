/*
 * Looks up five views of the VIP pay layout by resource ID and stores them in the matching
 * VipPayActivity fields, then clears those fields on unbind.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class VipPayActivity$$ViewBinder<T extends VipPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar_title = null;
    target.layout_top = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.btn_goLogin = null;
  }
}
