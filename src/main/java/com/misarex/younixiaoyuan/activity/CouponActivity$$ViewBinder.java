/*
 * Copies views from CouponActivity's inflated layout into its five annotated fields and clears
 * them again. bind finds each view by resource id through the Finder, casts it to the field's
 * declared type and assigns it. unbind nulls the same five fields. bind must run before any code
 * that reads these fields, or they are still null.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import com.misarex.younixiaoyuan.R;

public class CouponActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.CouponActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a missing id or a failed cast can be traced
        // back to the field it was meant for.
        view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
        target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references stops the target from keeping the view tree alive after
        // unbinding.
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.view_pager = null;
        target.magic_indicator = null;
    }
}
