/*
 * Binds goods rows of a pickup list with image, name, quantity and a line total of wholesale price
 * times quantity. The view type given at construction only decides whether the old price field is
 * hidden.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.UniWarehouseListBean;
import com.misarex.younixiaoyuan.utils.DecimalUtils;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

/**
 * 提货单的商品列表
 */
public class WarehouseGoodsAdapter extends BaseQuickAdapter<UniWarehouseListBean, BaseViewHolder> {
   int viewType;

    public WarehouseGoodsAdapter(int layoutResId, @Nullable List<UniWarehouseListBean> data, int viewType) {
        super(layoutResId, data);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UniWarehouseListBean item) {
        ImageLoader.loadImage(mContext,item.getGoodsImg(),(ImageView) helper.getView(R.id.iv_shop_pic));
        helper.setText(R.id.tv_shop_name,item.getGoodsName());
        helper.setText(R.id.tv_num,"x"+item.getNum());
        // For example, wholesaleMoney 8.5 and num 3 give 25.5, rounded to two places and shown
        // after the currency sign.
        helper.setText(R.id.tv_now_price,"\uffe5"+ DecimalUtils.roundDouble(item.getWholesaleMoney()*item.getNum(),2));
        // Type 3 hides tv_old_price. Other types leave it as the layout has it.
        if(viewType == 3){
            helper.setVisible(R.id.tv_old_price,false);
        }
    }
}
