/*
 * Connects the fields of a ReleaseDynamicsActivity to its layout. bind looks up each required view
 * by resource id in the source and casts it into the matching target field. unbind sets the same
 * five fields back to null, so the target no longer holds those views.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.widget.MyGridView;

public class  ReleaseDynamicsActivity$$ViewBinder<T extends  ReleaseDynamicsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, quoting the field description, when an id is missing from the
     * inflated layout, so every id listed here must exist in it. castView then converts the view
     * to the type of the field it is assigned to.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
        view = finder.findRequiredView(source, R.id.my_goods_GV, "field 'my_goods_GV'");
        target.my_goods_GV = finder.castView(view, R.id.my_goods_GV, "field 'my_goods_GV'");
        view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    }

    /**
     * Clears exactly the fields that bind sets. A field added to bind needs a matching null here.
     */
    @Override public void unbind(T target) {
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.my_goods_GV = null;
        target.edit = null;
    }
}
