/*
 * Wires CircleFragment's six view fields to the views in its inflated layout and clears them
 * again. bind looks up each id in source through the Finder, casts the view to the field's type
 * and assigns it straight to the target, which is why those fields cannot be private; unbind
 * reverses this.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.panc.stickheadscrollviewlibrary.StickHeadScrollView;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id makes binding fail, and the quoted field name labels
    // that error.
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_fabu, "field 'iv_fabu'");
    target.iv_fabu = finder.castView(view, R.id.iv_fabu, "field 'iv_fabu'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.mStickHeadScrollView, "field 'mStickHeadScrollView'");
    target.mStickHeadScrollView = finder.castView(view, R.id.mStickHeadScrollView, "field 'mStickHeadScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the fragment's references to a view hierarchy that is going away.
    target.view_pager = null;
    target.magic_indicator = null;
    target.banner = null;
    target.iv_fabu = null;
    target.swipe_refresh = null;
    target.mStickHeadScrollView = null;
  }
}
