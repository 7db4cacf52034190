/*
 * Binds one campus order per row: school, user name, avatar, sex icon, delivery time, content,
 * price, elapsed time and a row of tags. The myOrder flag decides both the style of the action
 * label and which amount is shown. Each bind builds a new horizontal tag list from the
 * comma-separated attribute string.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.app.MyApp;
import com.misarex.younixiaoyuan.bean.SchoolOrder;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园订单接入
 */
public class SchoolOrderAdapter extends BaseQuickAdapter<SchoolOrder.OrderListBean, BaseViewHolder> {
     public SchoolOrderAdapter(int layoutResId, @Nullable List<SchoolOrder.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolOrder.OrderListBean item) {
        helper.setText(R.id.school_name,item.getSchoolName());
        helper.setText(R.id.tv_name,item.getUsername());

        ImageLoader.loadImage(mContext,item.getHead(),(ImageView) helper.getView(R.id.my_head));

        // Calling equals on the literal keeps a null sex value from throwing. Only "1" shows the
        // man icon, and anything else shows the woman icon.
        if("1".equals(item.getUserSex())) {
            helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
        }else {
            helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
        }
        helper.setText(R.id.tv_distributionTime,item.getDistributionTime());
        helper.setText(R.id.tv_content,item.getContent());
        // myOrder 1 shows 未接单 in coloured text on white. Any other value shows 抢单 as white text on
        // the coloured background.
        if(item.getMyOrder() == 1){
            helper.setText(R.id.ronned_order,"未接单");
            helper.setTextColor(R.id.ronned_order, UiUtils.getColor2(R.color.color_status_my));
            helper.getView(R.id.ronned_order).setBackgroundColor(UiUtils.getColor2(R.color.white));
        }else {
            helper.setText(R.id.ronned_order,"抢单");
            helper.setTextColor(R.id.ronned_order, UiUtils.getColor2(R.color.white));
            helper.getView(R.id.ronned_order).setBackgroundColor(UiUtils.getColor2(R.color.color_status_my));
        }

        // Same flag: 1 shows paymentMoney, and any other value shows runMoney.
        if(item.getMyOrder() == 1){
            helper.setText(R.id.tv_paymentMoney,item.getPaymentMoney());
        }else {
            helper.setText(R.id.tv_paymentMoney,item.getRunMoney());
        }

        helper.setText(R.id.send_time,item.getTimeDfference());

        RecyclerView recycler_view = (RecyclerView) helper.getView(R.id.recycler_view);
        String attribute = item.getAttribute();
        List<String> list = new ArrayList<>();
        // A value rejected by isValid leaves the list empty. Otherwise "a,b" yields two tags, a
        // and b.
        if(StringUtils.isValid(attribute)) {
            String[] array = attribute.split(",");
            for (int i = 0; i < array.length; i++) {
                list.add(array[i]);
            }
        }
        // A new TagAdapter and layout manager are set on every bind, replacing what a recycled
        // row's inner list held.
        TagAdapter adapter = new TagAdapter(R.layout.item_order_tag,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        // 水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);

    }
}
