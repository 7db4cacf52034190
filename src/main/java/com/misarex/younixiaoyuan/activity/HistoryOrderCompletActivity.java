/*
 * Lists the user's completed tasks in two tabbed pages, releases and schoolmate tasks, each a
 * fragment in a ViewPager under a line-indicator tab strip. getLayoutId picks this screen's
 * layout, initView sets the title, creates both fragments with their completed-list arguments and
 * builds the tabs, and initData hands the fragments to the pager adapter. initData depends on the
 * list initView fills, so initView has to come first. Tab taps change the page, and page selection
 * drives the indicator animation.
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
import com.misarex.younixiaoyuan.fragment.MyReleaseFragment;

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
 * Completed-task twin of HistoryOrderActivity: same two fragments built with each list's 已完成 tab
 * instead of 0, its own layout and title, and no right-hand link.
 */
public class HistoryOrderCompletActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;

    /**
     * Tab labels, kept index-aligned with fragments because tab i shows page i.
     */
    private ArrayList<String> titles = new ArrayList<>(); //标题
    private List<Fragment> fragments;
    private MyReleaseFragment releaseFragment;
    private MyLegWorkFragment legWorkFragment;
    private ViewPagerFragmentAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_order_complet;
    }

    @Override
    protected void initStatusBar() {
        // Status bar takes the same color as the top layout and the indicator line.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my),0);
    }
    @Override
    public void initView() {
        // toolbar_text_right is bound but gets no text or listener on this screen.
        toolbar_title.setText("已完成任务");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        titles.add("我的发布");
        titles.add("校友任务");
        fragments = new ArrayList<>();
        // The two fragment types take different arguments here, 5 for releases and 3 for
        // schoolmate tasks, where HistoryOrderActivity passes 0 to both; when changing one, keep
        // each value paired with its own fragment type.
        releaseFragment = MyReleaseFragment.newInstance(5);
        fragments.add(releaseFragment);
        legWorkFragment = MyLegWorkFragment.newInstance(3);
        fragments.add(legWorkFragment);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode sizes the titles to share the strip's width evenly rather than scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titles, so a label without a matching fragment would create a
                // tab with no page.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Color transition moves the title from gray to black as its page is selected.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumping the pager to the tapped index triggers onPageSelected, which
                        // moves the indicator.
                        view_pager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode keeps the line at 30dp by 4dp regardless of the title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A colorless, and therefore transparent, drawable reporting a 15dp width serves as the
        // middle divider, spacing the two titles apart.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });
        // Only handlePageSelected feeds this helper, so the indicator glides to the selected tab
        // with an overshoot of tension 2 over 300 ms instead of tracking the drag offset.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magic_indicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2));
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
        //设置数据
        adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With only two pages, a limit of 2 keeps both fragments alive.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(adapter);
    }
}
