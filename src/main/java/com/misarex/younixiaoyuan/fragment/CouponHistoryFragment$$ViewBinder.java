/*
 * Connects CouponHistoryFragment's list and refresh fields to views in its layout. bind looks up
 * each view by id and casts it into the target field, and unbind sets both fields back to null.
 */
package com.misarex.younixiaoyuan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class CouponHistoryFragment$$ViewBinder<T extends CouponHistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, quoting the given field description, when the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
        target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    }

    @Override
    public void unbind(T target) {
        target.recycler_view = null;
        target.swipe_refresh = null;
    }
}
