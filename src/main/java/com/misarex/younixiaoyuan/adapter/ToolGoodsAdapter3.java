/*
 * Binds points-shop goods rows: picture, points price and name. An optional VIP badge is chosen
 * once for the whole adapter.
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

// 积分商品列表的适配器
public class ToolGoodsAdapter3 extends BaseQuickAdapter<ToolGoodsBean.ListBean, BaseViewHolder> {
    private boolean showVip;

    public ToolGoodsAdapter3(int layoutResId, @Nullable List<ToolGoodsBean.ListBean> data, boolean showVip) {
        super(layoutResId, data);
        this.showVip = showVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolGoodsBean.ListBean item) {
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.re_pic);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // The picture box height is a third of the screen width minus 40dp. On a 1080px-wide
        // screen at 3px per dp, that is (1080 - 120) / 3 = 320px.
        int mWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(mContext, 40);// 屏幕宽度减去40dp
        layoutParams.height = mWidth / 3;// 高度取该宽度的三分之一

        // The badge is only ever made visible here, so when showVip is false its visibility is
        // whatever the layout declares.
        if (showVip) {
            helper.setVisible(R.id.iv_vip, true);
        }
        relativeLayout.setLayoutParams(layoutParams);
        ImageLoader.loadImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_integral, item.getIntegral() + "积分");
        helper.setText(R.id.tv_depict, item.getName());
    }
}
