/*
 * Copies view references from the activity's layout into the fields of a SendOrderActivity and
 * clears them again later. bind looks up each id through the Finder, which throws when a required
 * view is missing, then casts the view to the field's widget type and assigns it. unbind sets the
 * same twenty-three fields back to null. A field added to one method must also be added to the
 * other, and the activity's fields cannot be private, because they are assigned from this separate
 * class.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * The type parameter lets one binder serve SendOrderActivity and any subclass of it. The Finder
 * and source together decide where each view is looked up, so bind works the same way whichever
 * root object is passed.
 */
public class SendOrderActivity$$ViewBinder<T extends SendOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line passes the field description twice. findRequiredView uses it in the error for
        // a missing id, and castView uses it in the error when the view found is not of the cast
        // type. If one line throws, binding stops there, and every field assigned after it stays
        // null.
        target.toolbar_title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.layout_top = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'");
        target.toolbar_text_right = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.li_tag = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.li_tag, "field 'li_tag'"), R.id.li_tag, "field 'li_tag'");
        target.re_time = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.re_time, "field 're_time'"), R.id.re_time, "field 're_time'");
        target.tv_time = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.re_sex = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.re_sex, "field 're_sex'"), R.id.re_sex, "field 're_sex'");
        target.tv_sex = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
        target.re_address = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.re_address, "field 're_address'"), R.id.re_address, "field 're_address'");
        target.re_thank_money = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.re_thank_money, "field 're_thank_money'"), R.id.re_thank_money, "field 're_thank_money'");
        target.re_protect_money = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.re_protect_money, "field 're_protect_money'"), R.id.re_protect_money, "field 're_protect_money'");
        target.re_coupon = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.re_coupon, "field 're_coupon'"), R.id.re_coupon, "field 're_coupon'");
        target.tv_order_name_phone = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_name_phone, "field 'tv_order_name_phone'"), R.id.tv_order_name_phone, "field 'tv_order_name_phone'");
        target.tv_number = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
        target.tv_order = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'"), R.id.tv_order, "field 'tv_order'");
        target.tv_thank_money = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_thank_money, "field 'tv_thank_money'"), R.id.tv_thank_money, "field 'tv_thank_money'");
        target.tv_all_money = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money'"), R.id.tv_all_money, "field 'tv_all_money'");
        target.tv_protect_money = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_protect_money, "field 'tv_protect_money'"), R.id.tv_protect_money, "field 'tv_protect_money'");
        target.tv_order_basics_money = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_basics_money, "field 'tv_order_basics_money'"), R.id.tv_order_basics_money, "field 'tv_order_basics_money'");
        target.tv_confirm = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'"), R.id.tv_confirm, "field 'tv_confirm'");
        // et_content is the only field cast to EditText. The activity reads its text as the order
        // content and limits its length with a watcher.
        target.et_content = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
        target.tv_font = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_font, "field 'tv_font'"), R.id.tv_font, "field 'tv_font'");
        target.tv_coupon = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'"), R.id.tv_coupon, "field 'tv_coupon'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any code in the activity that still touches these fields, such as a late
        // network callback that writes text, gets a NullPointerException.
        target.toolbar_title = null;
        target.layout_top = null;
        target.toolbar_text_right = null;
        target.li_tag = null;
        target.re_time = null;
        target.tv_time = null;
        target.re_sex = null;
        target.tv_sex = null;
        target.re_address = null;
        target.re_thank_money = null;
        target.re_protect_money = null;
        target.re_coupon = null;
        target.tv_order_name_phone = null;
        target.tv_number = null;
        target.tv_order = null;
        target.tv_thank_money = null;
        target.tv_all_money = null;
        target.tv_protect_money = null;
        target.tv_order_basics_money = null;
        target.tv_confirm = null;
        target.et_content = null;
        target.tv_font = null;
        target.tv_coupon = null;
    }
}
