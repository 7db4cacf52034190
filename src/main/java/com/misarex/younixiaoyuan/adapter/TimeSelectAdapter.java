/*
 * Lets the user pick one delivery time from a list, radio-button style. A tap stores the row's
 * position and redraws all rows so only that row shows its check mark.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;

import java.util.List;

/**
 * 商城预约配送时间
 */
public class TimeSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TimeSelectAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Position of the checked row. It starts at 0, so the first row is checked before any tap.
     */
    private int selectedPosition = 0;
    /**
     * A new click listener is set on every bind. It reads the holder's current adapter position at
     * tap time and then redraws every row.
     */
    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_time,item);
        // 使用RelativeLayout布局模拟RadioButton功能
        helper.getView(R.id.re_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取被点击条目(或者说按钮)的adapterPosition
                selectedPosition = helper.getAdapterPosition();
                // 刷新整个列表
                notifyDataSetChanged();

            }
        });

        // 根据selectedPosition的值改变每个条目中选择按钮（或者VIew）的样式，达到选中时的效果对比
        if (helper.getPosition() == selectedPosition) {
            // Only the stored position shows the check, and every other row hides it, which clears
            // the previous choice on redraw.
            helper.setVisible(R.id.iv_dui,true);
        } else {
            helper.setVisible(R.id.iv_dui,false);
        }

    }
}
