/*
 * Connects the seven view fields of DistributionVipActivity to views in its layout. bind looks
 * each one up by resource id in the source and casts it into the matching field, and unbind clears
 * the same seven fields.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class DistributionVipActivity$$ViewBinder<T extends DistributionVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each view is found and then cast before
        // the next lookup starts.
        View view;
        // findRequiredView throws an exception naming the field if the id is not in the source, so
        // binding stops at the first missing view. castView fails the same way when the view's
        // class does not fit the field's type.
        view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
        view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
        target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
        view = finder.findRequiredView(source, R.id.re_year_card, "field 're_year_card'");
        target.re_year_card = finder.castView(view, R.id.re_year_card, "field 're_year_card'");
        view = finder.findRequiredView(source, R.id.tv_year_money, "field 'tv_year_money'");
        target.tv_year_money = finder.castView(view, R.id.tv_year_money, "field 'tv_year_money'");
        view = finder.findRequiredView(source, R.id.tv_now_money, "field 'tv_now_money'");
        target.tv_now_money = finder.castView(view, R.id.tv_now_money, "field 'tv_now_money'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity no longer holds its views, and any later use of these fields
        // throws a NullPointerException.
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.btn_goLogin = null;
        target.re_year_card = null;
        target.tv_year_money = null;
        target.tv_now_money = null;
    }
}
