/*
 * Hosts a WebViewFragment that shows a fixed VIP page, with the layout drawn under a transparent
 * status bar.
 */
package com.misarex.younixiaoyuan.activity;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.fragment.WebViewFragment;

public class NewVipActivity extends BaseActivity {
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_vip;
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initStatusBar() {
        // Passing null makes the status bar transparent without offsetting any view.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void initView() {
        // The fragment is added without a back-stack entry, so pressing back leaves the activity
        // instead of removing the page.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, WebViewFragment.newInstance("https://www.campus.example/dist/#/vip/tempVip?from=tab")).commit();
    }

    @Override
    public void initData() {

    }
}
