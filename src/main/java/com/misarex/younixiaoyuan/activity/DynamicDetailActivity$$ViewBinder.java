/*
 * Binds the seven view fields of DynamicDetailActivity that carry @Bind to views found in the
 * given source, and sets them back to null on unbind. bind must run before the activity touches
 * any of these fields, and each lookup fails at once if its id is missing.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.like.LikeButton;
import com.misarex.younixiaoyuan.R;

/**
 * The generic T lets this binder serve DynamicDetailActivity and any subclass. bind writes the
 * activity fields directly, so those fields cannot be private.
 */
public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each line finds a required view by id and casts it to the field's type. The quoted field
        // name only appears in the error raised when the view is absent or has the wrong type.
        target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.layout_top = finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'");
        target.recycler_view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
        target.swipe_refresh = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'"), R.id.swipe_refresh, "field 'swipe_refresh'");
        target.tv_send = finder.castView((View) finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'"), R.id.tv_send, "field 'tv_send'");
        target.like = finder.castView((View) finder.findRequiredView(source, R.id.like, "field 'like'"), R.id.like, "field 'like'");
        target.et_input = finder.castView((View)finder.findRequiredView(source, R.id.et_input,"field 'et_input'"),R.id.et_input,"field 'et_input'");
    }

    /**
    * Unbind views from the target Activity.
    */
    @Override
    public void unbind(T target) {
        // After unbind, any use of these fields before another bind throws a NullPointerException.
        target.toolbar_title = null;
        target.layout_top = null;
        target.recycler_view = null;
        target.swipe_refresh = null;
        target.tv_send = null;
        target.like = null;
        target.et_input = null;
    }
}
