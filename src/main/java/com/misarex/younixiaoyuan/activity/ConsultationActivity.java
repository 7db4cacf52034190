/*
 * Shows a two-tab screen whose pages are ConsultationFragment instances, with a MagicIndicator tab
 * strip above a ViewPager. initView builds the titles and one fragment per title, sets up the
 * navigator, and forwards pager selection to an indicator helper. initData builds the pager
 * adapter from that same fragments list, so it relies on initView having filled it. Title clicks
 * move the pager, and page selection moves the indicator, so both follow the same index into
 * titles.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.fragment.ConsultationFragment;
import com.misarex.younixiaoyuan.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ConsultationActivity extends BaseActivity {

    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    private ViewPagerFragmentAdapter pagerAdapter;
    private List<Fragment> fragments;
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation;
    }

    @Override
    protected void initStatusBar() {
        // The status bar takes the same color as the top bar; light mode switches its icons to
        // dark so they stay visible on it.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.font_gray1), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        layout_top.setBackgroundColor(UiUtils.getColor2(R.color.font_gray1));
        titles.add("校友案例");
        titles.add("我的咨询");
        fragments = new ArrayList<>();
        // Fragment i receives index i, and titles.size() sets the page count, so adding a title
        // also adds a page.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(ConsultationFragment.newInstance(i));
        }
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // In adjust mode the titles share the strip's width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The title blends from the normal to the selected color as its page is scrolled
                // in or out.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Selecting the page here also triggers onPageSelected below, which
                        // updates the indicator.
                        view_pager.setCurrentItem(index);

                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                // A height of 0 dp gives the line no visible thickness, so the title colors alone
                // mark the selected tab.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }

        };

        commonNavigator.setAdapter(adapter);
        magic_indicator.setNavigator(commonNavigator);
        // The title container is read after setNavigator, which is when the navigator builds its
        // layout.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An uncolored drawable with an intrinsic width of 15 dp acts as a 15 dp gap. With
        // SHOW_DIVIDER_MIDDLE it appears only between titles, giving one gap for two tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });
        // The helper animates the indicator from selection events alone, using a 300 ms overshoot
        // with tension 2.0. Scroll offsets are not forwarded to it.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magic_indicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);

        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void initData() {
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 is at least the one neighbor the second page needs, so neither fragment's
        // view is destroyed when switching tabs.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(pagerAdapter);
    }

    @Override
    public void initOnclick() {

    }
}
