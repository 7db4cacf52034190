/*
 * Binds the ten view fields of PayPostageActivity to their layout views by resource ID and clears
 * them again on unbind, writing the package-visible fields directly.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class PayPostageActivity$$ViewBinder<T extends PayPostageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails with the given description if the
   * ID is absent from source. castView then casts the view to the field's declared type. A layout
   * missing any of these IDs stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.timeView, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.timeView, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_runMoney, "field 'tv_runMoney'");
    target.tv_runMoney = finder.castView(view, R.id.tv_runMoney, "field 'tv_runMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
  }

  /**
   * Sets every bound field to null so the activity no longer holds those views. This method must
   * list the same fields as bind, so any field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.timeView = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_runMoney = null;
    target.tv_order_num = null;
    target.btn_goLogin = null;
  }
}
