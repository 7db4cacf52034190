/*
 * Connects each annotated view field of the home fragment to the view with the matching id in the
 * inflated layout, and releases those references later. bind looks up every view from the given
 * source and casts it to the field's declared type. ButterKnife's findRequiredView throws if an id
 * is absent, so binding stops at the first missing view and leaves the later fields unset. unbind
 * clears exactly the fields that bind sets, so the two must change together whenever a bound field
 * is added or removed.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.panc.stickheadscrollviewlibrary.StickHeadScrollView;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type bound on T lets the same binder fill the fields of HomeFragment or of any subclass,
 * because only fields declared on HomeFragment are touched.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view inside source, and castView
   * converts it to the field's type. The quoted string names the field, so a failure message shows
   * which binding broke. The order of the pairs does not matter, because each pair writes only its
   * own field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. It only carries each result from the find
    // step to the cast step.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.mStickHeadScrollView, "field 'mStickHeadScrollView'");
    target.mStickHeadScrollView = finder.castView(view, R.id.mStickHeadScrollView, "field 'mStickHeadScrollView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.li_three_btn, "field 'li_three_btn'");
    target.li_three_btn = finder.castView(view, R.id.li_three_btn, "field 'li_three_btn'");
    view = finder.findRequiredView(source, R.id.li_send_order, "field 'li_send_order'");
    target.li_send_order = finder.castView(view, R.id.li_send_order, "field 'li_send_order'");
    view = finder.findRequiredView(source, R.id.li_my_order, "field 'li_my_order'");
    target.li_my_order = finder.castView(view, R.id.li_my_order, "field 'li_my_order'");
    view = finder.findRequiredView(source, R.id.li_take_out_order, "field 'li_take_out_order'");
    target.li_take_out_order = finder.castView(view, R.id.li_take_out_order, "field 'li_take_out_order'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan'");
    target.iv_scan = finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'iv_location'");
    target.iv_location = finder.castView(view, R.id.iv_location, "field 'iv_location'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.iv_float, "field 'iv_float'");
    target.iv_float = finder.castView(view, R.id.iv_float, "field 'iv_float'");
  }

  /**
   * Every field set in bind is nulled here, which drops the fragment's hold on the view tree.
   * After this call, any code that reads these fields sees null.
   */
  @Override public void unbind(T target) {
    target.view_pager = null;
    target.magic_indicator = null;
    target.mStickHeadScrollView = null;
    target.swipe_refresh = null;
    target.banner = null;
    target.li_three_btn = null;
    target.li_send_order = null;
    target.li_my_order = null;
    target.li_take_out_order = null;
    target.iv_scan = null;
    target.iv_location = null;
    target.tv_school = null;
    target.iv_float = null;
  }
}
