/*
 * Shows a three-page guide to becoming a rider. initView builds one GuideImageFragment per step,
 * each with an image, a title and a hint. It then builds a circle indicator sized from that list
 * and attaches the pager adapter. ViewPagerHelper keeps the indicator in step with the pager, and
 * tapping a circle jumps the pager to that page.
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
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HowToRider extends BaseActivity{

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.magic_indicator2)
    MagicIndicator magic_indicator2;


    private ViewPagerFragmentAdapter adapter;
    private List<Fragment> fragments;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_how_send_order;
    }

    @Override
    public void initView() {
        toolbar_title.setText("如何成为骑手");
        fragments=new ArrayList<>();
        fragments.add(GuideImageFragment.newInstance(R.mipmap.rider1,"第一步：添加身份证图像","身份证正反面都需要添加"));
        fragments.add(GuideImageFragment.newInstance(R.mipmap.rider2,"第二步：确认身份信息","查看姓名和身份证的信是否正确，不正确重新扫描添加"));
        fragments.add(GuideImageFragment.newInstance(R.mipmap.rider3,"第三步：人像对比","照片与人像智能对比，对比成功即认证提交成功"));

        // Must run after the fragments list is filled, because the circle count is read from its
        // size, which is 3 here.
        initBeforeView();
        adapter=new ViewPagerFragmentAdapter(getSupportFragmentManager(),fragments);
        // The limit of 4 is larger than the three pages, so every page stays attached once created
        // instead of being torn down when swiped away.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
    }
    private void initBeforeView() {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setFollowTouch(false);
        circleNavigator.setCircleCount(fragments.size());
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                // The circle index maps directly to the pager page, because both come from the
                // same fragments list.
                mViewPager.setCurrentItem(index);
            }
        });
        magic_indicator2.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magic_indicator2, mViewPager);
    }
}
