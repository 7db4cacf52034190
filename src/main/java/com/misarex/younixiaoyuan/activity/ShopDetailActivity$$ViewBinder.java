/*
 * Connects the layout's views to fields of a ShopDetailActivity and later clears them, in the form
 * ButterKnife's ViewBinder interface expects. bind looks up sixteen views by resource id inside
 * the given source and assigns each to a field of the target, and unbind sets those same sixteen
 * fields back to null. The activity's view fields hold views only between the two calls.
 */
package com.misarex.younixiaoyuan.activity;

public class ShopDetailActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.ShopDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {

        // Each line asks the finder for a required view with the given id in source. The quoted
        // field description goes into the error raised when that view is absent, so a layout
        // missing any of these ids fails during binding rather than later with a null field.
        // castView then casts the found view to the field's declared type.
        target.recLeft = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.rec_left, "field 'recLeft'"), com.misarex.younixiaoyuan.R.id.rec_left, "field 'recLeft'");
        target.recRight = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.rec_right, "field 'recRight'"), com.misarex.younixiaoyuan.R.id.rec_right, "field 'recRight'");
        target.rightTitle = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.right_title, "field 'rightTitle'"), com.misarex.younixiaoyuan.R.id.right_title, "field 'rightTitle'");
        target.iv_shop_car = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.iv_shop_car, "field 'iv_shop_car'"), com.misarex.younixiaoyuan.R.id.iv_shop_car, "field 'iv_shop_car'");
        target.re_bottom = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.re_bottom, "field 're_bottom'"), com.misarex.younixiaoyuan.R.id.re_bottom, "field 're_bottom'");
        // This field is declared as a plain View, so the found view is assigned directly with no
        // castView step.
        target.view = (android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.view, "field 'view'");
        target.tv_confirm = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.tv_confirm, "field 'tv_confirm'"), com.misarex.younixiaoyuan.R.id.tv_confirm, "field 'tv_confirm'");
        target.iv_shop_logo = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.iv_shop_logo, "field 'iv_shop_logo'"), com.misarex.younixiaoyuan.R.id.iv_shop_logo, "field 'iv_shop_logo'");
        target.tv_shop_name = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.tv_shop_name, "field 'tv_shop_name'"), com.misarex.younixiaoyuan.R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_distributionTime = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.tv_distributionTime, "field 'tv_distributionTime'"), com.misarex.younixiaoyuan.R.id.tv_distributionTime, "field 'tv_distributionTime'");
        target.tv_openTime = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.tv_openTime, "field 'tv_openTime'"), com.misarex.younixiaoyuan.R.id.tv_openTime, "field 'tv_openTime'");
        target.tv_all_money = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.tv_all_money, "field 'tv_all_money'"), com.misarex.younixiaoyuan.R.id.tv_all_money, "field 'tv_all_money'");
        target.iv = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.iv, "field 'iv'"), com.misarex.younixiaoyuan.R.id.iv, "field 'iv'");
        target.tv_vip_tip = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.tv_vip_tip, "field 'tv_vip_tip'"), com.misarex.younixiaoyuan.R.id.tv_vip_tip, "field 'tv_vip_tip'");
        target.tv_vip_pay = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.tv_vip_pay, "field 'tv_vip_pay'"), com.misarex.younixiaoyuan.R.id.tv_vip_pay, "field 'tv_vip_pay'");
        target.tv_o_send_money = finder.castView((android.view.View) finder.findRequiredView(source, com.misarex.younixiaoyuan.R.id.tv_o_send_money, "field 'tv_o_send_money'"), com.misarex.younixiaoyuan.R.id.tv_o_send_money, "field 'tv_o_send_money'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bound above so the activity no longer refers to the layout's views
        // after unbinding. Any later use of these fields in the activity meets null.
        target.recLeft = null;
        target.recRight = null;
        target.rightTitle = null;
        target.iv_shop_car = null;
        target.re_bottom = null;
        target.view = null;
        target.tv_confirm = null;
        target.iv_shop_logo = null;
        target.tv_shop_name = null;
        target.tv_distributionTime = null;
        target.tv_openTime = null;
        target.tv_all_money = null;
        target.iv = null;
        target.tv_vip_tip = null;
        target.tv_vip_pay = null;
        target.tv_o_send_money = null;
    }
}
