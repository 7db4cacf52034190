/*
 * Binds the detail screen's views into its fields: bind looks up each required view by resource id
 * in source and casts it to the field's type, and unbind sets the same eight fields back to null.
 * bind must run before any bound field is read, and after unbind every bound field is null.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * T is limited to the detail activity or a subclass, so the package-visible fields can be assigned
 * directly.
 */
public class AskDetailActivity$$ViewBinder<T extends AskDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
        target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
        target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
        // The resource id is et_comment while the field is et_commen; the quoted text only names
        // the field in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.et_comment, "field 'et_commen'");
        target.et_commen = finder.castView(view, R.id.et_comment, "field 'et_commen'");
        // view1 is kept as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
        target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
        target.layout_top = null;
        target.tv_more = null;
        target.recycler_view = null;
        target.swipe_refresh = null;
        target.et_commen = null;
        target.view1 = null;
        target.tv_send = null;
    }
}
