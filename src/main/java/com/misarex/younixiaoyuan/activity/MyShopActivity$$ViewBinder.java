/*
 * Connects each view field of MyShopActivity to its view in the inflated layout, and later clears
 * those fields. bind runs the same two steps for every field: it looks up the required view by its
 * resource id in the source, then casts it to the field's declared type and assigns it straight
 * onto the target. unbind sets every one of those fields back to null. The fields are assigned
 * directly, so they must stay non-private in MyShopActivity.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import com.misarex.younixiaoyuan.R;

public class MyShopActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.MyShopActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each field is handled by a find then a cast. The shared view local is overwritten every
     * time, so the order of the pairs does not matter as long as each cast reads the view found
     * just before it.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference reused for every lookup. It only holds the last view found and is
        // never read after bind returns.
        View view;
        // findRequiredView throws if the layout has no view with this id. The quoted text names
        // the field so that the error points at the missing binding.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
        // castView produces the field's own type, here SwipeRefreshLayout. A view of a different
        // class under this id fails here rather than later in the activity.
        target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
        view = finder.findRequiredView(source, R.id.re_is_myself, "field 're_is_myself'");
        target.re_is_myself = finder.castView(view, R.id.re_is_myself, "field 're_is_myself'");
        view = finder.findRequiredView(source, R.id.re_send_time, "field 're_send_time'");
        target.re_send_time = finder.castView(view, R.id.re_send_time, "field 're_send_time'");
        view = finder.findRequiredView(source, R.id.re_shop_time, "field 're_shop_time'");
        target.re_shop_time = finder.castView(view, R.id.re_shop_time, "field 're_shop_time'");
        view = finder.findRequiredView(source, R.id.tv_shop_time, "field 'tv_shop_time'");
        target.tv_shop_time = finder.castView(view, R.id.tv_shop_time, "field 'tv_shop_time'");
        view = finder.findRequiredView(source, R.id.li_my_ware_house, "field 'li_my_ware_house'");
        target.li_my_ware_house = finder.castView(view, R.id.li_my_ware_house, "field 'li_my_ware_house'");
        view = finder.findRequiredView(source, R.id.tv_shop_setting, "field 'tv_shop_setting'");
        target.tv_shop_setting = finder.castView(view, R.id.tv_shop_setting, "field 'tv_shop_setting'");
        view = finder.findRequiredView(source, R.id.tv_is_myself, "field 'tv_is_myself'");
        target.tv_is_myself = finder.castView(view, R.id.tv_is_myself, "field 'tv_is_myself'");
        view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tv_send_time'");
        target.tv_send_time = finder.castView(view, R.id.tv_send_time, "field 'tv_send_time'");
        view = finder.findRequiredView(source, R.id.li_owner_shop_order, "field 'li_owner_shop_order'");
        target.li_owner_shop_order = finder.castView(view, R.id.li_owner_shop_order, "field 'li_owner_shop_order'");
        view = finder.findRequiredView(source, R.id.re_replenishment_order, "field 're_replenishment_order'");
        target.re_replenishment_order = finder.castView(view, R.id.re_replenishment_order, "field 're_replenishment_order'");
        view = finder.findRequiredView(source, R.id.shop_logo, "field 'shop_logo'");
        target.shop_logo = finder.castView(view, R.id.shop_logo, "field 'shop_logo'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
        view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tv_order_count'");
        target.tv_order_count = finder.castView(view, R.id.tv_order_count, "field 'tv_order_count'");
        view = finder.findRequiredView(source, R.id.tv_warngoods_count, "field 'tv_warngoods_count'");
        target.tv_warngoods_count = finder.castView(view, R.id.tv_warngoods_count, "field 'tv_warngoods_count'");
        view = finder.findRequiredView(source, R.id.tv_sales_money, "field 'tv_sales_money'");
        target.tv_sales_money = finder.castView(view, R.id.tv_sales_money, "field 'tv_sales_money'");
        view = finder.findRequiredView(source, R.id.tv_untreatedorder_count, "field 'tv_untreatedorder_count'");
        target.tv_untreatedorder_count = finder.castView(view, R.id.tv_untreatedorder_count, "field 'tv_untreatedorder_count'");
        view = finder.findRequiredView(source, R.id.tv_profit_count, "field 'tv_profit_count'");
        target.tv_profit_count = finder.castView(view, R.id.tv_profit_count, "field 'tv_profit_count'");
        // The same lookup-and-cast is used for the third-party SwitchButton widget. The layout
        // entry must be that widget class for the cast to succeed.
        view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
        target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
        view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type'");
        target.tv_shop_type = finder.castView(view, R.id.tv_shop_type, "field 'tv_shop_type'");
        view = finder.findRequiredView(source, R.id.re_return_goods, "field 're_return_goods'");
        target.re_return_goods = finder.castView(view, R.id.re_return_goods, "field 're_return_goods'");
        view = finder.findRequiredView(source, R.id.tv_deltail, "field 'tv_deltail'");
        target.tv_deltail = finder.castView(view, R.id.tv_deltail, "field 'tv_deltail'");
    }

    /**
     * Clears the same 22 fields that bind assigned. The target then no longer holds references to
     * the views of a layout that is being torn down. Reading any of these fields after unbind
     * gives null.
     */
    @Override
    public void unbind(T target) {
        target.swipe_refresh = null;
        target.re_is_myself = null;
        target.re_send_time = null;
        target.re_shop_time = null;
        target.tv_shop_time = null;
        target.li_my_ware_house = null;
        target.tv_shop_setting = null;
        target.tv_is_myself = null;
        target.tv_send_time = null;
        target.li_owner_shop_order = null;
        target.re_replenishment_order = null;
        target.shop_logo = null;
        target.tv_shop_name = null;
        target.tv_order_count = null;
        target.tv_warngoods_count = null;
        target.tv_sales_money = null;
        target.tv_untreatedorder_count = null;
        target.tv_profit_count = null;
        target.switchButton = null;
        target.tv_shop_type = null;
        target.re_return_goods = null;
        target.tv_deltail = null;
    }
}
