/*
 * Lists delivery time options and marks one as selected with a check icon, red text and a selected
 * background, while all other rows get the plain style. The selected index is held in the adapter
 * and compared with each row's position during binding.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ShopEnumBean;
import com.misarex.younixiaoyuan.utils.UiUtils;

import java.util.List;

/**
 * 商城下单时配送的时间
 */
public class DistributionTimeAdapter extends BaseQuickAdapter<ShopEnumBean.DistributionTimeBean, BaseViewHolder> {
    /**
     * 记录选中条目
     */
    private int selectedPosition = 0;
    private String emptyText = "";
    /**
     * selectedPosition is the row highlighted at first bind, for example 0 for the first option.
     */
    public DistributionTimeAdapter(int layoutResId, @Nullable List<ShopEnumBean.DistributionTimeBean> data, int selectedPosition) {
        super(layoutResId, data);
        this.selectedPosition = selectedPosition;
    }

    /**
     * 在Adapter内部记录选中条目，这样就可以重绘条目达到选中条目的时候改变样式
     * @param selectedPosition 当前点击的条目的position
     */
    public void setSelectedPosition(int selectedPosition) {

        // Only stores the index. Rows change style when they are next bound, so the list must be
        // refreshed after this call.
        this.selectedPosition = selectedPosition;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEnumBean.DistributionTimeBean item) {
        helper.setText(R.id.tv_time,item.getValue());
        // Clicks on re_time go to the list's child click listener, where the caller can choose the
        // new position.
        helper.addOnClickListener(R.id.re_time);
        if (helper.getPosition() == selectedPosition) {
            helper.setVisible(R.id.iv_ok,true);
            helper.setBackgroundRes(R.id.tv_time, R.drawable.shape_my_shaop_send_time_tv_selected);
            helper.setTextColor(R.id.tv_time, UiUtils.getColor2(R.color.red1));
        } else {
            helper.setVisible(R.id.iv_ok,false);
            helper.setBackgroundRes(R.id.tv_time, R.drawable.shape_my_shaop_send_time_tv);
            helper.setTextColor(R.id.tv_time, UiUtils.getColor2(R.color.current_time_text));
        }
    }
}
