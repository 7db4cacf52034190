/*
 * Wires the five views of MyRunReleaseActivity through ButterKnife. bind looks up each id in the
 * source, requires it to be present and casts it to the field's declared type. unbind sets the
 * same five fields back to null, so the activity no longer refers to those views. The quoted field
 * names appear in the messages the finder produces when a view is missing or has the wrong type.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyRunReleaseActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.MyRunReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null, so a layout lacking any of these
    // ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.<MagicIndicator>castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.<TextView>castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.<TextView>castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.<RelativeLayout>castView(view, R.id.layout_top, "field 'layout_top'");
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
