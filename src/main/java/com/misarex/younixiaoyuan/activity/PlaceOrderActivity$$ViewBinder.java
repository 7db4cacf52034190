/*
 * Connects each @Bind field of PlaceOrderActivity to its view. bind looks up every id in source
 * through the Finder and casts the view to the field's declared type. unbind clears the same
 * seventeen fields, so the activity stops holding its views. bind has to run before the activity
 * reads any of these fields, or they are still null. The list here matches the @Bind fields in
 * PlaceOrderActivity one for one, so a field added there has no view until it also appears in both
 * methods.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

// Generated code from Butter Knife. Do not modify!
public class PlaceOrderActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when the id is absent from source,
   * instead of leaving the field null. Every view the screen depends on must therefore exist in
   * the inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds error messages; castView reports the same field name if
    // the found view does not match the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.tv_uni, "field 'tv_uni'");
    target.tv_uni = finder.castView(view, R.id.tv_uni, "field 'tv_uni'");
    view = finder.findRequiredView(source, R.id.tv_myself, "field 'tv_myself'");
    target.tv_myself = finder.castView(view, R.id.tv_myself, "field 'tv_myself'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_vip_pay, "field 'tv_vip_pay'");
    target.tv_vip_pay = finder.castView(view, R.id.tv_vip_pay, "field 'tv_vip_pay'");
    view = finder.findRequiredView(source, R.id.re_vip, "field 're_vip'");
    target.re_vip = finder.castView(view, R.id.re_vip, "field 're_vip'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.li_sex, "field 'li_sex'");
    target.li_sex = finder.castView(view, R.id.li_sex, "field 'li_sex'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tv_all_price'");
    target.tv_all_price = finder.castView(view, R.id.tv_all_price, "field 'tv_all_price'");
    view = finder.findRequiredView(source, R.id.tv_vip_discount, "field 'tv_vip_discount'");
    target.tv_vip_discount = finder.castView(view, R.id.tv_vip_discount, "field 'tv_vip_discount'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.tv_vip_money, "field 'tv_vip_money'");
    target.tv_vip_money = finder.castView(view, R.id.tv_vip_money, "field 'tv_vip_money'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * Nulls exactly the fields bind filled, so views from a torn-down layout are no longer reachable
   * through the activity.
   */
  @Override
  public void unbind(T target) {
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.tv_uni = null;
    target.tv_myself = null;
    target.recycler_view = null;
    target.tv_vip_pay = null;
    target.re_vip = null;
    target.iv_bg = null;
    target.li_sex = null;
    target.tv_pay = null;
    target.tv_all_price = null;
    target.tv_vip_discount = null;
    target.tv_title = null;
    target.tv_text = null;
    target.tv_vip_money = null;
    target.checkbox = null;
  }
}
