/*
 * Connects GuideImageFragment's image and two text fields to views in its layout. bind finds each
 * view by id and casts it into the target field, and unbind nulls all three so the fragment does
 * not keep them.
 */
package com.misarex.younixiaoyuan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class GuideImageFragment$$ViewBinder<T extends GuideImageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if that id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
        target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
        view = finder.findRequiredView(source, R.id.tv_first, "field 'tv_first'");
        target.tv_first = finder.castView(view, R.id.tv_first, "field 'tv_first'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'");
        target.tv_second = finder.castView(view, R.id.tv_second, "field 'tv_second'");
    }

    @Override
    public void unbind(T target) {
        target.imageview = null;
        target.tv_first = null;
        target.tv_second = null;
    }
}
