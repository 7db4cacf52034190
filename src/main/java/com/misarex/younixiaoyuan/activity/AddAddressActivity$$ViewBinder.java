/*
 * Copies the views of the address form into the matching fields of an AddAddressActivity and later
 * clears them. bind finds each view by resource id inside source through finder. findRequiredView
 * requires the view to exist, and castView converts it to the field's declared type. The quoted
 * description names the field that fails if the id is missing or the type does not match. unbind
 * sets the same fields back to null so the activity stops holding the views.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.misarex.younixiaoyuan.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are looked up one after another in field order, so a missing id stops binding and
    // leaves every later field unset.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'et_detail_address'");
    target.et_detail_address = finder.castView(view, R.id.et_detail_address, "field 'et_detail_address'");
    // The layout id here is ed_mobile while the field and its description use et_mobile; the
    // description follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.ed_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.ed_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
    view = finder.findRequiredView(source, R.id.tv_shen, "field 'tv_shen'");
    target.tv_shen = finder.castView(view, R.id.tv_shen, "field 'tv_shen'");
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tv_shi'");
    target.tv_shi = finder.castView(view, R.id.tv_shi, "field 'tv_shi'");
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tv_qu'");
    target.tv_qu = finder.castView(view, R.id.tv_qu, "field 'tv_qu'");
    // li_shengshiqu is the clickable row; the four TextViews above and below it show the chosen
    // region levels.
    view = finder.findRequiredView(source, R.id.li_shengshiqu, "field 'li_shengshiqu'");
    target.li_shengshiqu = finder.castView(view, R.id.li_shengshiqu, "field 'li_shengshiqu'");
    view = finder.findRequiredView(source, R.id.tv_jiedao, "field 'tv_jiedao'");
    target.tv_jiedao = finder.castView(view, R.id.tv_jiedao, "field 'tv_jiedao'");
  }

  /**
   * Every field assigned in bind must be nulled here too, or the activity keeps a reference to
   * that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.layout_top = null;
    target.et_detail_address = null;
    target.et_mobile = null;
    target.et_name = null;
    target.iv_more = null;
    target.switchButton = null;
    target.btn_goLogin = null;
    target.tv_shen = null;
    target.tv_shi = null;
    target.tv_qu = null;
    target.li_shengshiqu = null;
    target.tv_jiedao = null;
  }
}
