/*
 * Shows the about screen. It uses the base activity's hooks to supply its layout and status bar
 * colour, to set the title and header colour, and to open one of three help screens when a row is
 * tapped. The @Bind fields are filled by the matching view binder, so initView and initOnclick
 * work only when called after binding.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {

    /**
     * Field names must match those in AboutActivity$$ViewBinder, which assigns these fields
     * directly by name.
     */
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.li_send_order)
    LinearLayout li_send_order;
    @Bind(R.id.li_rider)
    LinearLayout li_rider;
    @Bind(R.id.li_contact)
    LinearLayout li_contact;

    @Override
    protected void initStatusBar() {
        // Uses the same colour resource as the header in initView, so the status bar and header
        // match.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        toolbar_title.setText("关于我们");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

    }

    @Override
    public void initOnclick() {
        // Each row opens its own screen through the base class's jumpToActivity; no data is passed
        // to the new screen.
        li_send_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(HowSendOrderActivity.class);
            }
        });
        li_rider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(HowToRider.class);
            }
        });
        li_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(ContactUsActivity.class);
            }
        });
    }


}
