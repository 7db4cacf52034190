/*
 * Balance-usage list: each BalanceDetailBean.ListBean row shows its type message, creation time
 * and money.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.BalanceDetailBean;

import java.util.List;

/**
 * 余额使用明细
 */

public class BalanceDetailAdapter  extends BaseQuickAdapter<BalanceDetailBean.ListBean, BaseViewHolder> {
    public BalanceDetailAdapter(int layoutResId, @Nullable List<BalanceDetailBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailBean.ListBean item) {
        // Values are shown as the bean returns them; no formatting or conversion is done here, so
        // the layout must contain tv_type, tv_time and tv_money.
        helper.setText(R.id.tv_type,item.getTypeMsg());
        helper.setText(R.id.tv_time,item.getCreateTime());
        helper.setText(R.id.tv_money,item.getMoney());
    }
}
