/*
 * Shows a contact screen whose tappable row opens the phone dialer with a fixed number. The status
 * bar and the top bar both use color_status_my so they appear as one band. ACTION_DIAL only fills
 * in the dialer, so no call permission is needed, and the user still starts the call.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.li_contanct)
    LinearLayout li_contanct;

    @Override
    protected int getLayoutId() {
        return R.layout.contanct_us;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("联系我们");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initOnclick() {
        li_contanct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The tel: scheme makes the dialer take the rest of the string as the number to
                // prefill.
                Uri data = Uri.parse("tel:" + "000-00000000");
                intent.setData(data);
                startActivity(intent);
            }
        });
    }
}
