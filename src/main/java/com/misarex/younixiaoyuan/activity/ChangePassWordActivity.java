/*
 * Provides a password-settings menu screen with a title and a colored top bar. One row opens
 * ChangeLoginPassWordActivity. The other opens WebViewActivity on a fixed account-cancellation
 * page, passing the address and the page title as the extras url and title.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;

public class ChangePassWordActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.re_login_password)
    RelativeLayout re_login_password;
    @Bind(R.id.re_account_out)
    RelativeLayout re_account_out;

    @Override
    protected void initStatusBar() {
        // Tints the status bar the same color that initView gives the top bar, so the two read as
        // one strip. The third argument is the library's status-bar alpha, here 0.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        toolbar_title.setText("修改密码");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }


    @Override
    public void initOnclick() {
        re_login_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(ChangeLoginPassWordActivity.class);
            }
        });

        re_account_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address and title travel as the extras url and title. If these keys are
                // renamed here, they must also be renamed where WebViewActivity reads them.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://www.campus.example/dist/#/common/account-logOut");
                intent.putExtra("title", "注销账号");
                startActivity(intent);
            }
        });


    }


}
