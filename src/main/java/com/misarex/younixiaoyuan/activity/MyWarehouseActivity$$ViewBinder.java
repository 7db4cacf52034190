/*
 * Binds the seven views MyWarehouseActivity uses through ButterKnife. bind finds each required id
 * in the source and casts it to the declared field type, and unbind sets the same seven fields
 * back to null. The left and right RecyclerViews, the floating right title, the empty-state layout
 * and both buttons that open the stock screen are all bound here. Any layout used with this
 * activity must therefore contain every one of these ids.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class MyWarehouseActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.MyWarehouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding stops with an error at the first of these ids that the layout lacks.
    view = finder.findRequiredView(source, R.id.rec_left, "field 'recLeft'");
    target.recLeft = finder.<RecyclerView>castView(view, R.id.rec_left, "field 'recLeft'");
    view = finder.findRequiredView(source, R.id.rec_right, "field 'recRight'");
    target.recRight = finder.<RecyclerView>castView(view, R.id.rec_right, "field 'recRight'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.<TextView>castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.<TextView>castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_go_strock, "field 'tv_go_strock'");
    target.tv_go_strock = finder.<TextView>castView(view, R.id.tv_go_strock, "field 'tv_go_strock'");
    view = finder.findRequiredView(source, R.id.re_null, "field 're_null'");
    target.re_null = finder.<RelativeLayout>castView(view, R.id.re_null, "field 're_null'");
    view = finder.findRequiredView(source, R.id.tv_go_buy, "field 'tv_go_buy'");
    target.tv_go_buy = finder.<TextView>castView(view, R.id.tv_go_buy, "field 'tv_go_buy'");
  }

  @Override
  public void unbind(T target) {
    target.recLeft = null;
    target.recRight = null;
    target.rightTitle = null;
    target.toolbar_title = null;
    target.tv_go_strock = null;
    target.re_null = null;
    target.tv_go_buy = null;
  }
}
