/*
 * Binds the four views of WelcomeActivity to their fields: the banner image, the progress ring,
 * its text and the skip area. Unbind sets each field back to null.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.widget.CircleBarView;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_banner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'"), R.id.iv_banner, "field 'iv_banner'");
        // The field circleBarView is bound from the id circle_view, so the field name and the id
        // differ; the quoted text uses the field name for the failure message.
        target.circleBarView = (CircleBarView) finder.castView((View) finder.findRequiredView(source, R.id.circle_view, "field 'circleBarView'"), R.id.circle_view, "field 'circleBarView'");
        target.text_progress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_progress, "field 'text_progress'"), R.id.text_progress, "field 'text_progress'");
        target.re_go = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_go, "field 're_go'"), R.id.re_go, "field 're_go'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any code that still reads these fields sees null.
        target.iv_banner = null;
        target.circleBarView = null;
        target.text_progress = null;
        target.re_go = null;
    }
}
