/*
 * Shows the membership state and leads to VipPayActivity. init reads the two extras, initView
 * picks the status line and button label from them, and the button starts the payment screen. The
 * payment screen gets the stored user's status and kind from UserPrefs, not the extras shown here,
 * so the two can differ when the caller passed other values.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

/**
 * 我的会员: the user's membership as the caller passes it ("vipStatus" "1" is a member, "vipMsg"
 * names the kind, such as 年会员). A member can renew, anyone else can join; both open the
 * payment screen.
 */
public class VipActivity extends BaseActivity {

    private String vipStatus;
    private String vipMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void init() {
        vipStatus = getIntent().getStringExtra("vipStatus");
        vipMsg = getIntent().getStringExtra("vipMsg");
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的会员");
        findViewById(R.id.layout_top).setBackgroundColor(getResources().getColor(R.color.color_status_my));
        TextView tv_vip_state = (TextView) findViewById(R.id.tv_vip_state);
        Button btn_vip_pay = (Button) findViewById(R.id.btn_vip_pay);
        // Only the exact string "1" counts as a member; null or any other value shows the join
        // text. With vipMsg "年会员" the line reads 您已是年会员, and when StringUtils.isValid rejects
        // vipMsg it falls back to 您已是会员.
        if ("1".equals(vipStatus)) {
            tv_vip_state.setText(StringUtils.isValid(vipMsg) ? "您已是" + vipMsg : "您已是会员");
            btn_vip_pay.setText("续费会员");
        } else {
            tv_vip_state.setText("您还不是会员");
            btn_vip_pay.setText("开通会员");
        }
    }

    @Override
    public void initOnclick() {
        findViewById(R.id.btn_vip_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipPayActivity.class);
                intent.putExtra("vipStatus", UserPrefs.getUser().getVipStatus());
                intent.putExtra("vipMsg", UserPrefs.getUser().getVipMsg());
                startActivity(intent);
            }
        });
    }
}
