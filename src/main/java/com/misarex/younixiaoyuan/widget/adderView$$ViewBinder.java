/*
 * ButterKnife binder for adderView: bind finds the required reduce and add buttons in the source
 * and gives each a debouncing click listener that forwards to onViewClicked, and unbind has
 * nothing to release.
 */
package com.misarex.younixiaoyuan.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.misarex.younixiaoyuan.R;

public class adderView$$ViewBinder<T extends adderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_reduce, "method 'onViewClicked'");
        // setOnClickListener replaces any listener already on the view, so when bind runs after
        // the constructor these replace the view's own onClick listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
