/*
 * Shows a monthly VIP card whose height follows the screen width, with a struck-through price and
 * a "现在开通只要…元" line. newInstance passes a status and an MKBean through the arguments Bundle.
 * setupViews sizes the card, then fills the texts from that bean. A status of "1" hides the card,
 * and hideCard or showCard change its visibility later.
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
public class MonthVipFragment extends BaseFragment {
    
    @Bind(R.id.re_mouth_card)
    RelativeLayout re_mouth_card;

    @Bind(R.id.tv_mouth_money)
    TextView tv_mouth_money;

    @Bind(R.id.tv_now_money)
    TextView tv_now_money;

    /**
     * This default bean is replaced in setupViews by the one passed in through the arguments, if any.
     */
    private VipInfoBean.VipMapBean.MKBean mkBean = new VipInfoBean.VipMapBean.MKBean();
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_vip;
    }

    /**
     * Stores both values in the arguments Bundle, which setupViews reads back under the keys
     * "vipStatus" and "data".
     */
    public static MonthVipFragment newInstance(String vipstatus, VipInfoBean.VipMapBean.MKBean data) {
        MonthVipFragment fragment = new MonthVipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vipStatus",vipstatus);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Leaves the arguments unset, so setupViews only sizes the card and strikes the text, then
     * returns with the default bean and empty texts.
     */
    public static MonthVipFragment newEmptyInstance() {
        return new MonthVipFragment();
    }

    @Override
    public void setupViews(View view) {
        // Card height is 45% of the screen width less 20dp. For example, on a 1080px screen at
        // density 3 that is (1080 − 60) × 0.45 = 459px.
        ViewGroup.LayoutParams layoutParams = re_mouth_card.getLayoutParams();
        int screenW = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context,20);
        layoutParams.height = (int) (screenW *0.45);
        re_mouth_card.setLayoutParams(layoutParams);
        // setFlags replaces the paint's flags with the strike-through flag, not adding to them.
        tv_mouth_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String statues = arguments.getString("vipStatus");
        mkBean = (VipInfoBean.VipMapBean.MKBean) arguments.getSerializable("data");
        tv_mouth_money.setText(mkBean.getPar() );
        tv_now_money.setText("现在开通只要"+mkBean.getMoney()+"元");
        // Only the exact string "1" hides the card. Any other status leaves it as the layout
        // declares it.
        if (statues.equals("1")){
            re_mouth_card.setVisibility(View.GONE);
        }
    }

    /**
     * Both hideCard and showCard only change visibility, so they can be called in any order once
     * the views are bound.
     */
    public void hideCard(){
        re_mouth_card.setVisibility(View.GONE);
    }

    public void showCard(){
        re_mouth_card.setVisibility(View.VISIBLE);
    }
}
