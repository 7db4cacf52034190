/*
 * Connects each @Bind field of OrderConfirmActivity to its view in the inflated layout, and clears
 * those fields again on unbind. ButterKnife calls bind with a Finder and a source to search. For
 * every field, the Finder looks up the view by resource id, casts it to the field's declared type
 * and stores it on the target. unbind sets the same 23 fields back to null. So the two methods
 * must list the same fields, and any new @Bind field in the activity needs an entry in both.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * T may be OrderConfirmActivity or any subclass of it. The fields are written directly on the
 * target, which requires them to be non-private and in the same package as this binder.
 */
public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch holder reused for every lookup; each found view is cast and stored on the
    // target before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is not in
    // the layout. A layout missing any of these ids therefore stops binding at that field instead
    // of leaving it null.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.timeView, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.timeView, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.tv_runMoney, "field 'tv_runMoney'");
    target.tv_runMoney = finder.castView(view, R.id.tv_runMoney, "field 'tv_runMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_name_phone, "field 'tv_order_name_phone'");
    target.tv_order_name_phone = finder.castView(view, R.id.tv_order_name_phone, "field 'tv_order_name_phone'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.re_tag, "field 're_tag'");
    target.re_tag = finder.castView(view, R.id.re_tag, "field 're_tag'");
    // re_tag_view is declared as a plain View, so the found view is stored without going through
    // castView.
    view = finder.findRequiredView(source, R.id.re_tag_view, "field 're_tag_view'");
    target.re_tag_view = view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.li_tag, "field 'li_tag'");
    target.li_tag = finder.castView(view, R.id.li_tag, "field 'li_tag'");
    view = finder.findRequiredView(source, R.id.tv_thankFee, "field 'tv_thankFee'");
    target.tv_thankFee = finder.castView(view, R.id.tv_thankFee, "field 'tv_thankFee'");
    view = finder.findRequiredView(source, R.id.li_thankFee, "field 'li_thankFee'");
    target.li_thankFee = finder.castView(view, R.id.li_thankFee, "field 'li_thankFee'");
    view = finder.findRequiredView(source, R.id.tv_offerMoney, "field 'tv_offerMoney'");
    target.tv_offerMoney = finder.castView(view, R.id.tv_offerMoney, "field 'tv_offerMoney'");
    view = finder.findRequiredView(source, R.id.li_offerMoney, "field 'li_offerMoney'");
    target.li_offerMoney = finder.castView(view, R.id.li_offerMoney, "field 'li_offerMoney'");
    view = finder.findRequiredView(source, R.id.li_couponMoney, "field 'li_couponMoney'");
    target.li_couponMoney = finder.castView(view, R.id.li_couponMoney, "field 'li_couponMoney'");
    view = finder.findRequiredView(source, R.id.tv_couponMoney, "field 'tv_couponMoney'");
    target.tv_couponMoney = finder.castView(view, R.id.tv_couponMoney, "field 'tv_couponMoney'");
    view = finder.findRequiredView(source, R.id.tv_baseMoney, "field 'tv_baseMoney'");
    target.tv_baseMoney = finder.castView(view, R.id.tv_baseMoney, "field 'tv_baseMoney'");
    view = finder.findRequiredView(source, R.id.tv_sex, "");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "");
    view = finder.findRequiredView(source, R.id.tv_distributionTime, "field 'tv_distributionTime'");
    target.tv_distributionTime = finder.castView(view, R.id.tv_distributionTime, "field 'tv_distributionTime'");
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tv_orderNumber'");
    target.tv_orderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tv_orderNumber'");
    view = finder.findRequiredView(source, R.id.tv_addre, "field 'tv_addre'");
    target.tv_addre = finder.castView(view, R.id.tv_addre, "field 'tv_addre'");
    // btn_goLogin is cast to Button to match its field type, so a layout element of another type
    // under this id fails at this cast.
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
  }

  /**
   * Nulling every bound field drops the activity's references to the view tree. Any use of these
   * fields after unbind throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.timeView = null;
    target.tv_runMoney = null;
    target.tv_order_name_phone = null;
    target.tv_content = null;
    target.re_tag = null;
    target.re_tag_view = null;
    target.tv_number = null;
    target.li_tag = null;
    target.tv_thankFee = null;
    target.li_thankFee = null;
    target.tv_offerMoney = null;
    target.li_offerMoney = null;
    target.li_couponMoney = null;
    target.tv_couponMoney = null;
    target.tv_baseMoney = null;
    target.tv_sex = null;
    target.tv_distributionTime = null;
    target.tv_orderNumber = null;
    target.tv_addre = null;
    target.btn_goLogin = null;
  }
}
