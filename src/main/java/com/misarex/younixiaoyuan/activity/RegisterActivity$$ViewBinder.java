/*
 * Binds RegisterActivity's annotated widget fields to views found through a ButterKnife finder,
 * and clears them again. bind resolves each id, casts the view to its field's type and writes it
 * straight into the target. unbind sets the same ten fields back to null. Both lists must stay in
 * step with the @Bind fields in RegisterActivity, because the field names are written into each.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * T is RegisterActivity or a subclass, which is what lets this code assign the activity's
 * package-private fields directly.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails rather than returning null when an id is absent from source. The
     * quoted field description only appears in that failure message and in castView's
     * type-mismatch message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is handed to its field
        // immediately.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.btn_goNext, "field 'btn_goNext'");
        target.btn_goNext = finder.castView(view, R.id.btn_goNext, "field 'btn_goNext'");
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'");
        target.tv_send_code = finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
        target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_set_passWord, "field 'et_set_passWord'");
        target.et_set_passWord = finder.castView(view, R.id.et_set_passWord, "field 'et_set_passWord'");
        view = finder.findRequiredView(source, R.id.et_set_passWord_again, "field 'et_set_passWord_again'");
        target.et_set_passWord_again = finder.castView(view, R.id.et_set_passWord_again, "field 'et_set_passWord_again'");
        view = finder.findRequiredView(source, R.id.agree_provision_chk, "field 'agree_provision_chk'");
        target.agree_provision_chk = finder.castView(view, R.id.agree_provision_chk, "field 'agree_provision_chk'");
        view = finder.findRequiredView(source, R.id.tv_registration_agreement, "field 'tv_registration_agreement'");
        target.tv_registration_agreement = finder.castView(view, R.id.tv_registration_agreement, "field 'tv_registration_agreement'");
    }

    /**
     * After this runs, every bound field on target is null, so the activity holds no references to
     * those views.
     */
    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
        target.btn_goNext = null;
        target.tv_send_code = null;
        target.et_phone_number = null;
        target.et_code = null;
        target.et_name = null;
        target.et_set_passWord = null;
        target.et_set_passWord_again = null;
        target.agree_provision_chk = null;
        target.tv_registration_agreement = null;
    }
}
