package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ToolGoodsBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ScreenUtils;

import java.util.List;

// 积分商品列表的适配器
public class ToolGoodsAdapter3 extends c_2<ToolGoodsBean.ListBean, e_2> {
    private boolean showVip;

    public ToolGoodsAdapter3(int layoutResId, @ag List<ToolGoodsBean.ListBean> data, boolean showVip) {
        super(layoutResId, data);
        this.showVip = showVip;
    }

    @Override
    protected void a(e_2 helper, ToolGoodsBean.ListBean item) {
        // Sizes the picture area from the screen width on every bind.
        RelativeLayout relativeLayout = (RelativeLayout) helper.e(R.id.re_pic);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Example: a 1080 px screen at density 3 gives 40dp = 120 px, so the width is 960 and the
        // height is 320.
        int mWidth = ScreenUtils.getScreenWidth(p) - ScreenUtils.dpToPx(p, 40);// 屏幕宽度减去40dp
        layoutParams.height = mWidth / 3;// 高度取该宽度的三分之一

        // showVip is fixed for the adapter's life, so every row takes the same branch. When it is
        // false, iv_vip keeps its layout setting.
        if (showVip) {
            helper.b(R.id.iv_vip, true);
        }
        // The new height only takes effect once the params are set back on the view.
        relativeLayout.setLayoutParams(layoutParams);
        ImageLoader.loadImage(p, item.getImg(), (ImageView) helper.e(R.id.iv_goods_pic));
        helper.a(R.id.tv_integral, item.getIntegral() + "积分");
        helper.a(R.id.tv_depict, item.getName());
    }
}
