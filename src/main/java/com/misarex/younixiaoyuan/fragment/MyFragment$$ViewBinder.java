/*
 * Wires the 26 view fields of MyFragment to their layout views and releases them again. bind looks
 * up each id in source through the Finder, casts the found view to the field's declared type and
 * writes it straight into the target. unbind sets the same 26 fields back to null. Both methods
 * must list the same fields, in step with the @Bind annotations in MyFragment, and bind has to run
 * before the fragment touches any of these fields.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.widget.CircleImageView;

/**
 * T is bounded by MyFragment so the binder can assign its fields directly. That only compiles
 * because both classes share a package and the fields carry no private modifier.
 */
public class MyFragment$$ViewBinder<T extends com.misarex.younixiaoyuan.fragment.MyFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails when an id is absent from source, and
     * castView fails when the view has another type. The quoted field description in each call is
     * the name ButterKnife reports in that error. The assignments run in order, so a failure
     * part-way leaves the later fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The same pattern repeats for every field: find by id, cast to the field type, assign.
        // For example, if the layout's my_head view were a plain ImageView, castView would fail
        // here, since the field is a CircleImageView.
        target.my_head = (CircleImageView) finder.castView((View)
                (finder.findRequiredView(source, R.id.my_head,
                        "field 'my_head'")), R.id.my_head, "field 'my_head'");
        target.iv_my_sex = (ImageView) finder.castView((View) (finder
                .findRequiredView(source, R.id.iv_my_sex, "field " +
                        "'iv_my_sex'")), R.id.iv_my_sex, "field 'iv_my_sex'");
        // The cast types follow the declarations in MyFragment: the re_ fields are
        // RelativeLayouts, the li_ fields LinearLayouts and the tv_ fields TextViews. Changing a
        // view's type in the layout means changing both the field and the cast here.
        target.li_authentication = (LinearLayout) finder.castView((View)
                (finder.findRequiredView(source, R.id.li_authentication,
                        "field 'li_authentication'")), R.id
                .li_authentication, "field 'li_authentication'");
        target.tv_authentication = (TextView) finder.castView((View) (
                finder.findRequiredView(source, R.id.tv_authentication,
                        "field 'tv_authentication'")), R.id
                .tv_authentication, "field 'tv_authentication'");
        target.tv_coupon = (TextView) finder.castView((View) (finder
                .findRequiredView(source, R.id.tv_coupon, "field " +
                        "'tv_coupon'")), R.id.tv_coupon, "field 'tv_coupon'");
        target.tv_phone = (TextView) finder.castView((View) (finder
                .findRequiredView(source, R.id.tv_phone, "field " +
                        "'tv_phone'")), R.id.tv_phone, "field 'tv_phone'");
        target.tv_balance = (TextView) finder.castView((View) (finder
                .findRequiredView(source, R.id.tv_balance, "field " +
                        "'tv_balance'")), R.id.tv_balance, "field 'tv_balance'");
        target.tv_integral = (TextView) finder.castView((View) (finder
                .findRequiredView(source, R.id.tv_integral, "field " +
                        "'tv_integral'")), R.id.tv_integral, "field 'tv_integral'");
        target.tv_u_money = (TextView) finder.castView((View) (finder
                .findRequiredView(source, R.id.tv_u_money, "field " +
                        "'tv_u_money'")), R.id.tv_u_money, "field 'tv_u_money'");
        target.re_goLogin = (RelativeLayout) finder.castView((View) (finder
                .findRequiredView(source, R.id.re_goLogin, "field " +
                        "'re_goLogin'")), R.id.re_goLogin, "field 're_goLogin'");
        target.li_u_coin = (LinearLayout) finder.castView((View) (finder
                .findRequiredView(source, R.id.li_u_coin, "field " +
                        "'li_u_coin'")), R.id.li_u_coin, "field 'li_u_coin'");
        target.re_order = (RelativeLayout) finder.castView((View) (finder
                .findRequiredView(source, R.id.re_order, "field " +
                        "'re_order'")), R.id.re_order, "field 're_order'");
        target.re_coupon = (RelativeLayout) finder.castView((View) (finder
                .findRequiredView(source, R.id.re_coupon, "field " +
                        "'re_coupon'")), R.id.re_coupon, "field 're_coupon'");
        target.re_password = (RelativeLayout) finder.castView((View) (finder
                .findRequiredView(source, R.id.re_password, "field " +
                        "'re_password'")), R.id.re_password, "field 're_password'");
        target.re_vip = (RelativeLayout) finder.castView((View) (finder
                .findRequiredView(source, R.id.re_vip, "field 're_vip'")),
                R.id.re_vip, "field 're_vip'");
        target.tv_user_name = (TextView) finder.castView((View) (finder
                .findRequiredView(source, R.id.tv_user_name, "field " +
                        "'tv_user_name'")), R.id.tv_user_name, "field 'tv_user_name'");
        target.li_balance = (LinearLayout) finder.castView((View) (finder
                .findRequiredView(source, R.id.li_balance, "field " +
                        "'li_balance'")), R.id.li_balance, "field 'li_balance'");
        target.tv_order = (TextView) finder.castView((View) (finder
                .findRequiredView(source, R.id.tv_order, "field 'tv_order'")),
                R.id.tv_order, "field 'tv_order'");
        target.tv_vip = (TextView) finder.castView((View) (finder
                .findRequiredView(source, R.id.tv_vip, "field 'tv_vip'")),
                R.id.tv_vip, "field 'tv_vip'");
        target.re_authentication = (RelativeLayout) finder.castView((View)
                (finder.findRequiredView(source, R.id.re_authentication,
                        "field 're_authentication'")), R.id
                .re_authentication, "field 're_authentication'");
        target.re_abount = (RelativeLayout) finder.castView((View) (
                finder.findRequiredView(source, R.id.re_abount, "field " +
                        "'re_abount'")), R.id.re_abount, "field 're_abount'");
        target.re_invite_firend = (RelativeLayout) finder.castView((View) (
                finder.findRequiredView(source, R.id.re_invite_firend,
                        "field 're_invite_firend'")), R.id
                .re_invite_firend, "field 're_invite_firend'");
        // banner is cast to the XBanner widget, which MyFragment.setupViews resizes and configures
        // right after binding.
        target.banner = (XBanner) finder.castView((View) (finder
                .findRequiredView(source, R.id.banner, "field 'banner'")),
                R.id.banner, "field 'banner'");
        target.li_integral = (LinearLayout) finder.castView((View) (
                finder.findRequiredView(source, R.id.li_integral, "field " +
                        "'li_integral'")), R.id.li_integral, "field 'li_integral'");
        target.re_firend_circle = (RelativeLayout) finder.castView((View) (
                finder.findRequiredView(source, R.id.re_firend_circle,
                        "field 're_firend_circle'")),
                R.id.re_firend_circle, "field 're_firend_circle'");
        // swipe_refresh is the last lookup. MyFragment.setListeners installs its refresh listener
        // and so depends on this assignment having succeeded.
        target.swipe_refresh = (SwipeRefreshLayout) finder.castView((View) (
                finder.findRequiredView(source, R.id.swipe_refresh, "field " +
                        "'swipe_refresh'")), R.id.swipe_refresh, "field " +
                "'swipe_refresh'");
    }

    /**
     * Drops all 26 view references held by the target. Any field added to bind needs a matching
     * null here, or the old view stays reachable through the fragment.
     */
    @Override
    public void unbind(T target) {
        target.my_head = null;
        target.iv_my_sex = null;
        target.li_authentication = null;
        target.tv_authentication = null;
        target.tv_coupon = null;
        target.tv_phone = null;
        target.tv_balance = null;
        target.tv_integral = null;
        target.tv_u_money = null;
        target.re_goLogin = null;
        target.li_u_coin = null;
        target.re_order = null;
        target.re_coupon = null;
        target.re_password = null;
        target.re_vip = null;
        target.tv_user_name = null;
        target.li_balance = null;
        target.tv_order = null;
        target.tv_vip = null;
        target.re_authentication = null;
        target.re_abount = null;
        target.re_invite_firend = null;
        target.banner = null;
        target.li_integral = null;
        target.re_firend_circle = null;
        // After this the fields are null, so fragment code that touches them must run between bind
        // and unbind.
        target.swipe_refresh = null;
    }
}
