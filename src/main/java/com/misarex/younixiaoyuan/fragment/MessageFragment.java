/*
 * Builds a message screen with two tabs, a chat page and a platform-messages page. A ViewPager
 * holds the pages and a MagicIndicator tab bar sits above it. setupViews sets up the toolbar, the
 * titles, the page fragments and the tab bar. loadData then attaches the pages to the pager, so it
 * needs setupViews to have run first. Tapping a tab and swiping the pager both go through the same
 * rule: the right toolbar text is hidden on the first page and shown on the second.
 */
package com.misarex.younixiaoyuan.fragment;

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

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MessageFragment extends BaseFragment {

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

    /**
     * Tab labels by position. The navigator adapter reads its count and texts from this list.
     */
    private ArrayList<String> titles;
    /**
     * Page fragments in the same order as titles, so tab index i opens fragments.get(i).
     */
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter adapter;
    private ChatFragment chatFragment;
    private PlatformInformationFragment platformInformationFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void setupViews(View view) {
        toolbar_title.setText("消息");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        titles = new ArrayList<>();
        titles.add("聊天室");
        titles.add("平台消息");

        fragments = new ArrayList<>();
        chatFragment = new ChatFragment();
        platformInformationFragment = new PlatformInformationFragment();
        fragments.add(chatFragment);
        fragments.add(platformInformationFragment);


        // Adjust mode spreads the two titles across the full width of the bar instead of letting
        // it scroll.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title fades from font_gray3 to black as its page becomes selected.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same visibility rule as onPageSelected. It is set here before the pager
                        // moves, and onPageSelected sets it again once the page changes.
                        if (index == 0){
                            toolbar_text_right.setVisibility(View.GONE);
                        }else {
                            toolbar_text_right.setVisibility(View.VISIBLE);
                        }
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The underline is fixed at 30dp wide and 4dp high, converted to pixels for the
                // current screen density.
                linePagerIndicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 30));
                linePagerIndicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // A divider shown only between titles adds 15dp of space between the two tabs. The
        // ColorDrawable only supplies that width through getIntrinsicWidth.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 15);
            }
        });

        // The helper moves the indicator with an overshoot curve, tension 2, over 300 ms. It is
        // only told about a page change through handlePageSelected below.
        net.lucode.hackware.magicindicator.FragmentContainerHelper indicatorHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magic_indicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2f));
        indicatorHelper.setDuration(300);

        // Handles swipes as well as taps. It keeps the right toolbar text and the indicator in
        // step with the page that is actually shown.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    toolbar_text_right.setVisibility(View.GONE);
                }else {
                    toolbar_text_right.setVisibility(View.VISIBLE);
                }
                indicatorHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void loadData() {
        // Uses the fragments list filled in setupViews. If this ran first, the adapter would get a
        // null list. Child fragment manager ties the pages to this fragment's lifecycle.
        adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
        // A limit of 2 is at least the number of pages, so neither page is destroyed when the
        // other is shown.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(adapter);
    }


}
