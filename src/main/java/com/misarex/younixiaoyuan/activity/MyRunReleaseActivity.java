/*
 * Shows the user's released run orders split into six status tabs, each a MyReleaseFragment
 * created with its tab index. initView builds the titles, the fragments and a MagicIndicator tab
 * strip whose title clicks move the ViewPager. It also registers a page listener that passes the
 * selected page back to the indicator through a FragmentContainerHelper. initData hands the
 * fragment list built in initView to the pager adapter, so it depends on initView having run
 * first.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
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

public class MyRunReleaseActivity extends BaseActivity {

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
     * Tab labels, and their positions are the indexes passed to MyReleaseFragment.newInstance, so
     * label i and fragment i describe the same status; e.g. index 1 is the unpaid tab.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter pagerAdapter;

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
        toolbar_title.setText("我的发布");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        titles.add("全部");
        titles.add("未支付");
        titles.add("未接单");
        titles.add("已接单");
        titles.add("取消中");
        titles.add("已完成");

        fragments = new ArrayList<>();
        // Creates one fragment per title, so the pager and the indicator both report six items.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(MyReleaseFragment.newInstance(i));
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.date_picker_text_dark));
                titleView.setSelectedColor(context.getResources().getColor(R.color.coinreduce));
                titleView.setTextSize(15);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline the fixed 30dp width set next, rather than a
                // width taken from the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        // The navigator is attached before getTitleContainer is called, because CommonNavigator
        // creates its title container when it is attached to the indicator.
        magic_indicator.setNavigator(commonNavigator);

        // A ColorDrawable with no color set draws nothing, so this divider only contributes its
        // reported 15dp width as spacing between titles.
        commonNavigator.getTitleContainer().setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });

        // The ViewPager is not attached to the indicator directly, so this helper, driven by the
        // page listener below, is what moves the indicator after both swipes and title clicks.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magic_indicator);
        // 设置指示器即将移动到position的动画效果
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        // 设置指示器即将移动到position的动画时长
        indicatorHelper.setDuration(300);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 页面选中时同步更新指示器
                indicatorHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void initData() {
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit of 6 covers the at most five neighbours any of the six pages has, so every
        // fragment is kept rather than destroyed when its tab moves out of range.
        view_pager.setOffscreenPageLimit(6);
        view_pager.setAdapter(pagerAdapter);
    }
}
