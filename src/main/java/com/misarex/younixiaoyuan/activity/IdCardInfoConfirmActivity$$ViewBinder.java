/*
 * Binds the five views of IdCardInfoConfirmActivity. There are three text rows, for name, ID
 * number and ID time, and two buttons, tv_yes and tv_no. bind finds each required view by id in
 * the source and casts it into the matching field. unbind nulls all five fields so the activity no
 * longer holds the views.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class IdCardInfoConfirmActivity$$ViewBinder<T extends IdCardInfoConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_idNumber, "field 'tv_idNumber'");
    target.tv_idNumber = finder.castView(view, R.id.tv_idNumber, "field 'tv_idNumber'");
    view = finder.findRequiredView(source, R.id.tv_id_time, "field 'tv_id_time'");
    target.tv_id_time = finder.castView(view, R.id.tv_id_time, "field 'tv_id_time'");
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tv_yes'");
    target.tv_yes = finder.castView(view, R.id.tv_yes, "field 'tv_yes'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_idNumber = null;
    target.tv_id_time = null;
    target.tv_yes = null;
    target.tv_no = null;
  }
}
