/*
 * Walks the user through posting a task as four swipeable guide pages, each a GuideImageFragment
 * showing an image, a step heading and a hint. initView builds the pages in step order, has
 * initBeforeView attach a circle indicator with one dot per page, then sets up the pager adapter.
 * The pager and the dots are linked both ways: swiping updates the dots, and tapping a dot changes
 * the page.
 */
package com.misarex.younixiaoyuan.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.fragment.GuideImageFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class HowSendOrderActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.magic_indicator2)
    MagicIndicator magic_indicator2;

    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_how_send_order;
    }

    @Override
    public void initView() {
        toolbar_title.setText("如何发布任务");
        fragments = new ArrayList<>();
        // Insertion order is step order; page i shows step i + 1.
        fragments.add(GuideImageFragment.newInstance(R.mipmap.order1,"第一步：发布任务","要注册登录后才可以发布任务，找人帮忙哦~"));
        fragments.add(GuideImageFragment.newInstance(R.mipmap.order2,"第二步：填写详情","在发布任务页填写需求详情，别忘了给小费哦~"));
        fragments.add(GuideImageFragment.newInstance(R.mipmap.order3,"第三步：等待骑手","支付完成任务就发布成功，等着骑手接单就好"));
        fragments.add(GuideImageFragment.newInstance(R.mipmap.order4,"第四步：任务完成","骑手提示已经完成后点击确认完成才算任务完成"));
        // Must follow the four adds, because the indicator takes its dot count from
        // fragments.size(); called earlier it would draw 0 dots.
        initBeforeView();
        adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 is more than the three neighbors any page has, so all four guide fragments
        // stay alive.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
    }

    /**
     *初始化 设置指示器
     *
     */
    private void initBeforeView() {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // Without follow-touch, the highlighted dot jumps on page selection instead of sliding
        // with the drag.
        circleNavigator.setFollowTouch(false);
        circleNavigator.setCircleCount(fragments.size());
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int i) {
                mViewPager.setCurrentItem(i);
            }
        });
        magic_indicator2.setNavigator(circleNavigator);
        // Forwards the pager's scroll and selection events to the indicator; the click listener
        // above covers the opposite direction.
        ViewPagerHelper.bind(magic_indicator2, mViewPager);
    }
}
