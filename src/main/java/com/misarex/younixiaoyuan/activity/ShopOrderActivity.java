/*
 * Sets a white, light-mode status bar and places ShopOrderAllFragment, created with argument 0, in
 * fragment_container. The fragment does all loading and listing.
 */
package com.misarex.younixiaoyuan.activity;

import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.fragment.ShopOrderAllFragment;

/**
 * 购买记录: the user's campus shop orders, all of them, in one list (ShopOrderAllFragment).
 */
public class ShopOrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("购买记录");
        // commit() runs the transaction asynchronously, so the fragment is attached after initView
        // returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, ShopOrderAllFragment.newInstance(0))
                .commit();
    }
}
