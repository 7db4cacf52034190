/*
 * Binds goods rows with image, name, quantity and a line total, in one of two modes fixed at
 * construction. Mode 2 shows only the sale total. Other modes also show the sale total struck
 * through as the old price, and replace the current price with a discount or member total when one
 * applies, marking it with a tip icon.
 */
package com.misarex.younixiaoyuan.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ShopPageBean;
import com.misarex.younixiaoyuan.utils.DecimalUtils;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

/**
 * 根据分类展示商品
 */
public class ShopGoodsAdapter extends BaseQuickAdapter<ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean, BaseViewHolder> {
    int viewType;
    public ShopGoodsAdapter(int layoutResId, @Nullable List<ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> data, int viewType) {
        super(layoutResId, data);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean item) {
        ImageLoader.loadImage(mContext,item.getGoodsImg(),(ImageView) helper.getView(R.id.iv_shop_pic));
        helper.setText(R.id.tv_shop_name,item.getGoodsName());
        helper.setText(R.id.tv_num,"x"+item.getNum());
        // The tip is shown by default and then hidden by the branches that have no tip, so a
        // recycled row starts from a known state.
        helper.setVisible(R.id.iv_tip,true);
        if(viewType == 2) {
            helper.setVisible(R.id.iv_tip,false);
            // Totals are unit price times quantity, rounded to two places. For example, saleMoney
            // 12.5 and num 2 give a total of 25 after the currency sign.
            helper.setText(R.id.tv_now_price,"\uffe5"+ DecimalUtils.roundDouble(item.getSaleMoney()*item.getNum(),2));
            helper.setVisible(R.id.tv_old_price,false);
        }else {
            helper.setText(R.id.tv_now_price,"\uffe5"+ DecimalUtils.roundDouble(item.getSaleMoney()*item.getNum(),2));
            helper.setVisible(R.id.tv_old_price,true);
            helper.setText(R.id.tv_old_price,"\uffe5"+DecimalUtils.roundDouble(item.getSaleMoney()*item.getNum(),2));
            ((TextView)helper.getView(R.id.tv_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            // Discount takes priority over member price. With isDiscount "1", discountMoney 10 and
            // num 2, the row shows 20 as the current price and 25 struck through.
            if(item.getIsDiscount().equals("1")) {
                helper.setText(R.id.tv_now_price,"\uffe5"+ DecimalUtils.roundDouble(item.getDiscountMoney()*item.getNum(),2));
                helper.setImageResource(R.id.iv_tip,R.mipmap.dis_tip_pic);
            } else {
                // Member price applies only when membersMoney is zero or more and the item is VIP.
                // Otherwise the old price and tip are hidden and the sale total stays as the
                // current price.
                if(item.getMembersMoney() >= 0) {
                  if(item.isVip()){
                      helper.setText(R.id.tv_now_price,"\uffe5"+ DecimalUtils.roundDouble(item.getMembersMoney()*item.getNum(),2));
                      helper.setImageResource(R.id.iv_tip,R.mipmap.vip_tip_pic);
                  }else {
                      helper.setVisible(R.id.tv_old_price,false);
                      helper.setVisible(R.id.iv_tip,false);
                  }
                }else {
                    helper.setVisible(R.id.tv_old_price,false);
                    helper.setVisible(R.id.iv_tip,false);
                }
            }
        }

    }
}
