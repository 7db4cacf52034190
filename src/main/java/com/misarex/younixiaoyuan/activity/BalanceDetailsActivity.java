/*
 * Shows a two-tab bill screen in which a tab strip drives a ViewPager holding a balance page and a
 * withdrawal page. initView fills titles and fragments as parallel lists, builds the tab strip
 * from titles and wires page changes to the indicator animation. initData then gives fragments to
 * the pager adapter. A tab click sets the pager's item, and each page selection goes to a
 * FragmentContainerHelper that animates the underline. The strip takes its count from titles and
 * the pager from fragments, so both lists must keep the same length and order.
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
import com.misarex.younixiaoyuan.fragment.BalanceFragment;
import com.misarex.younixiaoyuan.fragment.WithDrawalFragment;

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

public class BalanceDetailsActivity extends BaseActivity {


    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Index i of titles labels the page at index i of fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private BalanceFragment balanceFragment;
    private WithDrawalFragment withDrawalFragment;
    private ViewPagerFragmentAdapter pagerAdapter;
    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    public void initView() {
        toolbar_title.setText("账单");

        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        titles.add("余额");
        titles.add("提现");

        // Index 0 is the balance page and index 1 the withdrawal page, matching 余额 and 提现 above.
        fragments = new ArrayList<>();
        balanceFragment = new BalanceFragment();
        fragments.add(balanceFragment);
        withDrawalFragment = new WithDrawalFragment();
        fragments.add(withDrawalFragment);

        final CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title fades between font_gray3 and black as the selected page changes.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the page here fires onPageSelected below, which moves the
                        // underline.
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the underline at the 30dp width set next, rather than the
                // title's width; the line is 4dp tall.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setColors(
                        context.getResources().getColor(R.color.color_status_my));
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // The title container is read after setNavigator, which is when the navigator builds its
        // views.
        LinearLayout linearLayout = commonNavigator.getTitleContainer();
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set draws nothing, so with dividers only between titles
        // this just adds a 15dp gap between the two tabs.
        linearLayout.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });
        // Only onPageSelected reaches the helper, so the underline jumps to a page once it is
        // selected rather than following the finger during a swipe. The jump is animated over 300
        // ms with an overshoot tension of 2.0.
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
    public void initOnclick() {

    }

    @Override
    public void initData() {
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),fragments);
        // A limit of 2 covers both pages, so neither fragment is torn down when switching tabs.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(pagerAdapter);
    }
}
