/*
 * Builds a two-tab message screen: a ViewPager holding a chat fragment and a platform-information
 * fragment, with a MagicIndicator tab strip above it. initData passes the fragments list built in
 * initView to the adapter, so initView has to run first. Tab taps and page changes apply the same
 * rule: the right toolbar text is hidden on page 0 and shown on page 1. Page changes are also
 * forwarded to a FragmentContainerHelper, which animates the indicator line.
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
import com.misarex.younixiaoyuan.fragment.ChatFragment;
import com.misarex.younixiaoyuan.fragment.PlatformInformationFragment;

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

public class MessageActivity extends BaseActivity {

    /**
     * Filled by MessageActivity$$ViewBinder and nulled again on unbind.
     */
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
     * Order must match titles: index 0 is the chat fragment and index 1 the platform fragment,
     * because a tab's index goes straight to setCurrentItem.
     */
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter pagerAdapter;
    private ChatFragment chatFragment;
    private PlatformInformationFragment platformFragment;
    /**
     * Tab labels; the navigator's count is this list's size, so it must be as long as fragments.
     */
    private ArrayList<String> titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initStatusBar() {
        // The trailing 0 is the alpha StatusBarUtil uses for its overlay, so the color is applied
        // as given.
        StatusBarUtil.setColor(MessageActivity.this, context.getResources().getColor(R.color.color_status_my),0);
    }

    @Override
    public void initView() {

        toolbar_title.setText("消息");

        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        titles = new ArrayList<>();
        titles.add("聊天室");
        titles.add("平台消息");

        fragments = new ArrayList<>();
        chatFragment = new ChatFragment();
        platformFragment = new PlatformInformationFragment();
        fragments.add(chatFragment);
        fragments.add(platformFragment);

        final CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode gives the two titles equal shares of the strip's width instead of letting it
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Blends between the normal and selected colors below as the pager scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                titleView.setSelectedColor(context.getResources().getColor(R.color.black));
                titleView.setTextSize(15);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same rule as in onPageSelected: hide the right toolbar text on the chat
                        // tab (index 0), show it on any other.
                        if(index == 0) {
                            toolbar_text_right.setVisibility(View.GONE);
                        } else {
                            toolbar_text_right.setVisibility(View.VISIBLE);
                        }
                        view_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        magic_indicator.setNavigator(navigator);
        // The title container is created when the navigator is attached by setNavigator, so
        // dividers can only be configured after that call.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing, so overriding only its width yields a
        // blank 15dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MessageActivity.this.context, 15);
            }
        });

        // The helper moves the indicator only when told, with a 300ms overshooting animation
        // (tension 2.0).
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magic_indicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);
        // Receives page changes from both swipes and setCurrentItem calls made by the tab clicks.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    toolbar_text_right.setVisibility(View.GONE);
                } else {
                    toolbar_text_right.setVisibility(View.VISIBLE);
                }
                // Nothing else feeds positions to the indicator, so without this call the line
                // would stay on the old tab.
                indicatorHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void initData() {
        // fragments is built in initView; if initData ran first, the adapter would receive null.
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(pagerAdapter);
    }
}
