/*
 * Shows each exchange record as a picture tile with its points cost, goods name and coloured
 * status text. The picture box height is computed from the screen width on every bind so that two
 * tiles fit per row.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ExchangeRecordsBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;

import java.util.List;

/**
 * 兑换记录的适配器
 */
public class ExchangeRecordsAdapter extends BaseQuickAdapter<ExchangeRecordsBean.ListBean, BaseViewHolder> {

    public ExchangeRecordsAdapter(int layoutResId, @Nullable List<ExchangeRecordsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordsBean.ListBean item) {
        RelativeLayout re_pic = (RelativeLayout) helper.getView(R.id.re_pic);
        ViewGroup.LayoutParams params = re_pic.getLayoutParams();
        // Half of the screen width minus 20dp. On a 1080px screen where 20dp is 60px, this gives
        // (1080 - 60) / 2 = 510px.
        params.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20)) / 2;
        re_pic.setLayoutParams(params);
        ImageLoader.loadImage(mContext,item.getImg(),(ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_integral,item.getUseIntegral()+"积分");
        // 未支付 (unpaid) and 配送中 (in delivery) each get their own colour, and every other status
        // uses color_status_2. equals is called on the status, so it must not be null.
        if(item.getStatus().equals("未支付")) {
            helper.setTextColor(R.id.tv_status, UiUtils.getColor2(R.color.color_status_my));
        }else if(item.getStatus().equals("配送中")) {
            helper.setTextColor(R.id.tv_status, UiUtils.getColor2(R.color.color_status_1));
        }else {
            helper.setTextColor(R.id.tv_status, UiUtils.getColor2(R.color.color_status_2));
        }
        helper.setText(R.id.tv_depict,item.getGoodsName());
        helper.setText(R.id.tv_status,item.getStatus());
    }
}
