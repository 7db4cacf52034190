/*
 * Shows a four-tab screen: each page is a MyLegWorkFragment created with its tab index, and a
 * MagicIndicator tab strip sits above the ViewPager. initView fills the titles and fragments and
 * builds the navigator. initData then gives that fragment list to the pager adapter, so initView
 * has to run first. Tapping a title moves the pager. Each page selection is passed to a
 * FragmentContainerHelper bound to the indicator, which keeps the strip in step with swipes.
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
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.fragment.MyLegWorkFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的跑腿
 */
public class MyWorkActivity extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    /**
     * One fragment per title, in the same order, so page i always matches title i.
     */
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter pagerAdapter;
    /**
     * The navigator adapter reads both its count and its text from this list, so it has to be
     * filled before the navigator is attached.
     */
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_release;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("我的跑腿");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        titles.add("全部");
        titles.add("已接单");
        titles.add("取消中");
        titles.add("已完成");

        // Index i goes to newInstance in tab order: 0 for 全部, 1 for 已接单, 2 for 取消中 and 3 for 已完成.
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(MyLegWorkFragment.newInstance(i));
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the four titles across the full strip width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // This title view blends between the normal and selected colours as the page
                // scrolls, rather than switching colour at once.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.date_picker_text_dark));
                titleView.setSelectedColor(context.getResources().getColor(R.color.coinreduce));
                titleView.setTextSize(15);
                String title = titles.get(position);
                titleView.setText(title);
                // position is final so the listener can capture it. Tapping the third title sets
                // page 2, which then fires onPageSelected below.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels for the screen density: the line
                // is 30dp wide and 4dp tall.
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // The end divider puts a blank 15dp gap after the last title. A plain ColorDrawable has no
        // intrinsic width, so getIntrinsicWidth is overridden to give it one.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_END);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });

        // The helper animates indicator moves over 300 ms with an overshoot of tension 2.0, so the
        // line briefly passes the target tab before it settles.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magic_indicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);

        // Only the selected position is forwarded, not scroll offsets. The indicator therefore
        // moves by the helper's animation instead of following the finger.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void initData() {
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With four pages, any limit of 3 or more keeps every page alive, so switching tabs never
        // destroys a fragment.
        view_pager.setOffscreenPageLimit(4);
        view_pager.setAdapter(pagerAdapter);
    }
}
