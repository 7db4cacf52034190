/*
 * Shows two swipeable task lists, school tasks and nearby tasks, in a ViewPager with a tab strip
 * above it, and lets the user pull to refresh the visible list or open the task-posting screen.
 * initView builds the fragments, the tab navigator and the page listener, and initData hands those
 * fragments to the pager adapter, so initView must run first. initOnclick wires the refresh and
 * toolbar actions. The page listener keeps currentPage in step with the pager, so a refresh
 * reloads the fragment that is on screen.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.misarex.younixiaoyuan.fragment.NearOrderFragment;
import com.misarex.younixiaoyuan.fragment.SchoolOrderFragment;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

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

public class FreeMissionActivity extends BaseActivity{


    private ViewPagerFragmentAdapter pagerAdapter;

    /**
     * Index order matters: 0 is the school list and 1 the nearby list, matching the titles and the
     * switch cases in onRefresh.
     */
    private List<Fragment> fragments;

    /**
     * Kept as fields so the refresh listener calls loadOrders on the same instances the pager
     * shows.
     */
    private SchoolOrderFragment schoolOrderFragment;
    private NearOrderFragment nearOrderFragment;

    /**
     * Starts at 0 because the pager opens on its first page; onRefresh switches on it.
     */
    private int currentPage = 0;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    public SwipeRefreshLayout getSwipe_refresh() {
        return swipe_refresh;
    }

    public void setSwipe_refresh(SwipeRefreshLayout swipe_refresh) {
        this.swipe_refresh = swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_mission;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("自由任务");
        toolbar_text_right.setText("发布任务");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        final List<String> titles = new ArrayList<String>();
        titles.add("本校任务");
        titles.add("附近任务");

        fragments = new ArrayList<>();
        schoolOrderFragment = new SchoolOrderFragment();
        fragments.add(schoolOrderFragment);
        nearOrderFragment = new NearOrderFragment();
        fragments.add(nearOrderFragment);


        // Adjust mode spreads the tab titles across the full width instead of letting them scroll.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so titles and fragments must stay the same
                // length.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // The title fades between the gray normal color and the black selected color as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping tab i moves the pager to page i; i is final so the listener can
                        // capture it.
                        view_pager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width, not at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);


        // must after setNavigator, because we need get child view from the navigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so the two tabs get one gap; the ColorDrawable has no
        // color set and serves only as a 15dp spacer through its intrinsic width.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });

        //页面切换时驱动指示器动画
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magic_indicator);
        // The indicator slides slightly past its target and settles back over 300 ms.
        indicatorHelper.setInterpolator(new OvershootInterpolator(2));
        indicatorHelper.setDuration(300);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stored so onRefresh knows which fragment to reload.
                currentPage = position;
                indicatorHelper.handlePageSelected(position);
            }
        });
    }


    @Override
    public void initData() {
        // Uses the fragment list built in initView; before that call it would still be null.
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With only two pages, a limit of 2 keeps both fragments alive when off screen, so
        // switching tabs does not rebuild them.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(pagerAdapter);
    }

    @Override
    public void initOnclick() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
              // Pages 0 and 1 reload only when a uuid is stored; otherwise the spinner is stopped
              // at once so it does not spin forever. Any other index does nothing.
              switch (currentPage){
                  case 0:
                      if(StringUtils.isValid( UserPrefs.getUuid())){
                          schoolOrderFragment.loadOrders(true);
                      }else {
                          swipe_refresh.setRefreshing(false);
                      }
                      break;
                  case 1:
                      if(StringUtils.isValid( UserPrefs.getUuid())){
                          nearOrderFragment.loadOrders(true);
                      }else {
                          swipe_refresh.setRefreshing(false);
                      }
                      break;
              }

            }
        });


        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the task-posting screen from the right-hand toolbar text.
                jumpToActivity(SendOrderActivity.class);
            }
        });
    }
}
