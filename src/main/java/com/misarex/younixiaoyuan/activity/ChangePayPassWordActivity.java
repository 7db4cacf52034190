/*
 * Shows the pay-password screen's layout with its title, and gives the status bar and top bar the
 * same color. It binds no input fields and sets no click handlers, so the screen has no behavior
 * of its own beyond this styling.
 */
package com.misarex.younixiaoyuan.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;

public class ChangePayPassWordActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password_pay;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("修改支付密码");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

    }


}
