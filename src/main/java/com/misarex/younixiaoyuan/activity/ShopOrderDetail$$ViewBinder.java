/*
 * Connects each view field of ShopOrderDetail to the view with the matching resource id, and later
 * clears those fields. bind looks up eighteen ids in source through the finder and casts each view
 * to its field's declared type. unbind sets the same eighteen fields to null. After that the
 * activity holds no reference to any of these views, and calling a method on one of them throws
 * NullPointerException.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * Typed on T so the same binder also serves subclasses of ShopOrderDetail. The fields it writes
 * must be visible from this package, so they cannot be private in the activity.
 */
public class ShopOrderDetail$$ViewBinder<T extends ShopOrderDetail> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines first finds a required view, which fails with the quoted field description
   * when the id is absent from the layout, and then casts it to the field's type.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view to the cast on the next
    // line.
    View view;
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.li_no_pay, "field 'li_no_pay'");
    target.li_no_pay = finder.castView(view, R.id.li_no_pay, "field 'li_no_pay'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_pay_away, "field 'tv_pay_away'");
    target.tv_pay_away = finder.castView(view, R.id.tv_pay_away, "field 'tv_pay_away'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_s, "field 'tv_s'");
    target.tv_s = finder.castView(view, R.id.tv_s, "field 'tv_s'");
    view = finder.findRequiredView(source, R.id.tv_confirmation, "field 'tv_confirmation'");
    target.tv_confirmation = finder.castView(view, R.id.tv_confirmation, "field 'tv_confirmation'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'");
    target.tv_customer = finder.castView(view, R.id.tv_customer, "field 'tv_customer'");
    // The layout id tv_time_pay feeds the field timeView, so here the id and the field name
    // differ, unlike in every other binding.
    view = finder.findRequiredView(source, R.id.tv_time_pay, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.tv_time_pay, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Clears exactly the fields that bind sets, in the same order. A field added to bind needs a
   * matching line here, or the activity keeps a reference to that view.
   */
  @Override 
  public void unbind(T target) {
    target.layout_top = null;
    target.li_no_pay = null;
    target.recycler_view = null;
    target.tv_shop_name = null;
    target.tv_money = null;
    target.tv_no = null;
    target.tv_time = null;
    target.tv_pay_away = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_state = null;
    target.tv_s = null;
    target.tv_confirmation = null;
    target.tv_pay = null;
    target.tv_cancel = null;
    target.tv_customer = null;
    target.timeView = null;
    target.back = null;
  }
}
