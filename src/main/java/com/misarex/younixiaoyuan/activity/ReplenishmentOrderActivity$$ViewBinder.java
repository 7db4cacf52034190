/*
 * Binds and releases the view fields of ReplenishmentOrderActivity by resource ID. bind looks up
 * each required view in the source, casts it to the field's declared type and assigns it. unbind
 * nulls the same five fields so the activity stops holding views. The quoted strings name the
 * field in the error raised when a view is missing or has the wrong type.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReplenishmentOrderActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.ReplenishmentOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
  }

  @Override
  public void unbind(T target) {
    target.view_pager = null;
    target.magic_indicator = null;
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
  }
}
