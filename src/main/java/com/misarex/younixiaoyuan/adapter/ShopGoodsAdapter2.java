/*
 * Renders a sectioned goods list in which every entry, header or product, is a GoodsBean. Header
 * entries show their header field as a section title, and the others show a product card. The base
 * adapter routes each entry to convertHead or convert, and both cast it to GoodsBean before
 * passing it to the render methods, so the list given to the constructor must hold only GoodsBean
 * objects.
 */
package com.misarex.younixiaoyuan.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ShopPageBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

/**
 * 带分组标题的商品列表adapter
 */
public class ShopGoodsAdapter2 extends BaseSectionQuickAdapter {

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        renderHeader(helper, (ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean) item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderGoods(helper, (ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean) item);
    }
    public ShopGoodsAdapter2(int sectionHeadResId, int layoutResId, List data) {
        super(sectionHeadResId, layoutResId, data);
    }

    protected void renderHeader(BaseViewHolder helper, ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean item) {
        helper.setText(R.id.right_title,item.header);
    }

    protected void renderGoods(BaseViewHolder helper, ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean item) {
        ImageLoader.loadImage(mContext, item.getGoodsImg(), (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_shop_name,item.getGoodsName());
        helper.setText(R.id.tv_sales_number,"月售"+item.getMonthSellCount());
        helper.setText(R.id.tv_inventory_num,"库存"+item.getGoodsCount());
        // When isDiscount is "1", the sale price is shown struck through as the old price and the
        // discount price becomes the current price, with the VIP price hidden.
        if(item.getIsDiscount().equals("1")){
            helper.setVisible(R.id.tv_vip_price,false);  //会员价
            helper.setVisible(R.id.tv_old_price,true);  // 原价
            ((TextView)helper.getView(R.id.tv_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.tv_old_price,"￥"+item.getSaleMoney());
            helper.setText(R.id.tv_zhekou_price,"￥"+item.getDiscountMoney());

        }else{
            // Without a discount the sale price is the current price. A discount money of zero or
            // more is shown as the VIP price, and a negative one hides it. For example, sale 10
            // and discount 8 show "￥10" and "8".
            helper.setVisible(R.id.tv_old_price,false);  //原价
            helper.setText(R.id.tv_zhekou_price,"￥"+item.getSaleMoney());
            if(item.getDiscountMoney() >= 0){
                helper.setVisible(R.id.tv_vip_price,true);  //会员价
                helper.setText(R.id.tv_vip_price,"" + item.getDiscountMoney());
            }else{
                helper.setVisible(R.id.tv_vip_price,false);  //会员价
            }
        }
    }
}
