/*
 * Lets ButterKnife fill and clear the three view fields of YearVipFragment1. bind finds each view
 * by id in the source and casts it into the target field, and unbind nulls the same fields.
 */
package com.misarex.younixiaoyuan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class YearVipFragment1$$ViewBinder<T extends YearVipFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time, naming the field, if the inflated layout lacks this id.
    view = finder.findRequiredView(source, R.id.re_year_card, "field 're_year_card'");
    target.re_year_card = finder.castView(view, R.id.re_year_card, "field 're_year_card'");
    view = finder.findRequiredView(source, R.id.tv_year_money, "field 'tv_year_money'");
    target.tv_year_money = finder.castView(view, R.id.tv_year_money, "field 'tv_year_money'");
    view = finder.findRequiredView(source, R.id.tv_now_money, "field 'tv_now_money'");
    target.tv_now_money = finder.castView(view, R.id.tv_now_money, "field 'tv_now_money'");
  }

  /**
   * Clears exactly the fields bind set, so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.re_year_card = null;
    target.tv_year_money = null;
    target.tv_now_money = null;
  }
}
