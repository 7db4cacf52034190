/*
 * Looks up each of the chat screen's ten views by resource id and assigns it to the matching field
 * of the activity, then clears those same fields when unbinding. ButterKnife calls bind with a
 * Finder that searches the given source for each id. unbind has to mirror bind field for field, so
 * a view reference is not left behind.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * The bound T extends ChatRoomActivity, so this binder also serves subclasses. It writes the
 * target's fields directly, which is why those fields in ChatRoomActivity are package-private
 * rather than private.
 */
public class ChatRoomActivity$$ViewBinder<T extends ChatRoomActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent from the source, and the quoted description
     * names the field in that error. castView then converts the view to the field's declared type,
     * so a layout widget of another class fails here during binding instead of later.
     */
    @java.lang.Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local holds each looked-up view in turn. No lookup depends on an earlier one,
        // so their order does not matter.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.text_send_comment, "field 'text_send_comment'");
        target.text_send_comment = finder.castView(view, R.id.text_send_comment, "field 'text_send_comment'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
        target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
        view = finder.findRequiredView(source, R.id.layout_edit, "field 'layout_edit'");
        target.layout_edit = finder.castView(view, R.id.layout_edit, "field 'layout_edit'");
        view = finder.findRequiredView(source, R.id.layout_comment, "field 'layout_comment'");
        target.layout_comment = finder.castView(view, R.id.layout_comment, "field 'layout_comment'");
        view = finder.findRequiredView(source, R.id.li_go_top, "field 'li_go_top'");
        target.li_go_top = finder.castView(view, R.id.li_go_top, "field 'li_go_top'");
        view = finder.findRequiredView(source, R.id.tv_no_read_count, "field 'tv_no_read_count'");
        target.tv_no_read_count = finder.castView(view, R.id.tv_no_read_count, "field 'tv_no_read_count'");
    }

    /**
     * Nulls each field that bind assigned, so the activity stops holding the old view hierarchy.
     * Any field added to bind needs a matching line here.
     */
    @java.lang.Override
    public void unbind(T target) {
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.recycler_view = null;
        target.text_send_comment = null;
        target.et_input = null;
        target.layout_edit = null;
        target.layout_comment = null;
        target.li_go_top = null;
        target.tv_no_read_count = null;
    }
}
