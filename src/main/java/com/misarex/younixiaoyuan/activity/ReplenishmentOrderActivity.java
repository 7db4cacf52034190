/*
 * Shows a replenishment-order screen with four status tabs over a ViewPager of order-list
 * fragments for one school shop. init reads the shop ID from the launching intent. initView fills
 * the tab titles, builds one fragment per title and wires a MagicIndicator navigator whose title
 * clicks move the pager. initData attaches the fragment adapter. The titles and fragments lists
 * share positions, so tab i shows titles[i] and pages fragments[i]; the indicator follows the
 * pager only through the page-selected listener, which animates it with an overshoot.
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

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.fragment.AcceptedOrdersFragment;
import com.misarex.younixiaoyuan.fragment.CompletedOrderFragment;
import com.misarex.younixiaoyuan.fragment.UnpaidFragment;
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

public class ReplenishmentOrderActivity extends BaseActivity {
    private ViewPagerFragmentAdapter adapter;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<String>();
    private UnpaidFragment unpaidFragment;
    private UnreceivedOrdersFragment unreceivedOrdersFragment;
    private AcceptedOrdersFragment acceptedOrdersFragment;
    private CompletedOrderFragment completedOrderFragment;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    private String schoolShopId="";
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Override
    public void init() {
        // A missing "schoolShopID" extra makes getStringExtra return null, replacing the
        // empty-string default, and that null is then handed to every fragment.
        schoolShopId=getIntent().getStringExtra("schoolShopID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replenishment_orders;
    }

    @Override
    public void initView() {
        layout_top.setBackgroundColor(UiUtils.getColor2(R.color.white));
        toolbar_title.setText("补货订单");
        titles.add("未支付");
        titles.add("处理中");
        titles.add("配送中");
        titles.add("已完成");
        // Each tab gets an UnpaidFragment built from its position as a string ("0" to "3") plus
        // the shop ID, so the fragments differ only in this index string; unpaidFragment ends up
        // referring only to the last one.
        for (int i = 0; i < titles.size(); i++) {
            unpaidFragment=UnpaidFragment.newInstance(i+"",schoolShopId);
            fragments.add(unpaidFragment);
        }
        CommonNavigator commonNavigator= new CommonNavigator(context);//创建指示器
        // Adjust mode spreads the four titles across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView( Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);//标题颜色
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.date_picker_text_dark));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.coinreduce));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(index));//标题
                // Clicking a title only moves the pager; the indicator then updates through the
                // page-change listener added below.
                simplePagerTitleView.setOnClickListener( new View.OnClickListener() {//标题点击
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator( Context context) {
                LinePagerIndicator indicator =new LinePagerIndicator(context);//指示器
                // MODE_EXACTLY draws the underline at the fixed 30dp width set next, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator. MODE_EXACTLY );
                indicator.setLineWidth(UIUtil. dip2px (context, 30));// 线宽
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); //标题之间的距离
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider draws nothing visible; only its 15dp intrinsic width matters, and because
        // dividers are shown in the middle only, it sets the gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil. dip2px (context, 15);
            }
        });

        // The helper is driven solely by onPageSelected, so the indicator jumps to the new tab
        // with a 300 ms overshoot animation instead of tracking the swipe offset.
        final FragmentContainerHelper indicatorHelper=new FragmentContainerHelper(magic_indicator); //加点的动画


        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                indicatorHelper.handlePageSelected(position);
            }
        });



    }

    @Override
    public void initData() {
        // The adapter takes the fragments list built in initView, so that list must be filled
        // before this runs or the pager shows no pages.
        adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);//viewpager的适配器
        // A limit of 3 with four pages keeps every fragment alive once created, so swiping between
        // tabs never rebuilds them.
        view_pager.setOffscreenPageLimit(3); //预加载
        view_pager.setAdapter(adapter);//绑定适配器
    }

    @Override
    public void initOnclick() {

    }
}
