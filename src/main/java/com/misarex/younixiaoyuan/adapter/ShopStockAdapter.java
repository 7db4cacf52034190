/*
 * Stock order rows: user name, normalized creation time, a state label, a description, and money
 * prefixed with ￥. The state label comes from the status given to the constructor, not from the
 * item, so all rows in one adapter show the same state.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ListShopStockBean;
import com.misarex.younixiaoyuan.utils.DateUtil;

import java.util.List;

public class ShopStockAdapter extends BaseQuickAdapter<ListShopStockBean.ListBean, BaseViewHolder> {

    /**
     * Set once by the constructor and read on each bind.
     */
    private String status;
    public ShopStockAdapter(int layoutResId, @Nullable List<ListShopStockBean.ListBean> data, String status) {
        super(layoutResId,data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListShopStockBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getUsername());
        helper.setText(R.id.tv_time, DateUtil.normalizeDateString(item.getCreateTime()));
        // Status "0" to "3" map to unpaid, paid and awaiting handling, delivering, and done; any
        // other value leaves tv_state unset. status must be non-null.
        if(status.equals("0")){
            helper.setText(R.id.tv_state, "未支付");
        } else if(status.equals("1")){
            helper.setText(R.id.tv_state, "已支付，等待处理中");
        } else if(status.equals("2")){
            helper.setText(R.id.tv_state, "配送中");
        } else if(status.equals("3")){
            helper.setText(R.id.tv_state, "已完成");
        }
        helper.setText(R.id.tv_content, item.getIntroductionToThe());
        helper.setText(R.id.tv_money,"￥"+item.getMoney());
    }
}
