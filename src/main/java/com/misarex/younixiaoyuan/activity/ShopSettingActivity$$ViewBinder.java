/*
 * Binds the eight view fields of ShopSettingActivity to their layout views and releases them
 * again. bind looks up each id in the source, casts the view to the field's declared type and
 * assigns it; unbind clears the same fields.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail
   * instead of leaving a null field. The quoted string names that field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_send_money, "field 're_send_money'");
    target.re_send_money = finder.castView(view, R.id.re_send_money, "field 're_send_money'");
    view = finder.findRequiredView(source, R.id.tv_send_money, "field 'tv_send_money'");
    target.tv_send_money = finder.castView(view, R.id.tv_send_money, "field 'tv_send_money'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.iv_shop_pic, "field 'iv_shop_pic'");
    target.iv_shop_pic = finder.castView(view, R.id.iv_shop_pic, "field 'iv_shop_pic'");
    view = finder.findRequiredView(source, R.id.re_pic, "field 're_pic'");
    target.re_pic = finder.castView(view, R.id.re_pic, "field 're_pic'");
    view = finder.findRequiredView(source, R.id.re_name, "field 're_name'");
    target.re_name = finder.castView(view, R.id.re_name, "field 're_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Sets every field bound above back to null so the activity holds no view references after
   * unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.re_send_money = null;
    target.tv_send_money = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.iv_shop_pic = null;
    target.re_pic = null;
    target.re_name = null;
    target.tv_name = null;
  }
}
