/*
 * Binds each school order row: school, user name, avatar, sex icon, delivery time, content, a
 * status button, a price and the elapsed time, all read from the row's OrderListBean. The myOrder
 * flag chooses both the button's look and which money field is shown. The comma-separated
 * attribute string becomes a horizontal nested list of tags with its own TagAdapter.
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

public class OrderListAdapter extends BaseQuickAdapter<SchoolOrder.OrderListBean, BaseViewHolder> {

    public OrderListAdapter(int layoutResId, @Nullable List<SchoolOrder.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolOrder.OrderListBean item) {
        helper.setText(R.id.school_name, item.getSchoolName());
        helper.setText(R.id.tv_name, item.getUsername());
        ImageLoader.loadImage(mContext, item.getHead(), (ImageView) helper.getView(R.id.my_head));

        // Only the exact string "1" picks the man icon. Any other value, null included, shows the
        // woman icon, and both branches set it so a recycled row never keeps an old icon.
        if ("1".equals(item.getUserSex())) {
            helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
        } else {
            helper.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
        }
        helper.setText(R.id.tv_distributionTime, item.getDistributionTime());
        helper.setText(R.id.tv_content, item.getContent());

        // myOrder 1 gives the "未接单" label in the status color on white. Any other value gives "抢单"
        // with the two colors swapped.
        if (item.getMyOrder()==1) {
            helper.setText(R.id.ronned_order, "未接单");
            helper.setTextColor(R.id.ronned_order,UiUtils.getColor2(R.color.color_status_my));
            helper.getView(R.id.ronned_order).setBackgroundColor(UiUtils.getColor2(R.color.white));
        } else {
            helper.setText(R.id.ronned_order, "抢单");
            helper.setTextColor(R.id.ronned_order, UiUtils.getColor2(R.color.white));
            helper.getView(R.id.ronned_order).setBackgroundColor(UiUtils.getColor2(R.color.color_status_my));
        }

        // The same flag picks the price: myOrder 1 shows paymentMoney, anything else shows
        // runMoney.
        if (item.getMyOrder()==1) {
            helper.setText(R.id.tv_paymentMoney, item.getPaymentMoney());
        } else {
            helper.setText(R.id.tv_paymentMoney, item.getRunMoney());
        }
        helper.setText(R.id.send_time, item.getTimeDfference());

        RecyclerView recyclerView=(RecyclerView) helper.getView(R.id.recycler_view);
        String str=item.getAttribute();
        ArrayList<String> arrayList = new ArrayList<>();
        // For "fast,heavy" the tags are "fast" and "heavy". String.split drops trailing empty
        // parts, so "a,b," still gives two tags. A string that isValid rejects leaves the tag list
        // empty.
        if (StringUtils.isValid(str)) {
            String[] split = str.split(",");
            for (int i=0;i<split.length;i++){
                arrayList.add(split[i]);
            }
        }
        // A new adapter and layout manager are set on every bind, so a recycled row never shows
        // the previous order's tags.
        TagAdapter tagAdapter = new TagAdapter(R.layout.item_order_tag,arrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(tagAdapter);

    }
}
