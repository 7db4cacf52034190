/*
 * Points-store goods grid: each row sizes its picture box from the screen width, shows the VIP
 * mark, loads the goods image, and prints the points cost and the name.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ToolGoodsBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ScreenUtils;

import java.util.List;

public class ToolGoodsAdapter extends BaseQuickAdapter<ToolGoodsBean.ListBean, BaseViewHolder> {
    public ToolGoodsAdapter(int layoutResId, @Nullable List<ToolGoodsBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolGoodsBean.ListBean item) {
        RelativeLayout relativeLayout = helper.getView(R.id.re_pic);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Height is one third of the screen width minus ScreenUtils.dp2px(40). For example, a
        // width of 1080 and a dp2px result of 120 give (1080 - 120) / 3 = 320; integer division
        // drops any remainder.
        params.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 40))/3;
        relativeLayout.setLayoutParams(params);
        // iv_vip is made visible on each row, whatever the item.
        helper.setVisible(R.id.iv_vip,true);
        ImageLoader.loadGoodsImage(mContext,item.getImg(), (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_integral,item.getIntegral() + "积分");
        helper.setText(R.id.tv_depict,item.getName());
    }
}
