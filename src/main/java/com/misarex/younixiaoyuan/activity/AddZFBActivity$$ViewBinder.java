/*
 * Binds the views of AddZFBActivity's layout into its annotated fields and clears them again. bind
 * looks each id up in the given source, casts it to the field's type and assigns it. unbind sets
 * the same ten fields back to null, so the two methods must keep the same field list.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class AddZFBActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.AddZFBActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not of the field's type. A layout missing any of these ten views therefore fails at
        // bind time rather than later with a null field. The quoted string names the field in that
        // error message.
        view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
        view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
        target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
        view = finder.findRequiredView(source, R.id.tv_withdrawMinMoney, "field 'tv_withdrawMinMoney'");
        target.tv_withdrawMinMoney = finder.castView(view, R.id.tv_withdrawMinMoney, "field 'tv_withdrawMinMoney'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
        target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
        view = finder.findRequiredView(source, R.id.et_zfb_number, "field 'et_zfb_number'");
        target.et_zfb_number = finder.castView(view, R.id.et_zfb_number, "field 'et_zfb_number'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the activity drop its view references, so any field added to
        // bind needs a matching line here.
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.btn_goLogin = null;
        target.tv_withdrawMinMoney = null;
        target.tv_balance = null;
        target.et_zfb_number = null;
        target.et_name = null;
        target.et_money = null;
        target.tv = null;
    }
}
