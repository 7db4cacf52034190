/*
 * Binds the views of a ToolFragment to its layout. bind looks up ten views by resource id in the
 * source, casts each to its field's type and stores it on the target. unbind sets the same ten
 * fields back to null. bind has to run before the fragment touches any of these fields, and after
 * unbind they are null again. The text passed with each lookup names the field, so a missing or
 * mismatched view is reported against that field.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;

/**
 * T is bounded by ToolFragment so bind and unbind can write the fragment's package-private view
 * fields directly, which needs this class to sit in the same package.
 */
public class ToolFragment$$ViewBinder<T extends ToolFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes every id mandatory: if any of the ten is absent from source, bind fails
   * instead of leaving that field null. castView then narrows the found View to the field's
   * declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    //noinspection unchecked
    target.toolbar_text_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.layout_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'");
    target.li_three_btn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_three_btn, "field 'li_three_btn'"), R.id.li_three_btn, "field 'li_three_btn'");
    target.recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    target.li_integral_mall = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_integral_mall, "field 'li_integral_mall'"), R.id.li_integral_mall, "field 'li_integral_mall'");
    target.re_more = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_more, "field 're_more'"), R.id.re_more, "field 're_more'");
    target.li_school_spokesman = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_school_spokesman, "field 'li_school_spokesman'"), R.id.li_school_spokesman, "field 'li_school_spokesman'");
    target.banner = (XBanner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.li_circle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_circle, "field 'li_circle'"), R.id.li_circle, "field 'li_circle'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment keeps no view references after
   * unbinding; adding a view to bind means adding it here too.
   */
  @Override
  public void unbind(T target) {
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.li_three_btn = null;
    target.recycler_view = null;
    target.li_integral_mall = null;
    target.re_more = null;
    target.li_school_spokesman = null;
    target.banner = null;
    target.li_circle = null;
  }
}
