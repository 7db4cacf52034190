/*
 * Shows a shop's sales orders in three swipeable tabs, each an UnreceivedOrdersFragment for order
 * type 1, 2 or 3 of the shop id from the intent. initView builds the fragments and a
 * MagicIndicator tab strip, initData attaches the fragments to the ViewPager, and initOnclick
 * opens the search screen. A tap on a title moves the pager. The pager's page-change listener then
 * moves the indicator through FragmentContainerHelper and updates orderType, which the search
 * screen receives.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Context;
import android.content.Intent;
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
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.fragment.UnreceivedOrdersFragment;
import com.misarex.younixiaoyuan.utils.UiUtils;

import java.util.ArrayList;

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

public class OwnerShopOrderActivity extends BaseActivity {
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
    @Bind(R.id.tv_search)
    TextView tv_search;
    private ViewPagerFragmentAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private String schoolShopID;
    /**
     * Type of the visible tab as text. It starts at "1" because the pager opens on the first page,
     * and then follows onPageSelected.
     */
    private String orderType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_shop_detail;
    }

    @Override
    public void init() {
        schoolShopID = getIntent().getStringExtra("schoolShopID");
    }

    @Override
    public void initView() {
        layout_top.setBackgroundColor(UiUtils.getColor2(R.color.white));
        toolbar_title.setText("销售订单");
        Fragment fragment;
        titles.add("未接单");
        titles.add("已接单");
        titles.add("已完成");
        // Tab i gets type i + 1, so the three titles map to "1", "2" and "3". fragments and titles
        // must keep the same order and length.
        for (int i = 0; i < titles.size(); i++) {
            // order types are numbered from 1
            fragment = UnreceivedOrdersFragment.newInstance((i + 1) + "", schoolShopID);
            fragments.add(fragment);
        }
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.date_picker_text_dark));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.coinreduce));
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is moved here. The indicator follows from onPageSelected
                        // below.
                        view_pager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set, drawn only between titles and not at the ends. Its
        // width from UIUtil.dip2px(context, 15) spaces the titles apart.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });
        // The indicator is driven by this helper rather than bound to the pager, so every
        // selection must go through handlePageSelected. The helper animates the line with an
        // overshoot over 300 ms.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magic_indicator);
        helper.setInterpolator(new OvershootInterpolator(2f));
        helper.setDuration(300);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 gives "1" and position 2 gives "3", matching the type each fragment
                // was created with.
                orderType = (position + 1) + "";
                helper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void initData() {
        // Uses the fragments filled in initView, so initView must run first.
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With three pages no tab is more than two away, so a limit of 3 keeps every fragment
        // alive while switching.
        view_pager.setOffscreenPageLimit(3);
        view_pager.setAdapter(pagerAdapter);
    }

    @Override
    public void initOnclick() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OwnerOrderSearchActivity.class);
                // Passes the visible tab's type so the search works on the same order type.
                intent.putExtra("type", orderType);
                intent.putExtra("schoolShopID", schoolShopID);
                startActivity(intent);
            }
        });
    }

    public String getSchoolShopID() {
        return schoolShopID;
    }

    /**
     * Changing the id after initView does not reach the fragments, which were created with the
     * earlier value. It only affects later searches and getSchoolShopID.
     */
    public void setSchoolShopID(String schoolShopID) {
        this.schoolShopID = schoolShopID;
    }

}
