/*
 * Binds the views of RegisterLoactionActivity to its fields and clears them again. bind() looks up
 * each layout id in the given source. It casts the found view to the field's declared type and
 * assigns it straight into the target's package-visible field. unbind() nulls the same eleven
 * fields, so the activity holds no view references after teardown. The quoted field names are
 * passed only as labels that the finder uses when it reports a failed lookup or cast.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class RegisterLoactionActivity$$ViewBinder<T extends RegisterLoactionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.tv_man = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_man, "field 'tv_man'"), R.id.tv_man, "field 'tv_man'");
        target.tv_woman = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_woman, "field 'tv_woman'"), R.id.tv_woman, "field 'tv_woman'");
        target.re_province = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_province, "field 're_province'"), R.id.re_province, "field 're_province'");
        target.re_school_loaction = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_school_loaction, "field 're_school_loaction'"), R.id.re_school_loaction, "field 're_school_loaction'");
        target.tv_province = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'"), R.id.tv_province, "field 'tv_province'");
        target.btn_over_register = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_over_register, "field 'btn_over_register'"), R.id.btn_over_register, "field 'btn_over_register'");
        target.tv_school = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'"), R.id.tv_school, "field 'tv_school'");
        target.li_sex = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_sex, "field 'li_sex'"), R.id.li_sex, "field 'li_sex'");
        target.re_school_grade = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_school_grade, "field 're_school_grade'"), R.id.re_school_grade, "field 're_school_grade'");
        target.tv_grade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'"), R.id.tv_grade, "field 'tv_grade'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
        target.tv_man = null;
        target.tv_woman = null;
        target.re_province = null;
        target.re_school_loaction = null;
        target.tv_province = null;
        target.btn_over_register = null;
        target.tv_school = null;
        target.li_sex = null;
        target.re_school_grade = null;
        target.tv_grade = null;
    }
}
