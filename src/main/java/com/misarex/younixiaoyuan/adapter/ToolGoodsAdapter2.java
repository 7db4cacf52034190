/*
 * Shows tool goods as tiles with a picture, points price and name. The picture box is sized from
 * the screen width on every bind so that three tiles fit per row.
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

/**
 * 首页工具的列表
 */
public class ToolGoodsAdapter2 extends BaseQuickAdapter<ToolGoodsBean.ListBean, BaseViewHolder> {

    public ToolGoodsAdapter2(int layoutResId, @Nullable List<ToolGoodsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolGoodsBean.ListBean item) {
        RelativeLayout re_pic = (RelativeLayout) helper.getView(R.id.re_pic);
        ViewGroup.LayoutParams params = re_pic.getLayoutParams();
        // A third of the screen width minus 40dp. On a 1080px screen where 40dp is 120px, this
        // gives (1080 - 120) / 3 = 320px.
        params.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 40)) / 3;
        re_pic.setLayoutParams(params);
        ImageLoader.loadGoodsImage(mContext,item.getImg(),(ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_integral,item.getIntegral()+"积分");
        helper.setText(R.id.tv_depict,item.getName());
    }
}
