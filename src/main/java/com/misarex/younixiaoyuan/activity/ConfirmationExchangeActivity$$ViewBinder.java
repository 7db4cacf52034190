/*
 * Binds the confirmation-exchange activity's view fields to the views in its layout, and clears
 * them again later. bind looks up each of the twelve ids through the ButterKnife finder and
 * assigns the cast view to the matching field on the target. unbind sets the same twelve fields
 * back to null.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ConfirmationExchangeActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.ConfirmationExchangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here, and
   * the error carries the quoted field description instead of leaving a null field behind.
   * castView then converts the found View to the field's declared type, so a view whose class does
   * not fit the field also fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'iv_goods_pic'");
    target.iv_goods_pic = finder.castView(view, R.id.iv_goods_pic, "field 'iv_goods_pic'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tv_select_address'");
    target.tv_select_address = finder.castView(view, R.id.tv_select_address, "field 'tv_select_address'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
  }

  /**
   * Nulls every field that bind assigned, so the target keeps no view references after it is
   * unbound. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.iv_goods_pic = null;
    target.tv_integral = null;
    target.tv_goods_name = null;
    target.tv_freight = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_select_address = null;
    target.tv_address = null;
    target.btn_goLogin = null;
  }
}
