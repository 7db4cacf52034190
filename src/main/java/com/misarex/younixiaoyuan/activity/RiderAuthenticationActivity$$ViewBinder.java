/*
 * Binds and releases the eight view fields of RiderAuthenticationActivity by resource ID. bind
 * finds each required view in the source and casts it to the declared field type, so a missing ID
 * or wrong widget type in the layout fails at bind time with the quoted field name. unbind clears
 * the same eight fields so the views are not kept after the screen goes away.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class RiderAuthenticationActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.RiderAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.li_idcard_zheng, "field 'li_idcard_zheng'");
    target.li_idcard_zheng = finder.castView(view, R.id.li_idcard_zheng, "field 'li_idcard_zheng'");
    view = finder.findRequiredView(source, R.id.li_idcard_fan, "field 'li_idcard_fan'");
    target.li_idcard_fan = finder.castView(view, R.id.li_idcard_fan, "field 'li_idcard_fan'");
    view = finder.findRequiredView(source, R.id.iv_zheng, "field 'iv_zheng'");
    target.iv_zheng = finder.castView(view, R.id.iv_zheng, "field 'iv_zheng'");
    view = finder.findRequiredView(source, R.id.iv_fan, "field 'iv_fan'");
    target.iv_fan = finder.castView(view, R.id.iv_fan, "field 'iv_fan'");
    view = finder.findRequiredView(source, R.id.li_fan, "field 'li_fan'");
    target.li_fan = finder.castView(view, R.id.li_fan, "field 'li_fan'");
    view = finder.findRequiredView(source, R.id.li_zheng, "field 'li_zheng'");
    target.li_zheng = finder.castView(view, R.id.li_zheng, "field 'li_zheng'");
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.li_idcard_zheng = null;
    target.li_idcard_fan = null;
    target.iv_zheng = null;
    target.iv_fan = null;
    target.li_fan = null;
    target.li_zheng = null;
    target.btn_goLogin = null;
    target.back = null;
  }
}
