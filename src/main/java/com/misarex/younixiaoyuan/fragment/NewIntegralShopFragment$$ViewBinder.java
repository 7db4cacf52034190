/*
 * Connects NewIntegralShopFragment's twelve view fields to the views of an inflated layout through
 * ButterKnife's ViewBinder contract. bind looks up each id on the source through the Finder and
 * casts the view into the matching field. unbind clears the same fields. bind must run before the
 * fragment touches any of these fields, and unbind drops the view references so the fragment no
 * longer holds the old hierarchy.
 */
package com.misarex.younixiaoyuan.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.panc.stickheadscrollviewlibrary.StickHeadScrollView;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.widget.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by NewIntegralShopFragment, so the same binder fills these fields on any subclass
 * of the fragment.
 */
public class NewIntegralShopFragment$$ViewBinder<T extends NewIntegralShopFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout has no view with this id. The quoted field name is
        // the text used in that failure message.
        view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        // castView converts the found view to the field's declared type, here TextView, and
        // reports the same field name if the view is of another type.
        target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
        view = finder.findRequiredView(source, R.id.my_head, "field 'my_head'");
        target.my_head = finder.castView(view, R.id.my_head, "field 'my_head'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
        target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
        view = finder.findRequiredView(source, R.id.li_vip, "field 'li_vip'");
        target.li_vip = finder.castView(view, R.id.li_vip, "field 'li_vip'");
        view = finder.findRequiredView(source, R.id.tv_vip_type, "field 'tv_vip_type'");
        target.tv_vip_type = finder.castView(view, R.id.tv_vip_type, "field 'tv_vip_type'");
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
        target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
        target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
        // This is the last lookup. After it returns, every annotated field in the fragment is
        // non-null.
        view = finder.findRequiredView(source, R.id.mStickHeadScrollView, "field 'mStickHeadScrollView'");
        target.mStickHeadScrollView = finder.castView(view, R.id.mStickHeadScrollView, "field 'mStickHeadScrollView'");
    }

    @Override
    public void unbind(T target) {
        // These fields are cleared in the same order they were bound. Any fragment code that runs
        // after unbind and reads one of them gets null.
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.my_head = null;
        target.tv_name = null;
        target.tv_integral = null;
        target.li_vip = null;
        target.tv_vip_type = null;
        target.iv_vip = null;
        target.view_pager = null;
        target.magic_indicator = null;
        target.mStickHeadScrollView = null;
    }
}
