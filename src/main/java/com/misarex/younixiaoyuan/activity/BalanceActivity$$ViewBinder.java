/*
 * Fills the @Bind view fields of a BalanceActivity from a layout, and clears them again. bind
 * looks up each id in source through the ButterKnife Finder, casts the found view to the field's
 * declared type and assigns it. unbind sets the same twelve fields back to null. Every field
 * assigned in bind has a matching null assignment in unbind, so a field added to BalanceActivity
 * needs an entry in both methods.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class BalanceActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not of the field's type; the quoted field text only labels that error.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.re_add_bank_card, "field 're_add_bank_card'");
    target.re_add_bank_card = finder.castView(view, R.id.re_add_bank_card, "field 're_add_bank_card'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_stayIncome, "field 'tv_stayIncome'");
    target.tv_stayIncome = finder.castView(view, R.id.tv_stayIncome, "field 'tv_stayIncome'");
    view = finder.findRequiredView(source, R.id.tv_totalIncome, "field 'tv_totalIncome'");
    target.tv_totalIncome = finder.castView(view, R.id.tv_totalIncome, "field 'tv_totalIncome'");
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw'");
    target.tv_withdraw = finder.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'");
    view = finder.findRequiredView(source, R.id.tv_bankCard, "field 'tv_bankCard'");
    target.tv_bankCard = finder.castView(view, R.id.tv_bankCard, "field 'tv_bankCard'");
    view = finder.findRequiredView(source, R.id.re_bank_top, "field 're_bank_top'");
    target.re_bank_top = finder.castView(view, R.id.re_bank_top, "field 're_bank_top'");
    // Both li_nocard and re_bank_top are bound because BalanceActivity switches visibility between
    // them.
    view = finder.findRequiredView(source, R.id.li_nocard, "field 'li_nocard'");
    target.li_nocard = finder.castView(view, R.id.li_nocard, "field 'li_nocard'");
    view = finder.findRequiredView(source, R.id.re_add_zfb, "field 're_add_zfb'");
    target.re_add_zfb = finder.castView(view, R.id.re_add_zfb, "field 're_add_zfb'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references stops the activity from holding on to its old views once it is
    // unbound.
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.re_add_bank_card = null;
    target.tv_balance = null;
    target.tv_stayIncome = null;
    target.tv_totalIncome = null;
    target.tv_withdraw = null;
    target.tv_bankCard = null;
    target.re_bank_top = null;
    target.li_nocard = null;
    target.re_add_zfb = null;
  }
}
