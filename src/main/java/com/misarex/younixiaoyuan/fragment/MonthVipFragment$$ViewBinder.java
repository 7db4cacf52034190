/*
 * Binds the card layout and two price text views of the monthly VIP layout into MonthVipFragment's
 * fields. bind looks up each required id and casts it; unbind nulls the same three fields.
 */
package com.misarex.younixiaoyuan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class MonthVipFragment$$ViewBinder<T extends MonthVipFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_mouth_card, "field 're_mouth_card'");
    target.re_mouth_card = finder.castView(view, R.id.re_mouth_card, "field 're_mouth_card'");
    view = finder.findRequiredView(source, R.id.tv_mouth_money, "field 'tv_mouth_money'");
    target.tv_mouth_money = finder.castView(view, R.id.tv_mouth_money, "field 'tv_mouth_money'");
    view = finder.findRequiredView(source, R.id.tv_now_money, "field 'tv_now_money'");
    target.tv_now_money = finder.castView(view, R.id.tv_now_money, "field 'tv_now_money'");
  }

  /**
   * Clears every field bind set. It must list the same fields as bind.
   */
  @Override public void unbind(T target) {
    target.re_mouth_card = null;
    target.tv_mouth_money = null;
    target.tv_now_money = null;
  }
}
