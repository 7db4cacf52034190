/*
 * Hosts a scrolling page with an image banner above two tabbed feeds of dynamics, one child
 * fragment per tab. setupViews creates the two children and the tab strip, loadData fetches the
 * banner and attaches the pager, and setListeners wires pull-to-refresh, the publish button and
 * scroll-driven header tinting. setupViews must run before the other two because they use the
 * fragments and views it prepares. currentPage is updated on page selection and decides which
 * child a refresh reloads. The banner request goes out on an IO thread with AES-encrypted
 * parameters, and its result is applied on the main thread and kept in bannerBean for the click
 * handler.
 */
package com.misarex.younixiaoyuan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.panc.stickheadscrollviewlibrary.StickHeadScrollView;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.ReleaseDynamicsActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.NewBannerBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CircleFragment extends BaseFragment{
    /**
     * Bound fields stay package-private because the generated binder assigns them directly; all of
     * them are null after unbind.
     */
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.banner)
    XBanner banner;
    private ViewPagerFragmentAdapter pagerAdapter;
    ArrayList<Fragment> fragments;
    SchoolFirendCircleFragment schoolFragment;
    private NearOrderFragment nearOrderFragment;
    NearbyFirendCircleFragment nearbyFragment;
    private SchoolOrderFragment schoolOrderFragment;
    @Bind(R.id.iv_fabu)
    ImageView iv_fabu;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.mStickHeadScrollView)
    StickHeadScrollView mStickHeadScrollView;
    /**
     * Index of the selected tab, 0 for the school child and 1 for the nearby child, matching the
     * order of fragments.
     */
    private int currentPage = 0;
    private int scrollY=0;
    /**
     * Null until the first banner success; setBannerListener is called only after this is
     * assigned, so a tap finds it set.
     */
    NewBannerBean bannerBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    public void setupViews(View view) {
        // Titles and fragments are added in the same order, so tab position n and fragments.get(n)
        // refer to the same page.
        final List<String> titles = new ArrayList<>();
        titles.add("本校动态");
        titles.add("附近动态");
        fragments = new ArrayList<>();
        schoolFragment = new SchoolFirendCircleFragment();
        nearbyFragment = new NearbyFirendCircleFragment();
        fragments.add(schoolFragment);
        fragments.add(nearbyFragment);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(position));
                // Tapping a title selects the matching pager page, which then reaches
                // onPageSelected below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        // The divider only supplies width: its intrinsic width puts a 15dp gap between the titles.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });
        // The helper animates the indicator to the new tab over 300ms with an overshoot; only page
        // selections reach it, not drag offsets.
        final FragmentContainerHelper helper=new FragmentContainerHelper(magic_indicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recorded for the refresh listener, which reloads only the child on this page.
                currentPage = position;
                    helper.handlePageSelected(position);
            }

        });
    }

    @Override
    public void loadData() {
        loadBanner();
            // Needs the fragments list built in setupViews; the child fragment manager makes the
            // pages children of this fragment.
            pagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
            // A limit of 2 is more than the page count, so both pages stay attached to the pager
            // when off screen.
            view_pager.setOffscreenPageLimit(2);
            view_pager.setAdapter(pagerAdapter);
        // Heights are known only after layout, so the pager is sized in a global-layout callback.
        mStickHeadScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps the resize to one pass, since requestLayout
                // below would otherwise trigger it again.
                mStickHeadScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The pager gets the scroll view's height minus the tab strip and 65dp: a 1800px
                // scroll view, a 120px strip and 65dp as 195px give 1485px.
                view_pager.getLayoutParams().height = mStickHeadScrollView.getHeight() - magic_indicator.getHeight()-UiUtils.dpToPx(65);
                view_pager.requestLayout();
            }
        });
    }
    /**
     * Asks for dynamic-type banner entries: source, user uuid and type are JSON-encoded with Gson,
     * AES-encrypted and sent under data with encipher set to 1.
     */
    public void loadBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("type","DYNAMIC");
        Gson converter = new Gson();
        String tem = converter.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        try {

            String json = AesCrypto.encrypt(tem);

            params.put("data", json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Network work runs on an IO thread while the callbacks run on the main thread, where the
        // banner view may be touched.
        ApiClient.getInstance().getService().getNewBanner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<NewBannerBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<NewBannerBean> newBannerBeanResultBean) throws Exception {
                        // Kept so the click handler can read each entry's open type, URL and title
                        // by position.
                        bannerBean = newBannerBeanResultBean.getData();
                        List<PicBean> list = new ArrayList<>();
                            // One PicBean per entry, in list order, so a banner position equals
                            // the index into bannerBean's list.
                            for (int i = 0; i < newBannerBeanResultBean.getData().getListBanner().size(); i++) {
                                list.add(new PicBean(
                                        newBannerBeanResultBean.getData().getListBanner().get(i).getImgUrl()
                                ));
                            }
                        banner.setBannerData(R.layout.layout_fresco_imageview, list);
                        // Height is 74% of screen width: a 1080px-wide screen gives 799.2, which
                        // the int cast truncates to 799px.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.74));
                        banner.setLayoutParams(params);
                        setBannerListener(banner);
                    }

                    // Failures and errors are ignored, so the banner keeps whatever it showed
                    // before.
                    @Override
                    protected void handleFailure(ResultBean<NewBannerBean> newBannerBeanResultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }
                });

    }
    /**
     * NewApi is suppressed for View.setOnScrollChangeListener, which exists from API 23.
     */
    @Override
    @SuppressLint("NewApi")
    public void setListeners() {
        // Calls loadDynamics(true) only on the visible tab's child; a currentPage other than 0 or
        // 1 does nothing.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(currentPage==0){
                    schoolFragment.loadDynamics(true);
                }else if(currentPage==1){
                    nearbyFragment.loadDynamics(true);
                }
            }
        });
        // Without a stored uuid the button opens login instead of the publish screen; either way
        // it starts through schoolFragment, so that fragment's onActivityResult gets the request
        // code.
        iv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the school tab, which puts the released dynamic first (REQUEST_RELEASE_DYNAMIC).
                schoolFragment.startActivityForResult(new Intent(context, StringUtils.isNotEmpty(UserPrefs.getUuid()) ? ReleaseDynamicsActivity.class : LoginActivity.class), SchoolFirendCircleFragment.REQUEST_RELEASE_DYNAMIC);
            }
        });



        // Fades in the parent's title bar background over the first 350px of scrolling
        mStickHeadScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View view, int smx, int smy, int i2, int i3) {
                // The parent must be a HomeFragmentV2 or the casts below throw. At zero or above
                // the top the alpha is 1, not 0; in between it grows linearly, so smy 175 gives
                // 175/350 = 0.5 and 127 after truncation; past 350 it stays 255.
                scrollY = smy;
                if (scrollY <= 0) {
                    ((HomeFragmentV2) getParentFragment()).getMagicIndicatorRe().setBackgroundColor(Color.argb(1, 0xff, 0x45, 0x29));
                } else if (scrollY > 0 && scrollY <= 350) {
                    float scale = (float) scrollY / 350.0f;
                    float alpha = (255 * scale);
                    ((HomeFragmentV2) getParentFragment()).getMagicIndicatorRe().setBackgroundColor(Color.argb((int) alpha, 0xff, 0x45, 0x29));
                } else {
                    ((HomeFragmentV2) getParentFragment()).getMagicIndicatorRe().setBackgroundColor(Color.argb(255, 0xff, 0x45, 0x29));
                }
            }
        });
    }
    /**
     * Routes taps by the entry's open type: SHOP_VIP opens the VIP screen, SHOP goes through
     * startActivityIfLoggedIn to the mall, WEB_OU opens gotoUrl in an external viewer, WEB_IN
     * opens it in WebViewActivity with its title, and GOODS_DETAIL or any other type does nothing.
     */
    private void setBannerListener(XBanner banner){
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if(bannerBean.getListBanner().get(position).getOpenType().equals("SHOP_VIP")){
                    Intent intent=new Intent(context,NewVipActivity.class);
                    startActivity(intent);
                }else if(!bannerBean.getListBanner().get(position).getOpenType().equals("GOODS_DETAIL")){
                    if(bannerBean.getListBanner().get(position).getOpenType().equals("SHOP")){
                        startActivityIfLoggedIn(IntegralMallActivity.class);
                    }else if(bannerBean.getListBanner().get(position).getOpenType().equals("WEB_OU")){
                        Uri uri = Uri.parse(bannerBean.getListBanner().get(position).getGotoUrl());
                        Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }else if(bannerBean.getListBanner().get(position).getOpenType().equals("WEB_IN")){
                        Intent intent=new Intent(context, WebViewActivity.class);
                        intent.putExtra("url",bannerBean.getListBanner().get(position).getGotoUrl());
                        intent.putExtra("title",bannerBean.getListBanner().get(position).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
        // Each page view is cast to SimpleDraweeView, so the item layout given to setBannerData
        // must be one; the URL comes from the PicBean model.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((SimpleDraweeView) view).setImageURI(Uri.parse(((PicBean) model).getImgurl()));
            }
        });
    }
    /**
     * Exposes the bound refresh layout, which is null after unbind.
     */
    public SwipeRefreshLayout getSwipeRefresh() {
        return swipe_refresh;
    }

    /**
     * Only replaces the field; the listener from setListeners stays on the layout it was attached
     * to.
     */
    public void setSwipeRefresh(SwipeRefreshLayout swipe_refresh) {
        this.swipe_refresh = swipe_refresh;
    }
}
