/*
 * Binds the nineteen views of a GoodsDetailsActivity layout to its fields, then releases them.
 * bind looks up each view by id through the finder, which fails if the view is absent, and casts
 * it to the field's type. unbind sets each of those nineteen fields back to null. Every field set
 * in bind needs a matching reset in unbind, or the activity would keep a view after unbinding.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * T is bounded by GoodsDetailsActivity so the fields can be written directly, which only works
 * because the activity's fields are not private.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view variable is reused for each lookup; only the cast result is stored on the target.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tv_store'");
    target.tv_store = finder.castView(view, R.id.tv_store, "field 'tv_store'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_depict, "field 'tv_depict'");
    target.tv_depict = finder.castView(view, R.id.tv_depict, "field 'tv_depict'");
    view = finder.findRequiredView(source, R.id.tv_useLimitMsg, "field 'tv_useLimitMsg'");
    target.tv_useLimitMsg = finder.castView(view, R.id.tv_useLimitMsg, "field 'tv_useLimitMsg'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'tv_orderNo'");
    target.tv_orderNo = finder.castView(view, R.id.tv_orderNo, "field 'tv_orderNo'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // tv_useLimitMsg1 is a second tip view, separate from tv_useLimitMsg, and both must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_useLimitMsg1, "field 'tv_useLimitMsg1'");
    target.tv_useLimitMsg1 = finder.castView(view, R.id.tv_useLimitMsg1, "field 'tv_useLimitMsg1'");
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
    // The exchange-detail block and the time row are required lookups even though the activity
    // hides or shows them at run time, so both must stay in the layout.
    view = finder.findRequiredView(source, R.id.li_exchange_detail, "field 'li_exchange_detail'");
    target.li_exchange_detail = finder.castView(view, R.id.li_exchange_detail, "field 'li_exchange_detail'");
    view = finder.findRequiredView(source, R.id.li_time, "field 'li_time'");
    target.li_time = finder.castView(view, R.id.li_time, "field 'li_time'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tv_goods_price'");
    target.tv_goods_price = finder.castView(view, R.id.tv_goods_price, "field 'tv_goods_price'");
    // The banner is cast to XBanner, the field's type; a different widget under this id makes the
    // cast fail with the field name in the message.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nineteen fields in the same order as bind.
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.tv_integral = null;
    target.tv_store = null;
    target.tv_name = null;
    target.tv_depict = null;
    target.tv_useLimitMsg = null;
    target.tv_freight = null;
    target.tv_orderNo = null;
    target.tv_user_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_useLimitMsg1 = null;
    target.btn_goLogin = null;
    target.li_exchange_detail = null;
    target.li_time = null;
    target.tv_goods_price = null;
    target.banner = null;
  }
}
