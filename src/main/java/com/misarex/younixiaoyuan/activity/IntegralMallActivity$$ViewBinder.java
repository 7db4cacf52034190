/*
 * Binds each view field of an IntegralMallActivity to the view with the matching id, found through
 * the ButterKnife Finder, and clears the same fields on unbind. bind needs the activity's layout
 * in place, because findRequiredView fails with the description string, such as "field 'banner'",
 * when an id is missing rather than leaving the field null. castView converts each found View to
 * the field's declared type. unbind sets the same nineteen fields back to null so the activity no
 * longer holds its views.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.widget.CircleImageView;

/**
 * The bound T lets this binder fill any subclass of IntegralMallActivity, because it only touches
 * fields declared there.
 */
public class IntegralMallActivity$$ViewBinder<T extends IntegralMallActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks the view up once, then casts it to the field's type (TextView here),
        // naming the field in both calls so a failure points at it.
        target.toolbar_text_right = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.layout_top = finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'");
        target.li_banner = finder.castView((View) finder.findRequiredView(source, R.id.li_banner, "field 'li_banner'"), R.id.li_banner, "field 'li_banner'");
        // Two separate grids follow, one for ordinary goods and one for VIP goods; the activity
        // later gives each its own adapter.
        target.recycler_view_ordinary = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_ordinary, "field 'recycler_view_ordinary'"), R.id.recycler_view_ordinary, "field 'recycler_view_ordinary'");
        target.recycler_view_vip = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_vip, "field 'recycler_view_vip'"), R.id.recycler_view_vip, "field 'recycler_view_vip'");
        target.re_more = finder.castView((View) finder.findRequiredView(source, R.id.re_more, "field 're_more'"), R.id.re_more, "field 're_more'");
        target.re_vip_more = finder.castView((View) finder.findRequiredView(source, R.id.re_vip_more, "field 're_vip_more'"), R.id.re_vip_more, "field 're_vip_more'");
        target.my_head = finder.castView((View) finder.findRequiredView(source, R.id.my_head, "field 'my_head'"), R.id.my_head, "field 'my_head'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.iv_star = finder.castView((View) finder.findRequiredView(source, R.id.iv_star, "field 'iv_star'"), R.id.iv_star, "field 'iv_star'");
        target.tv_integral = finder.castView((View) finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'"), R.id.tv_integral, "field 'tv_integral'");
        target.tv_join_vip = finder.castView((View) finder.findRequiredView(source, R.id.tv_join_vip, "field 'tv_join_vip'"), R.id.tv_join_vip, "field 'tv_join_vip'");
        target.iv_more = finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'"), R.id.iv_more, "field 'iv_more'");
        target.tv_novip = finder.castView((View) finder.findRequiredView(source, R.id.tv_novip, "field 'tv_novip'"), R.id.tv_novip, "field 'tv_novip'");
        target.iv_vip = finder.castView((View) finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'"), R.id.iv_vip, "field 'iv_vip'");
        // view1 and view2 are declared as plain View, so no cast is needed; note the id is view_1
        // while the field is view1.
        target.view1 = (View) finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.view2 = (View) finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        // The banner is the XBanner carousel that the activity fills after its banner request
        // succeeds.
        target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    }

    @Override
    public void unbind(T target) {
        // Order does not matter here; every field set in bind is cleared, so none keeps a
        // reference to a destroyed view.
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.li_banner = null;
        target.recycler_view_ordinary = null;
        target.recycler_view_vip = null;
        target.re_more = null;
        target.re_vip_more = null;
        target.my_head = null;
        target.tv_name = null;
        target.iv_star = null;
        target.tv_integral = null;
        target.tv_join_vip = null;
        target.iv_more = null;
        target.tv_novip = null;
        target.iv_vip = null;
        target.view1 = null;
        target.view2 = null;
        target.banner = null;
    }
}
