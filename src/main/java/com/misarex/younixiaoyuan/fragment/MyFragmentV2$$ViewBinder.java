/*
 * Connects the profile fragment's view fields to an inflated layout: bind finds each view by
 * resource id inside source, casts it to the field's declared type and stores it on target, and
 * unbind sets the same fields back to null. The fragment's methods dereference these fields, so
 * they only work between a bind and the next unbind. Bind needs a hierarchy that already contains
 * every listed id.
 */
package com.misarex.younixiaoyuan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * The type bound lets one binder serve MyFragmentV2 or any subclass, since it only writes fields
 * declared on MyFragmentV2.
 */
public class MyFragmentV2$$ViewBinder<T extends MyFragmentV2> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. findRequiredView throws if the id is absent from source, and
     * castView throws if the found view is not of the field's type. Both exceptions name the field
     * through the description string. So a layout edit that drops or retypes one of these ids
     * fails here at once instead of leaving a null field that fails later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is only used in those exception messages. Keep it matching the
        // field name when a field is renamed so the error still points at the right member.
        target.swipe_refresh = finder.castView(((View) finder.findRequiredView(source, R.id.swipe_refresh,
                "field \'swipe_refresh\'")), R.id.swipe_refresh, "field \'swipe_refresh\'");
        target.li_shop_order = finder.castView(((View) finder.findRequiredView(source, R.id.li_shop_order,
                "field \'li_shop_order\'")), R.id.li_shop_order, "field \'li_shop_order\'");
        target.iv_setting = finder.castView(((View) finder.findRequiredView(source, R.id.iv_setting,
                "field \'iv_setting\'")), R.id.iv_setting, "field \'iv_setting\'");
        target.re_my_shop = finder.castView(((View) finder.findRequiredView(source, R.id.re_my_shop,
                "field \'re_my_shop\'")), R.id.re_my_shop, "field \'re_my_shop\'");
        target.tv_login = finder.castView(((View) finder.findRequiredView(source, R.id.tv_login,
                "field \'tv_login\'")), R.id.tv_login, "field \'tv_login\'");
        target.li_my_friend_circle = finder.castView(((View) finder.findRequiredView(source, R.id.li_my_friend_circle,
                "field \'li_my_friend_circle\'")), R.id.li_my_friend_circle, "field \'li_my_friend_circle\'");
        target.my_head = finder.castView(((View) finder.findRequiredView(source, R.id.my_head,
                "field \'my_head\'")), R.id.my_head, "field \'my_head\'");
        target.tv_balance = finder.castView(((View) finder.findRequiredView(source, R.id.tv_balance,
                "field \'tv_balance\'")), R.id.tv_balance, "field \'tv_balance\'");
        target.tv_integral = finder.castView(((View) finder.findRequiredView(source, R.id.tv_integral,
                "field \'tv_integral\'")), R.id.tv_integral, "field \'tv_integral\'");
        target.tv_profit = finder.castView(((View) finder.findRequiredView(source, R.id.tv_profit,
                "field \'tv_profit\'")), R.id.tv_profit, "field \'tv_profit\'");
        target.tv_u_money = finder.castView(((View) finder.findRequiredView(source, R.id.tv_u_money,
                "field \'tv_u_money\'")), R.id.tv_u_money, "field \'tv_u_money\'");
        target.tv_noDueOrder = finder.castView(((View) finder.findRequiredView(source, R.id.tv_noDueOrder,
                "field \'tv_noDueOrder\'")), R.id.tv_noDueOrder, "field \'tv_noDueOrder\'");
        target.li_myshop = finder.castView(((View) finder.findRequiredView(source, R.id.li_myshop,
                "field \'li_myshop\'")), R.id.li_myshop, "field \'li_myshop\'");
        target.ivCode = finder.castView(((View) finder.findRequiredView(source, R.id.ivCode,
                "field \'ivCode\'")), R.id.ivCode, "field \'ivCode\'");
        target.li_balance = finder.castView(((View) finder.findRequiredView(source, R.id.li_balance,
                "field \'li_balance\'")), R.id.li_balance, "field \'li_balance\'");
        target.re_coupon = finder.castView(((View) finder.findRequiredView(source, R.id.re_coupon,
                "field \'re_coupon\'")), R.id.re_coupon, "field \'re_coupon\'");
        target.re_invite_firend = finder.castView(((View) finder.findRequiredView(source, R.id.re_invite_firend,
                "field \'re_invite_firend\'")), R.id.re_invite_firend, "field \'re_invite_firend\'");
        target.li_run_relesa = finder.castView(((View) finder.findRequiredView(source, R.id.li_run_relesa,
                "field \'li_run_relesa\'")), R.id.li_run_relesa, "field \'li_run_relesa\'");
        target.li_mywork = finder.castView(((View) finder.findRequiredView(source, R.id.li_mywork,
                "field \'li_mywork\'")), R.id.li_mywork, "field \'li_mywork\'");
        target.re_abount = finder.castView(((View) finder.findRequiredView(source, R.id.re_abount,
                "field \'re_abount\'")), R.id.re_abount, "field \'re_abount\'");
        target.li_zixun = finder.castView(((View) finder.findRequiredView(source, R.id.li_zixun,
                "field \'li_zixun\'")), R.id.li_zixun, "field \'li_zixun\'");
        target.re_authentication = finder.castView(((View) finder.findRequiredView(source, R.id.re_authentication,
                "field \'re_authentication\'")), R.id.re_authentication, "field \'re_authentication\'");
        target.li_address = finder.castView(((View) finder.findRequiredView(source, R.id.li_address,
                "field \'li_address\'")), R.id.li_address, "field \'li_address\'");
        target.li_message = finder.castView(((View) finder.findRequiredView(source, R.id.li_message,
                "field \'li_message\'")), R.id.li_message, "field \'li_message\'");
        target.my_image = finder.castView(((View) finder.findRequiredView(source, R.id.my_image,
                "field \'my_image\'")), R.id.my_image, "field \'my_image\'");
        // This is the last lookup. A field added to MyFragmentV2 with @Bind needs a lookup here
        // and a matching null assignment in unbind.
        target.li_waitting_order = finder.castView(((View) finder.findRequiredView(source, R.id.li_waitting_order,
                "field \'li_waitting_order\'")), R.id.li_waitting_order, "field \'li_waitting_order\'");
    }

    /**
     * Clears every field assigned in bind, so target keeps no references to the old view
     * hierarchy. After this runs, any listener or callback that touches a view field sees null.
     */
    @Override
    public void unbind(T target) {
        target.swipe_refresh = null;
        target.li_shop_order = null;
        target.iv_setting = null;
        target.re_my_shop = null;
        target.tv_login = null;
        target.li_my_friend_circle = null;

        target.my_head = null;

        target.tv_balance = null;
        target.tv_integral = null;
        target.tv_profit = null;
        target.tv_u_money = null;
        target.tv_noDueOrder = null;
        target.li_myshop = null;
        target.ivCode = null;
        target.li_balance = null;
        target.re_coupon = null;
        target.re_invite_firend = null;
        target.li_run_relesa = null;
        target.li_mywork = null;
        target.re_abount = null;
        target.li_zixun = null;
        target.re_authentication = null;
        target.li_address = null;
        target.li_message = null;
        target.my_image = null;
        target.li_waitting_order = null;
    }
}
