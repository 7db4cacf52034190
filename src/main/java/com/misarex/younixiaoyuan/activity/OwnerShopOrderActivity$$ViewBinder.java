/*
 * Connects six views of OwnerShopOrderActivity's layout to the activity's fields: the pager, its
 * MagicIndicator tab strip, the two toolbar texts, the top bar and the search link. bind looks
 * each one up by id in source and casts it to the field's type. unbind sets the same six fields
 * back to null.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unchecked")
public class OwnerShopOrderActivity$$ViewBinder<T extends OwnerShopOrderActivity> implements ButterKnife.ViewBinder<T> {
    public OwnerShopOrderActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id or a view of another type makes the Finder raise an error, and the
        // description string in that error names the field.
        target.view_pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'"), R.id.view_pager, "field 'view_pager'");
        target.magic_indicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'"), R.id.magic_indicator, "field 'magic_indicator'");
        target.toolbar_text_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.layout_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'");
        target.tv_search = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'"), R.id.tv_search, "field 'tv_search'");
    }

    @Override
    public void unbind(T target) {
        // This must clear exactly the fields bind sets, so any field added to bind needs a
        // matching line here.
        target.view_pager = null;
        target.magic_indicator = null;
        target.toolbar_text_right = null;
        target.toolbar_title = null;
        target.layout_top = null;
        target.tv_search = null;
    }
}
