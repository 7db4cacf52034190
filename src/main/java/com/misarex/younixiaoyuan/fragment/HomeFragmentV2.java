/*
 * Builds the home tab as a ViewPager of three child fragments under a MagicIndicator title strip
 * that sits in a RelativeLayout bar. setupViews finds the views and pads the bar below the status
 * bar. It then gives the bar a nearly transparent tint and wires the navigator, the pager adapter
 * and ViewPagerHelper.bind, so tapping a title and swiping keep each other in step. The bar is
 * handed out through two getters that return the same view, which lets the pages change its
 * colour.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Home tab (second version): the campus shop, campus safety and the friends circle as pages of
 * one pager, under a title bar that floats over them. The pages tint that bar as they scroll
 * (getTopBar / getMagicIndicatorRe), from see-through at the top to the theme red.
 */
public class HomeFragmentV2 extends BaseFragment {

    private ViewPager view_pager;
    private MagicIndicator magic_indicator;
    /**
     * Set in setupViews; until that runs, getTopBar and getMagicIndicatorRe return null.
     */
    private RelativeLayout re_magic_indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    @Override
    public void setupViews(View view) {
        view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        magic_indicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        re_magic_indicator = (RelativeLayout) view.findViewById(R.id.re_magic_indicator);

        // The status bar is see-through on this tab, so the bar starts below it.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension; the bar then keeps the
        // padding its layout gives it.
        if (id > 0) {
            re_magic_indicator.setPadding(0, getResources().getDimensionPixelSize(id), 0, 0);
        }
        // Alpha 1 of 255 in the theme colour leaves the bar almost fully see-through until a page
        // tints it.
        re_magic_indicator.setBackgroundColor(Color.argb(1, 0xFF, 0x45, 0x29));

        // Titles and fragments are matched by position, so title i selects page i; add or remove
        // entries in both lists together.
        final List<String> titles = new ArrayList<>();
        titles.add("首页");
        titles.add("校园安全");
        titles.add("校友圈");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new UniFragment());
        fragments.add(new SafeSchoolFragment());
        fragments.add(new CircleFragment());

        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting the
        // strip scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title fades from the normal colour to full white as its page is swiped in.
                // 0xCC is an alpha of 204 of 255, about 80 %.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(0xCCFFFFFF);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setTextSize(16);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each title jumps to its own page, and
                        // the bind below then moves the indicator.
                        view_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magic_indicator.setNavigator(navigator);

        // Keeping all three pages alive means none is destroyed when off screen, so each keeps its
        // views and scroll position.
        view_pager.setOffscreenPageLimit(fragments.size());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        view_pager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments));
        // bind forwards the pager's scroll and selection events to the indicator; without it, the
        // strip would not follow swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }

    /** The bar over the pages, tinted by the shop page as it scrolls. */
    public View getTopBar() {
        return re_magic_indicator;
    }

    /** The same bar, as the safety and circle pages name it. */
    public View getMagicIndicatorRe() {
        return re_magic_indicator;
    }
}
