/*
 * Binds each annotated view field of a WithDrawalDetail to the view with the same resource id
 * inside source, and clears those fields again. bind looks up every id through the finder, casts
 * the view it finds to the field's declared type and stores it on target. unbind nulls the same
 * sixteen fields, so bind must run before the activity reads any of them, and they are null again
 * after unbind.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * The bound T may be WithDrawalDetail or a subclass, since the binder only writes fields that the
 * activity declares.
 */
public class WithDrawalDetail$$ViewBinder<T extends WithDrawalDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field description is only used in the exception ButterKnife throws when the
        // id is missing from source or the view cannot be cast. A layout that lacks any of these
        // ids therefore fails here at bind time, not later with a null field.
        target.toolbar_text_right = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        // castView returns the field's own type, so the view with this id must be a RelativeLayout
        // or a subclass for the assignment to succeed.
        target.layout_top = finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'");
        target.tv_ftlTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_ftlTime, "field 'tv_ftlTime'"), R.id.tv_ftlTime, "field 'tv_ftlTime'");
        target.tv_state1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_state1, "field 'tv_state1'"), R.id.tv_state1, "field 'tv_state1'");
        target.tv_state2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_state2, "field 'tv_state2'"), R.id.tv_state2, "field 'tv_state2'");
        target.tv_state3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_state3, "field 'tv_state3'"), R.id.tv_state3, "field 'tv_state3'");
        target.tv_state4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_state4, "field 'tv_state4'"), R.id.tv_state4, "field 'tv_state4'");
        // iv_success is the one ImageView among these fields; the others are TextViews apart from
        // layout_top.
        target.iv_success = finder.castView((View) finder.findRequiredView(source, R.id.iv_success, "field 'iv_success'"), R.id.iv_success, "field 'iv_success'");
        target.tv_fail = finder.castView((View) finder.findRequiredView(source, R.id.tv_fail, "field 'tv_fail'"), R.id.tv_fail, "field 'tv_fail'");
        target.tv_wtTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_wtTime, "field 'tv_wtTime'"), R.id.tv_wtTime, "field 'tv_wtTime'");
        target.tv_arriveTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_arriveTime, "field 'tv_arriveTime'"), R.id.tv_arriveTime, "field 'tv_arriveTime'");
        target.tv_number = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
        target.tv_accounts = finder.castView((View) finder.findRequiredView(source, R.id.tv_accounts, "field 'tv_accounts'"), R.id.tv_accounts, "field 'tv_accounts'");
        target.tv_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
        target.tv_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the activity holds no reference to the old
        // view tree once unbind runs.
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.tv_ftlTime = null;
        target.tv_state1 = null;
        target.tv_state2 = null;
        target.tv_state3 = null;
        target.tv_state4 = null;
        target.iv_success = null;
        target.tv_fail = null;
        target.tv_wtTime = null;
        target.tv_arriveTime = null;
        target.tv_number = null;
        target.tv_accounts = null;
        target.tv_money = null;
        target.tv_type = null;
    }
}
