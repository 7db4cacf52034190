/*
 * Sectioned goods list over a raw list of UniWarehouseListBean entries. The base section adapter
 * decides whether an entry is a header or goods and calls convertHead or convert to match. Both
 * paths cast the entry to UniWarehouseListBean, so the list must hold only that type. Headers show
 * their header text, and goods rows show image, name, monthly sales, stock, earnings and sale
 * price.
 */
package com.misarex.younixiaoyuan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.UniWarehouseListBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

public class UniWarehouseAdapter extends BaseSectionQuickAdapter {


    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        convertHeader(helper, (UniWarehouseListBean) item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        convertGoods(helper, (UniWarehouseListBean) item);

    }

    public UniWarehouseAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    protected void convertHeader(BaseViewHolder helper, UniWarehouseListBean item) {



        // header is the SectionEntity text carried by header entries.
        helper.setText(R.id.right_title, item.header);

    }

    protected void convertGoods(BaseViewHolder helper, UniWarehouseListBean item) {
        ImageLoader.loadImage(mContext, item.getGoodsImg(), (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_shop_name,item.getGoodsName());
        // Each number is appended after its label: 月售 (monthly sales), 库存 (stock), and below them
        // 赚 (earn) with ￥ and 售价 (sale price).
        helper.setText(R.id.tv_sales_number, "月售"+item.getSalesNumber());
        helper.setText(R.id.tv_inventory_num, "库存"+item.getInventoryNumber());

        helper.setText(R.id.tv_zhekou_price, "赚￥"+item.getMakeMoney());
        helper.setText(R.id.tv_old_price, "售价"+item.getSaleMoney());

    }

}
