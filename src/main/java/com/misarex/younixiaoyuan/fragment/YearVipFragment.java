/*
 * Shows the yearly VIP offer as a card whose height follows the screen width, with the original
 * price struck through and the current price in a sentence. Its data comes from the arguments set
 * by newInstance; an instance from newEmptyInstance only sizes the card and fills no prices.
 * hideYearCard and showYearCard switch the card's visibility and need the views to be bound.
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

public class YearVipFragment extends BaseFragment {

    @Bind(R.id.re_year_card)
    RelativeLayout re_year_card;
    @Bind(R.id.tv_year_money)
    TextView tv_year_money;

    @Bind(R.id.tv_now_money)
    TextView tv_now_money;

    /**
     * Replaced by the "data" argument in setupViews when arguments exist; otherwise it stays this
     * empty bean.
     */
    private VipInfoBean.VipMapBean.YKBean vipYearBean = new VipInfoBean.VipMapBean.YKBean();

    public YearVipFragment() {
    }

    public static YearVipFragment newInstance(String vipStatus, VipInfoBean.VipMapBean.YKBean vipYearBean) {
        YearVipFragment yearVipFragment = new YearVipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vipStatus", vipStatus);
        bundle.putSerializable("data", vipYearBean);
        yearVipFragment.setArguments(bundle);
        return yearVipFragment;
    }

    /**
     * Carries no arguments, so setupViews returns right after sizing the card and striking through
     * the price.
     */
    public static YearVipFragment newEmptyInstance() {
        return new YearVipFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_year_vip;
    }

    @Override
    public void setupViews(View view) {
        ViewGroup.LayoutParams params = re_year_card.getLayoutParams();
        // The card height is 45% of the screen width less 20dp; on a 1080 px screen where 20dp is
        // 60 px, that is (1080 - 60) * 0.45 = 459 px.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20);
        params.height = (int) (width * 0.45);
        re_year_card.setLayoutParams(params);

        tv_year_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String vipStatus = bundle.getString("vipStatus");
        vipYearBean = (VipInfoBean.VipMapBean.YKBean) bundle.getSerializable("data");
        // A vipStatus of "1" hides the card, but the price texts are still filled in.
        if (vipStatus.equals("1")) {
            re_year_card.setVisibility(View.GONE);
        }
        tv_year_money.setText(vipYearBean.getPar());
        tv_now_money.setText("现在开通只要" + vipYearBean.getMoney() + "元");

    }

    public void hideYearCard() {
        re_year_card.setVisibility(View.GONE);
    }

    public void showYearCard() {
        re_year_card.setVisibility(View.VISIBLE);
    }
}
