/*
 * Copies the password-login screen's views from the inflated layout into the fields of a
 * LoginActivity, and clears them again. bind looks up each id, checks that the view exists and has
 * the field's type, then assigns it. unbind sets the same seven fields back to null, so it pairs
 * with bind on the same target.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * Typed on T so subclasses of LoginActivity reuse the same lookups. It writes the activity's
 * package-private fields directly, which is why it sits in the same package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line stops binding with an error naming the field when the id is missing or the
        // view has another type, rather than leaving the field null.
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.tv_goCodeLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goCodeLogin, "field 'tv_goCodeLogin'"), R.id.tv_goCodeLogin, "field 'tv_goCodeLogin'");
        target.tv_goRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goRegister, "field 'tv_goRegister'"), R.id.tv_goRegister, "field 'tv_goRegister'");
        target.btn_goLogin = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'"), R.id.btn_goLogin, "field 'btn_goLogin'");
        target.et_phone_number = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'"), R.id.et_phone_number, "field 'et_phone_number'");
        target.et_pass_word = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_pass_word, "field 'et_pass_word'"), R.id.et_pass_word, "field 'et_pass_word'");
        target.back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    }

    /**
     * Drops every view reference, so the activity no longer holds its views; handlers that read
     * these fields afterwards would see null.
     */
    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
        target.tv_goCodeLogin = null;
        target.tv_goRegister = null;
        target.btn_goLogin = null;
        target.et_phone_number = null;
        target.et_pass_word = null;
        target.back = null;
    }
}
