/*
 * Binds one coupon per list row: sets a gray or red left panel from the colour mode given at
 * construction, fills amount, threshold, title and end time, lists the usable weekdays from the
 * item's flags, and sets the VIP badge and status stamp from the item's type and status strings.
 * colorMode is fixed per adapter, so every row in one list shares the same look.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.CouponBean;
import com.misarex.younixiaoyuan.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券的适配器
 */
public class CouponAdapter extends BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder> {

    int colorMode;
    public CouponAdapter(int layoutResId, @Nullable List<CouponBean.ListBean> data, int colorMode) {
        super(layoutResId, data);
        this.colorMode = colorMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.ListBean item) {

        // Mode 1 uses the gray background and gray amount and threshold text. Any other value uses
        // the red background.
        if(colorMode == 1){
            helper.setBackgroundRes(R.id.re_left,R.mipmap.coupon_background_gray_left);
            helper.setTextColor(R.id.tv_coupon_money, UiUtils.getColor2(R.color.color_g));
            helper.setTextColor(R.id.tv_minMoney, UiUtils.getColor2(R.color.color_g));
        }else {
            helper.setBackgroundRes(R.id.re_left,R.mipmap.coupon_background_red_left);
        }
        helper.setText(R.id.tv_coupon_money,item.getMoney());
        helper.setText(R.id.tv_minMoney,"满"+item.getMinMoney()+"元可用");
        helper.setText(R.id.tv_title,item.getTitle());

        helper.setText(R.id.tv_start_endTime,"结束时间 ："+item.getEndTime());

        StringBuffer buffer = new StringBuffer();
        List<String> word = new ArrayList<>();
        word.add("周一"); word.add("周二"); word.add("周三");
        word.add("周四"); word.add("周五"); word.add("周六");
        word.add("周日");
        String find = "";
        // 只列出可用的星期
        for (int i = 0; i < item.getUseWeek().size(); i++) {
            // Index i of useWeek matches the day list, Monday first. Each "1" appends that day
            // plus a comma, so flags "1","0","1" put 周一,周三, into the text.
            if(item.getUseWeek().get(i).equals("1")){
                find = word.get(i);
                buffer.append(find +",");
            }

        }
        helper.setText(R.id.tv_date,"仅限"+ buffer + "可以使用");
        helper.setText(R.id.tv_type_coupon,"业务条件："+item.getTypeMsg());
        if(item.getCouponType().equals("VIP")){
            helper.setVisible(R.id.iv_vip,true);
        }else {
            helper.setVisible(R.id.iv_vip,false);
        }

        // tv_user is hidden first and shown again only for OVER, so a recycled row does not keep
        // it.
        helper.setVisible(R.id.tv_user,false);
        // Status OK hides the stamp. USE and OVER set their own images, and any other non-OK value
        // shows the stamp with whatever image it already has.
        if(!item.getStatus().equals("OK")){
            helper.setVisible(R.id.iv_status,true);

            if(item.getStatus().equals("USE")){
                helper.setImageResource(R.id.iv_status,R.mipmap.coupon_use);
            }else if(item.getStatus().equals("OVER")){
                helper.setImageResource(R.id.iv_status,R.mipmap.coupon_over);

                helper.setVisible(R.id.tv_user,true);
            }
        }else {
            helper.setVisible(R.id.iv_status,false);
        }
    }
}
