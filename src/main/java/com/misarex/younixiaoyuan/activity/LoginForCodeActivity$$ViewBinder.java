/*
 * Copies the code-login screen's seven views into the fields of a LoginForCodeActivity and clears
 * them again. The activity's click handlers read those fields, so the fields are null until bind
 * has run and again after unbind.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * Typed on T so subclasses share the same lookups. It writes the activity's package-private fields
 * directly.
 */
public class LoginForCodeActivity$$ViewBinder<T extends LoginForCodeActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id or a view of another type stops binding with an error naming the field. A
        // layout change therefore shows up at once rather than as a later null.
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.tv_send_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'"), R.id.tv_send_code, "field 'tv_send_code'");
        target.btn_goLogin = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'"), R.id.btn_goLogin, "field 'btn_goLogin'");
        target.et_code = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
        target.et_phone_number = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'"), R.id.et_phone_number, "field 'et_phone_number'");
        target.tv_login_passWord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_passWord, "field 'tv_login_passWord'"), R.id.tv_login_passWord, "field 'tv_login_passWord'");
        target.tv_goRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goRegister, "field 'tv_goRegister'"), R.id.tv_goRegister, "field 'tv_goRegister'");
    }

    /**
     * Clearing the fields releases the views; handlers that run afterwards would see null.
     */
    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
        target.tv_send_code = null;
        target.btn_goLogin = null;
        target.et_code = null;
        target.et_phone_number = null;
        target.tv_login_passWord = null;
        target.tv_goRegister = null;
    }
}
