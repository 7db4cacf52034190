/*
 * Shows the bank card withdrawal screen with the title 银行卡提现, giving the status bar and the
 * toolbar background the same color_status_my colour.
 */
package com.misarex.younixiaoyuan.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;

public class BankCashActivity extends BaseActivity {


    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_cash;
    }

    @Override
    public void initView() {
        toolbar_title.setText("银行卡提现");

        // This toolbar colour matches the status bar colour set in initStatusBar.
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }
}
