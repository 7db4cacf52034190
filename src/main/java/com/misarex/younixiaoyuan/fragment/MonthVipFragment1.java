/*
 * Works like MonthVipFragment but inflates fragment_month_vip1. It sizes a VIP card from the
 * screen width and strikes through one price text. When newInstance supplied arguments, it fills
 * both texts from the MKBean and hides the card for status "1". hideCard and showCard toggle the
 * card afterwards.
 */
package com.misarex.younixiaoyuan.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.VipInfoBean;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.ScreenUtils;

/**
 * @describe 包月 VIP
 */
public class MonthVipFragment1 extends BaseFragment {

    @Bind(R.id.re_mouth_card)
    RelativeLayout re_mouth_card;

    @Bind(R.id.tv_mouth_money)
    TextView tv_mouth_money;

    @Bind(R.id.tv_now_money)
    TextView tv_now_money;

    private VipInfoBean.VipMapBean.MKBean mkBean = new VipInfoBean.VipMapBean.MKBean();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_vip1;
    }

    /**
     * The keys "vipStatus" and "data" must match those read in setupViews.
     */
    public static MonthVipFragment1 newInstance(String vipstatus, VipInfoBean.VipMapBean.MKBean data) {
        MonthVipFragment1 fragment = new MonthVipFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("vipStatus",vipstatus);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Without arguments, setupViews stops after sizing the card and setting the strike-through.
     */
    public static MonthVipFragment1 newEmptyInstance() {
        MonthVipFragment1 fragment = new MonthVipFragment1();
        return fragment;
    }

    @Override
    public void setupViews(View view) {
        // The card is 45% as tall as the screen width minus 20dp. For example, 720px at density 2
        // gives (720 − 40) × 0.45 = 306px.
        ViewGroup.LayoutParams layoutParams = re_mouth_card.getLayoutParams();
        int screenW = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context,20);
        layoutParams.height = (int) (screenW *0.45);
        re_mouth_card.setLayoutParams(layoutParams);
        tv_mouth_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String statues = arguments.getString("vipStatus");
        // Replaces the default bean with the one stored by newInstance.
        mkBean = (VipInfoBean.VipMapBean.MKBean) arguments.getSerializable("data");
        tv_mouth_money.setText(mkBean.getPar() );
        tv_now_money.setText("现在开通只要"+mkBean.getMoney()+"元");
        // The card is hidden only when the status equals "1".
        if (statues.equals("1")){
            re_mouth_card.setVisibility(View.GONE);
        }
    }

    public void hideCard(){
        re_mouth_card.setVisibility(View.GONE);
    }

    public void showCard(){
        re_mouth_card.setVisibility(View.VISIBLE);
    }
}
