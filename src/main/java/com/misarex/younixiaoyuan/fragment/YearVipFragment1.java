/*
 * Shows a year-card offer. The card's height is derived from the screen width, tv_year_money is
 * drawn struck through, and both price texts come from a serialized bean in the fragment's
 * arguments. newInstance packs a status string and that bean into the argument Bundle. setupViews
 * reads the Bundle after BaseFragment has inflated the layout and bound the views.
 * newEmptyInstance gives a fragment with no arguments, which only gets the sizing and the
 * strike-through. hideCard and showCard toggle the card later.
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

public class YearVipFragment1 extends BaseFragment {

    @Bind(R.id.re_year_card) RelativeLayout re_year_card;
    @Bind(R.id.tv_year_money) TextView tv_year_money;
    @Bind(R.id.tv_now_money) TextView tv_now_money;

    /**
     * Replaced by the bean from the arguments in setupViews; the default instance is what a
     * fragment built without arguments keeps.
     */
    private VipInfoBean.VipMapBean.YKBean vipBean = new VipInfoBean.VipMapBean.YKBean();

    /**
     * @param vipStatus 为"1"时隐藏年卡
     */
    public static YearVipFragment1 newInstance(String vipStatus,VipInfoBean.VipMapBean.YKBean bean) {
        YearVipFragment1 fragment = new YearVipFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("vipStatus",vipStatus);
        bundle.putSerializable("data",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static YearVipFragment1 newEmptyInstance(){
        YearVipFragment1 fragment = new YearVipFragment1();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_year_vip_1;
    }

    @Override
    public void setupViews(View view) {
        ViewGroup.LayoutParams params = re_year_card.getLayoutParams();
        // Card width is the screen width less 20dp and its height is 45% of that. For example, a
        // 1080px screen at 3x density gives 1080 - 60 = 1020px, so the card is 459px tall.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20);
        params.height = (int)(width * 0.45);
        re_year_card.setLayoutParams(params);
        tv_year_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Bundle bundle = getArguments();
        // Without arguments the method stops here, so visibility and both texts stay as the layout
        // defines them.
        if (bundle == null) return;
        String vipStatus = bundle.getString("vipStatus");
        vipBean = (VipInfoBean.VipMapBean.YKBean)bundle.getSerializable("data");
        if (vipStatus.equals("1"))re_year_card.setVisibility(View.GONE);
        // When the bean's par is null, tv_year_money keeps its layout text; the money value is
        // always placed inside the fixed prompt.
        if (vipBean.getPar()!=null)tv_year_money.setText(vipBean.getPar());
        tv_now_money.setText("现在开通只要"+vipBean.getMoney()+"元");
    }

    public void hideCard(){
        re_year_card.setVisibility(View.GONE);
    }

    public void showCard(){
        re_year_card.setVisibility(View.VISIBLE);
    }

}
