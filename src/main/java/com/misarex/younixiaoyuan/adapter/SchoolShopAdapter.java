/*
 * Shop list rows showing the logo, shop name, an open or closed tag, whether self-pickup is
 * offered, and the address from ListSchoolShopBean.ListBean.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ListSchoolShopBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

public class SchoolShopAdapter extends BaseQuickAdapter<ListSchoolShopBean.ListBean, BaseViewHolder> {
    public SchoolShopAdapter(int layoutResId, @Nullable List<ListSchoolShopBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListSchoolShopBean.ListBean item) {
        // The image is loaded only when a logo value is present.
        if (item.getShopLogo() != null)
            ImageLoader.loadImage(mContext, item.getShopLogo(), (ImageView) helper.getView(R.id.iv_shop_logo));
        helper.setText(R.id.tv_shop_name, item.getShopName());
        // Only the exact value "OPEN" shows 营业 (open); any other value shows 休息 (resting).
        // getOpenType must be non-null.
        if (item.getOpenType().equals("OPEN")) {
            helper.setText(R.id.text_tag_name, "营业");
        } else {
            helper.setText(R.id.text_tag_name, "休息");
        }
        // An invite value of "0" means no self-pickup; any other value counts as supported.
        // getInvite must be non-null.
        if (item.getInvite().equals("0")) {
            helper.setText(R.id.tv_invite, "不支持自取");
        } else {
            helper.setText(R.id.tv_invite, "支持自取");
        }
        helper.setText(R.id.tv_school_num, item.getAddress());

    }
}
