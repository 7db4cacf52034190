/*
 * Fills and clears the six view fields of AboutActivity. bind looks up each view by its resource
 * id in the given source, casts it to the field's widget type and stores it in the field. unbind
 * sets the same fields back to null so the activity no longer holds its views.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class  AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object source) {
        // findRequiredView fails with the quoted field text if the id is missing from the source,
        // and castView checks the widget type, so a layout that drops or retypes one of these
        // views fails here.
        activity.toolbar_text_right = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'");
        activity.toolbar_title = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        activity.layout_top = (RelativeLayout)finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'");
        activity.li_send_order = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.li_send_order, "field 'li_send_order'"), R.id.li_send_order, "field 'li_send_order'");
        activity.li_rider = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.li_rider, "field 'li_rider'"), R.id.li_rider, "field 'li_rider'");
        activity.li_contact = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.li_contact, "field 'li_contact'"), R.id.li_contact, "field 'li_contact'");
    }

    @Override
    public void unbind(T activity) {

        // Clears each field that bind sets; a field added to bind should also be cleared here.
        activity.toolbar_text_right = null;
        activity.toolbar_title = null;
        activity.layout_top = null;
        activity.li_send_order = null;
        activity.li_rider = null;
        activity.li_contact = null;
    }
}
