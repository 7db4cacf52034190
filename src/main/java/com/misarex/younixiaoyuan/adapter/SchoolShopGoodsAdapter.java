/*
 * Goods grid rows. Each item's nested SchoolShopGoods.Goods supplies the image, name and a price
 * prefixed with ￥, and the first activity label becomes the tag. Each row's margins depend on
 * whether its position is even or odd.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.HasShopShopGoodsBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

public class SchoolShopGoodsAdapter extends BaseQuickAdapter<HasShopShopGoodsBean.GoodsIncludSchoolShopListBean, BaseViewHolder> {
    public SchoolShopGoodsAdapter(int layoutResId, @Nullable List<HasShopShopGoodsBean.GoodsIncludSchoolShopListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HasShopShopGoodsBean.GoodsIncludSchoolShopListBean item) {
        ImageLoader.loadImage(mContext, item.getSchoolShopGoods().getGoods().getGoodsImg(), (ImageView) helper.getView(R.id.goodsImg));
        helper.setText(R.id.goodsName, item.getSchoolShopGoods().getGoods().getGoodsName());
        helper.setText(R.id.saleMoney, "￥" + item.getSchoolShopGoods().getGoods().getSaleMoney());
        // Only the first activity label is shown; with an empty list, the tag text is left as it
        // was.
        if (item.getSchoolShopGoods().getActivityList().size() > 0) {
            helper.setText(R.id.text_tag_name, item.getSchoolShopGoods().getActivityList().get(0));
        }

        LinearLayout linearLayout = helper.getView(R.id.li_main);
        // The cast requires the list to be laid out by a GridLayoutManager, which supplies these
        // layout params.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
        // Even positions (0, 2, …) get margins left 0, top 20, right 20; odd positions get 20 on
        // both sides. The values are raw pixels, and in a two-column grid the even positions are
        // the left column.
        if (helper.getPosition()%2 == 0) {
            params.setMargins(0, 20, 20, 0);//4个参数按顺序分别是左上右下
            linearLayout.setLayoutParams(params);
        }else{
            params.setMargins(20, 20, 20, 0);//4个参数按顺序分别是左上右下
            linearLayout.setLayoutParams(params);
        }


    }
}
