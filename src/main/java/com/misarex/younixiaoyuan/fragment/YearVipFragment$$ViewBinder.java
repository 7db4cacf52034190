/*
 * Binds the year card layout and the two price text views of the fragment to their layout ids,
 * casting each to its declared type, and clears all three fields on unbind. The string passed with
 * each id names the field in the error raised when a view is missing or has another type.
 */
package com.misarex.younixiaoyuan.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class YearVipFragment$$ViewBinder<T extends YearVipFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.re_year_card, "field 're_year_card'");
        target.re_year_card = (RelativeLayout) finder.castView(view, R.id.re_year_card, "field 're_year_card'");
        view = finder.findRequiredView(source, R.id.tv_year_money, "field 'tv_year_money'");
        target.tv_year_money = (TextView) finder.castView(view, R.id.tv_year_money, "field 'tv_year_money'");
        view = finder.findRequiredView(source, R.id.tv_now_money, "field 'tv_now_money'");
        target.tv_now_money = (TextView) finder.castView(view, R.id.tv_now_money, "field 'tv_now_money'");
    }

    @Override
    public void unbind(T target) {
        target.re_year_card = null;
        target.tv_year_money = null;
        target.tv_now_money = null;
    }
}
