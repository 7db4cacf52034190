/*
 * Copies ShopOrderDetailActivity's views out of an inflated hierarchy into its fields, and later
 * clears them. bind does one lookup per field. Finder.findRequiredView resolves the resource id
 * inside source, and Finder.castView casts the result to the field's declared type. The quoted
 * description names the field in the error ButterKnife raises when a view is missing or has the
 * wrong type. unbind sets the same thirty fields back to null, so the activity no longer holds its
 * views.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * The type bound admits the activity or any subclass. The fields are written directly, so they
 * must stay non-private in ShopOrderDetailActivity.
 */
public class ShopOrderDetailActivity$$ViewBinder<T extends ShopOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must be present in source. One missing view stops binding at that line, and the
     * fields after it stay unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each castView call infers its target type from the
        // field on the left of the assignment.
        View view;
        // The lookup and the cast are separate calls. A view can exist under the right id and
        // still fail the cast if the layout declares a different widget class.
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
        target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.tv_s, "field 'tv_s'");
        target.tv_s = finder.castView(view, R.id.tv_s, "field 'tv_s'");
        view = finder.findRequiredView(source, R.id.li_no_pay, "field 'li_no_pay'");
        target.li_no_pay = finder.castView(view, R.id.li_no_pay, "field 'li_no_pay'");
        view = finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'");
        target.tv_customer = finder.castView(view, R.id.tv_customer, "field 'tv_customer'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
        target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_pay_away, "field 'tv_pay_away'");
        target.tv_pay_away = finder.castView(view, R.id.tv_pay_away, "field 'tv_pay_away'");
        view = finder.findRequiredView(source, R.id.li_bottom, "field 'li_bottom'");
        target.li_bottom = finder.castView(view, R.id.li_bottom, "field 'li_bottom'");
        view = finder.findRequiredView(source, R.id.li_send_info, "field 'li_send_info'");
        target.li_send_info = finder.castView(view, R.id.li_send_info, "field 'li_send_info'");
        view = finder.findRequiredView(source, R.id.tv_confirmation, "field 'tv_confirmation'");
        target.tv_confirmation = finder.castView(view, R.id.tv_confirmation, "field 'tv_confirmation'");
        // This is the only RecyclerView binding. The activity attaches its layout manager and
        // adapter to it after binding, so it must be non-null by then.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.li_send_code, "field 'li_send_code'");
        target.li_send_code = finder.castView(view, R.id.li_send_code, "field 'li_send_code'");
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'");
        target.tv_send_code = finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
        view = finder.findRequiredView(source, R.id.iv_myself, "field 'iv_myself'");
        target.iv_myself = finder.castView(view, R.id.iv_myself, "field 'iv_myself'");
        view = finder.findRequiredView(source, R.id.tv_yuliu_phone, "field 'tv_yuliu_phone'");
        target.tv_yuliu_phone = finder.castView(view, R.id.tv_yuliu_phone, "field 'tv_yuliu_phone'");
        view = finder.findRequiredView(source, R.id.tv_ziqu_time, "field 'tv_ziqu_time'");
        target.tv_ziqu_time = finder.castView(view, R.id.tv_ziqu_time, "field 'tv_ziqu_time'");
        view = finder.findRequiredView(source, R.id.tv_owenr_address, "field 'tv_owenr_address'");
        target.tv_owenr_address = finder.castView(view, R.id.tv_owenr_address, "field 'tv_owenr_address'");
        view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tv_send_time'");
        target.tv_send_time = finder.castView(view, R.id.tv_send_time, "field 'tv_send_time'");
        // The resource id and the field name differ here: tv_pay_time fills timeView. Error text
        // from this lookup names timeView, not the id.
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.tv_pay_time, "field 'timeView'");
        view = finder.findRequiredView(source, R.id.tv_pay_cancel, "field 'tv_pay_cancel'");
        target.tv_pay_cancel = finder.castView(view, R.id.tv_pay_cancel, "field 'tv_pay_cancel'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'iv_phone'");
        target.iv_phone = finder.castView(view, R.id.iv_phone, "field 'iv_phone'");
        view = finder.findRequiredView(source, R.id.iv_phone1, "field 'iv_phone1'");
        target.iv_phone1 = finder.castView(view, R.id.iv_phone1, "field 'iv_phone1'");
        view = finder.findRequiredView(source, R.id.li_onwer_info, "field 'li_onwer_info'");
        target.li_onwer_info = finder.castView(view, R.id.li_onwer_info, "field 'li_onwer_info'");
        view = finder.findRequiredView(source, R.id.li_vip, "field 'li_vip'");
        target.li_vip = finder.castView(view, R.id.li_vip, "field 'li_vip'");
        view = finder.findRequiredView(source, R.id.tv_vip_money, "field 'tv_vip_money'");
        target.tv_vip_money = finder.castView(view, R.id.tv_vip_money, "field 'tv_vip_money'");
        // The toolbar title is looked up in the same source as the body views. The activity layout
        // must therefore contain it, not only a separate toolbar layout.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    }

    /**
     * Nulls the fields in the same order bind assigned them.
     */
    @Override
    public void unbind(T target) {
        // Once this runs, any callback that still writes these fields (a network reply or a
        // countdown tick) sees null. Code that can outlive the views must not assume they are set.
        target.tv_pay = null;
        target.tv_state = null;
        target.tv_s = null;
        target.li_no_pay = null;
        target.tv_customer = null;
        target.tv_tip = null;
        target.tv_address = null;
        target.tv_no = null;
        target.tv_time = null;
        target.tv_pay_away = null;
        target.li_bottom = null;
        target.li_send_info = null;
        target.tv_confirmation = null;
        target.recycler_view = null;
        target.li_send_code = null;
        target.tv_send_code = null;
        target.iv_myself = null;
        target.tv_yuliu_phone = null;
        target.tv_ziqu_time = null;
        target.tv_owenr_address = null;
        target.tv_send_time = null;
        target.timeView = null;
        target.tv_pay_cancel = null;
        target.tv_shop_name = null;
        target.iv_phone = null;
        target.iv_phone1 = null;
        target.li_onwer_info = null;
        target.li_vip = null;
        target.tv_vip_money = null;
        target.toolbar_title = null;
    }
}
