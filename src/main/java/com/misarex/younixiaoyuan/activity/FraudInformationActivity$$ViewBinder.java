/*
 * Wires the views of FraudInformationActivity's layout into its fields and clears them again. bind
 * looks up each view by its resource id in the given source and casts it to the field's declared
 * type, and unbind sets the same ten fields back to null. The ids and fields match the @Bind
 * annotations on the activity one to one.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.widget.MyGridView;

public class FraudInformationActivity$$ViewBinder<T extends FraudInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so each
    // of these views must exist in the layout; castView then casts the found view to the target
    // field's type.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.my_goods_GV, "field 'my_goods_GV'");
    target.my_goods_GV = finder.castView(view, R.id.my_goods_GV, "field 'my_goods_GV'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'");
    target.edit_title = finder.castView(view, R.id.edit_title, "field 'edit_title'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'");
    target.btn_goLogin = finder.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'");
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; any later code that reads
    // them sees null.
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.my_goods_GV = null;
    target.edit_title = null;
    target.edit_content = null;
    target.et_name = null;
    target.et_phone = null;
    target.btn_goLogin = null;
    target.switchButton = null;
  }
}
