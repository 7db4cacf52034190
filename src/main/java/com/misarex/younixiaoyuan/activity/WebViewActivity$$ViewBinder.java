/*
 * Fills the two view fields of a WebViewActivity from the inflated layout by id, and clears them
 * again on unbind.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.widget.X5WebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout lacking the id fails here, and the quoted text
        // names the field in that failure.
        target.li_main = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_main, "field 'li_main'"), R.id.li_main, "field 'li_main'");
        target.webView = (X5WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the references to the views of the torn-down layout.
        target.li_main = null;
        target.webView = null;
    }
}
