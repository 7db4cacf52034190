/*
 * Binds the five views of OrdinaryGoodsActivity's layout to its fields and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks each view up by its id in source and
 * casts it to the field's type. unbind nulls the same five fields, so the activity's field names
 * and view types must stay in step with these lines.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

@SuppressWarnings("unchecked")
public class OrdinaryGoodsActivity$$ViewBinder<T extends OrdinaryGoodsActivity> implements ButterKnife.ViewBinder<T> {
    public OrdinaryGoodsActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes a description that names the field, which the Finder puts in its
        // error when the required view is missing or has another type.
        target.toolbar_text_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.layout_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'");
        target.recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
        target.swipe_refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'"), R.id.swipe_refresh, "field 'swipe_refresh'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.recycler_view = null;
        target.swipe_refresh = null;
    }
}
