/*
 * Binds OwnerOrderSearchActivity's tv_go and et_search fields to the views with the same ids in
 * source, casting each to its declared type. unbind nulls both again, so field names and types
 * must match these lines.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

@SuppressWarnings("unchecked")
public class OwnerOrderSearchActivity$$ViewBinder<T extends OwnerOrderSearchActivity> implements ButterKnife.ViewBinder<T> {
    public OwnerOrderSearchActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_go = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_go, "field 'tv_go'"), R.id.tv_go, "field 'tv_go'");
        target.et_search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
    }

    @Override
    public void unbind(T target) {
        target.tv_go = null;
        target.et_search = null;
    }
}
