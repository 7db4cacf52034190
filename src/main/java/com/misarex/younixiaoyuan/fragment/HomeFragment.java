/*
 * Drives the home screen: a two-page pager of task lists under a sticky tab header, a banner
 * loaded from an encrypted request, quick-action cards and a QR scanner. setupViews builds the
 * fragments list that loadData hands to the pager adapter, so setupViews must run first.
 * loadBannerData stores its response in bannerBean, which the banner click handler and the sign-in
 * card later read. The page-change listener keeps currentPage up to date, and the pull-to-refresh
 * handler uses it to choose which list to reload. Scan results come back through onActivityResult,
 * where the text is split on "&" into key=value parts and either sent as a coupon claim or used to
 * open the distribution screen.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.panc.stickheadscrollviewlibrary.StickHeadScrollView;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.DistributionVipActivity;
import com.misarex.younixiaoyuan.activity.HistoryOrderActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.SendOrderActivity;
import com.misarex.younixiaoyuan.activity.VipPayActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.BannerBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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

public class HomeFragment extends BaseFragment {

    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.mStickHeadScrollView)
    StickHeadScrollView mStickHeadScrollView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @Bind(R.id.tv_school)
    TextView tv_school;

    /**
     * The list order sets the page positions: the school list is added first (position 0) and the
     * near list second (position 1).
     */
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter pagerAdapter;

    private String userToken;
    private String userPhone;

    /**
     * These constants are compared with currentPage in the refresh switch, so they must match the
     * order in which setupViews adds the fragments.
     */
    public static final int TAB_SCHOOL = 0;
    public static final int TAB_NEAR = 1;

    @Bind(R.id.banner)
    XBanner banner;

    @Bind(R.id.li_three_btn)
    LinearLayout li_three_btn;

    @Bind(R.id.li_send_order)
    CardView li_send_order;

    @Bind(R.id.li_my_order)
    CardView li_my_order;
    @Bind(R.id.li_take_out_order)
    CardView li_take_out_order;

    @Bind(R.id.iv_scan)
    ImageView iv_scan;
    @Bind(R.id.iv_location)
    ImageView iv_location;
    @Bind(R.id.iv_float)
    ImageView iv_float;

    private SchoolOrderFragment schoolOrderFragment;
    private NearOrderFragment nearOrderFragment;
    /**
     * Stays null until a banner request succeeds. The sign-in card checks for null before it reads
     * signUrl.
     */
    private BannerBean bannerBean;
    /**
     * Request code passed to startActivityForResult for the scanner and checked again in
     * onActivityResult.
     */
    private int REQUEST_SCAN=111;

    /**
     * Filled only by three-part scan codes, from the values after "=" in the second and third
     * parts.
     */
    String invitation;
    String distribution;

    /**
     * Starts at 0, the school tab, and is changed only by the pager's page-change listener.
     */
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment;
    }

    public void setStatusBarColor(@ColorInt int colorId) {
        try {
            StatusBarUtil.setColor(getActivity(), UiUtils.getColor2(R.color.white), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // The banner request sends the stored uuid, so it runs on resume only when a valid uuid is
        // present.
        if (StringUtils.isValid(UserPrefs.getUuid())) {
            loadBannerData();
        }
        super.onResume();

    }

    @Override
    public void setupViews(View view) {

        // The anonymous adapter below captures these titles. Their order must match the fragments
        // list so that tapping a title opens the right page.
        List<String> titles = new ArrayList<>();
        titles.add("本校任务");
        titles.add("附近任务");

        fragments = new ArrayList<>();

        schoolOrderFragment = new SchoolOrderFragment();
        fragments.add(schoolOrderFragment);

        nearOrderFragment = new NearOrderFragment();
        fragments.add(nearOrderFragment);


        CommonNavigator navigator = new CommonNavigator(context);

        // With adjust mode on, the titles share the full width of the indicator instead of
        // scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                titleView.setSelectedColor(context.getResources().getColor(R.color.black));
                titleView.setTextSize(15);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager. The indicator and currentPage then
                        // update through the page-change listener registered below.
                        view_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the underline uses the fixed 30dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));

                indicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return indicator;
            }
        });

        magic_indicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so this divider only adds a 15dp gap
        // between the titles through its intrinsic width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 15);
            }
        });

        // The helper animates the indicator when a page is selected, using an overshoot curve over
        // 300 ms.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magic_indicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);


        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                    // Swipes and title taps both reach this method, so currentPage always matches
                    // the visible page for the refresh handler.
                    currentPage = position;
                    indicatorHelper.handlePageSelected(position);
            }
        });


        // The banner height is half the screen width, a 2:1 box. For example, a 1080-pixel-wide
        // screen gives a 540-pixel-tall banner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getActivity()) / 2);
        banner.setLayoutParams(params);
        setBannerListener(banner);


    }

    /**
     * Clicks read the listBanner entry at the clicked position, which relies on the banner items
     * having been built in the same order from the same bannerBean. SHOP_VIP opens NewVipActivity
     * directly and SHOP goes through startActivityIfLoggedIn. GOODS_DETAIL, and any type not
     * listed, does nothing.
     */
    private void setBannerListener(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (bannerBean.getListBanner().get(position).getOpenType().equals("SHOP_VIP")) {
                    Intent intent = new Intent(context, NewVipActivity.class);
                    startActivity(intent);
                } else if (!bannerBean.getListBanner().get(position).getOpenType().equals("GOODS_DETAIL")) {
                    if (bannerBean.getListBanner().get(position).getOpenType().equals("SHOP")) {
                        startActivityIfLoggedIn(IntegralMallActivity.class);

                    } else if (bannerBean.getListBanner().get(position).getOpenType().equals("WEB_OU")) {
                        // WEB_OU hands gotoUrl to whichever app handles ACTION_VIEW, while WEB_IN
                        // below shows it in WebViewActivity together with the banner's title.
                        Uri url = Uri.parse(bannerBean.getListBanner().get(position).getGotoUrl());
                        // 系统浏览器打开网页
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(intent);
                    } else if (bannerBean.getListBanner().get(position).getOpenType().equals("WEB_IN")) {
                        Intent intent1 = new Intent(context, WebViewActivity.class);
                        intent1.putExtra("url", bannerBean.getListBanner().get(position).getGotoUrl());
                        intent1.putExtra("title", bannerBean.getListBanner().get(position).getTitle());
                        startActivity(intent1);
                    }
                }
            }
        });
        // Each item view is a SimpleDraweeView inflated from the layout given to setBannerData,
        // and each model is a PicBean. The image is loaded from the bean's URL.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((SimpleDraweeView) view).setImageURI(Uri.parse(((PicBean) model).getImgurl()));
            }
        });
    }


    @Override
    public void loadData() {
        // The adapter uses the child fragment manager because the pages are nested inside this
        // fragment. It depends on the fragments list built in setupViews.
        pagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
        // A limit of 2 covers both pages, so switching tabs keeps the other list alive instead of
        // rebuilding it.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(pagerAdapter);
        // Runs after the adapter is attached, so the scroll view sizes itself around the indicator
        // and a pager that already has content.
        mStickHeadScrollView.resetHeight(magic_indicator, view_pager);
    }

    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both cases behave the same except for which list fragment reloads. Without a
                // uuid the spinner is stopped at once, because nothing would stop it otherwise.
                // When logged in, loadBannerData stops the spinner only on failure or error.
                switch (currentPage) {
                    case TAB_SCHOOL:

                        if (StringUtils.isValid(UserPrefs.getUuid())) {
                            schoolOrderFragment.loadOrders(true);
                        } else {
                            swipe_refresh.setRefreshing(false);
                        }
                        if (StringUtils.isValid(UserPrefs.getUuid())) {
                            loadBannerData();
                        }
                        break;
                    case TAB_NEAR:
                        if (StringUtils.isValid(UserPrefs.getUuid())) {
                            nearOrderFragment.loadOrders(true);
                        } else {
                            swipe_refresh.setRefreshing(false);
                        }
                        if (StringUtils.isValid(UserPrefs.getUuid())) {
                            loadBannerData();
                        }
                        break;
                }
            }
        });
        iv_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored uuid the user is sent to login. Otherwise the stored user's VIP
                // status and message are passed on to VipPayActivity.
                if (!StringUtils.isValid(UserPrefs.getUuid())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, VipPayActivity.class);
                    intent.putExtra("vipStatus", UserPrefs.getUser().getVipStatus());
                    intent.putExtra("vipMsg", UserPrefs.getUser().getVipMsg());
                    startActivity(intent);
                }
            }
        });
        //我的订单
        li_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(HistoryOrderActivity.class);
            }
        });
        //发任务
        li_send_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityIfLoggedIn(SendOrderActivity.class);
            }
        });
        li_take_out_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireLogin();
                // signUrl comes from the banner response, so the card does nothing until a banner
                // load has succeeded.
                if (bannerBean == null) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", bannerBean.getSignUrl());
                intent.putExtra("title", "签到");
                startActivity(intent);
            }
        });
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireLogin();
                // The camera and storage permissions are requested together. If granted, the
                // scanner opens in non-fullscreen mode and its result returns under REQUEST_SCAN.
                // If denied, this app's settings page opens and a toast explains that scanning
                // needs the permissions.
                AndPermission.with(context)
                        .permission(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(context, CaptureActivity.class);
                                ZxingConfig config = new ZxingConfig();
                                config.setFullScreenScan(false);
                                intent.putExtra("zxingConfig", config);
                                startActivityForResult(intent, REQUEST_SCAN);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                // NEW_TASK starts the settings screen as a separate task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Toast.makeText(context, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                            }
                        })
                        .start();
            }
        });
    }



    /**
     * Sends the JSON of {source: ANDROID, uuid} encrypted as "data", with encipher set to "1",
     * then fills the school label and banner from the response.
     */
    public void loadBannerData(){

        final Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        String result = new Gson().toJson(params);
        Map<String, String> maps = new HashMap<>();
        maps.put("encipher", "1");
        try {
            maps.put("data", AesCrypto.encrypt(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, which
        // lets them update views directly.
        ApiClient.getInstance().getService().getBannerInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BannerBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<BannerBean> result) throws Exception {
                        bannerBean=result.getData();
                        // The school label and icon are shown only when the response has a valid
                        // school. Nothing in this method hides them again.
                        if (StringUtils.isValid(result.getData().getSchool())){
                            iv_location.setVisibility(View.VISIBLE);
                            tv_school.setVisibility(View.VISIBLE);
                            tv_school.setText(result.getData().getSchool());
                        }
                        // Autoplay is on only for two or more banners, so a single image stays
                        // still.
                        banner.setAutoPlayAble(result.getData().getListBanner().size() > 1);
                        List<PicBean> lists = new ArrayList<>();
                        // The PicBean list keeps listBanner's order, which lets the click handler
                        // use the clicked position as an index into listBanner.
                        for (int i = 0; i < result.getData().getListBanner().size(); i++) {
                            lists.add(new PicBean(result.getData().getListBanner().get(i).getImgUrl()));
                        }
                        banner.setBannerData(R.layout.layout_fresco_imageview, lists);
                    }

                    @Override
                    protected void handleFailure(ResultBean<BannerBean> result) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return swipe_refresh;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results that carry data are handled. A missing "codedContent" extra is
        // treated as an empty string, which yields a count of 0 and no action.
        if (requestCode == REQUEST_SCAN&&data!=null){
            String scanResult = data.getStringExtra("codedContent");
            if (scanResult == null) {
                scanResult = "";
            }
            // The nested loop checks every substring. Only single-character substrings can equal
            // "&", so count ends up as the number of "&" characters; for example, "a=1&b=2" gives
            // 1.
            int count=0;
            for (int i = 0; i < scanResult.length(); i++) {
                for (int j = i; j <= scanResult.length(); j++) {
                    if (scanResult.substring(i, j).equals("&")) {
                        count++;
                    }
                }
            }
            // A code with one "&" is read as two key=value pairs, so each side needs its "=".
            if (count==1 && scanResult.indexOf("=") < scanResult.indexOf("&") && scanResult.lastIndexOf("=") > scanResult.indexOf("&")){
                // Example: "type=GIVE_COUPON&sign=xyz" gives couponName "GIVE_COUPON" and params
                // {type: GIVE_COUPON, sign: xyz, uuid: stored uuid}. The key names come from the
                // scanned text itself.
                String couponType=scanResult.substring(0,scanResult.indexOf("&"));
                String uuidSign = scanResult.substring(scanResult.indexOf("&")+1);
                String couponName=couponType.substring(couponType.indexOf("=")+1);
                Map<String, String> params = new HashMap<>();
                params.put(couponType.substring(0,couponType.indexOf("=")), couponType.substring(couponType.indexOf("=")+1));
                params.put(uuidSign.substring(0,uuidSign.indexOf("=")), uuidSign.substring(uuidSign.indexOf("=")+1));
                // The stored uuid is put last, so it replaces any "uuid" value taken from the
                // scanned code.
                params.put("uuid", UserPrefs.getUuid());
                String result = new Gson().toJson(params);
                Map<String, String> maps = new HashMap<>();
                maps.put("encipher", "1");
                try {
                    maps.put("data", AesCrypto.encrypt(result));
                } catch (Exception e) {e.printStackTrace();}
                requestCoupon(maps,couponName);
            }else if (count==2){
                String couponType=scanResult.substring(0,scanResult.indexOf("&"));
                String uuidSign = scanResult.substring(scanResult.indexOf("&")+1);
                 invitation = uuidSign.substring(0, uuidSign.indexOf("&"));
                 distribution = uuidSign.substring( uuidSign.indexOf("&")+1);
                String couponName=couponType.substring(couponType.indexOf("=")+1);
                 invitation = invitation.substring(invitation.indexOf("=")+1);
                 distribution = distribution.substring(distribution.indexOf("=")+1);
                if (couponName.equals("UNI_VIP_DISTRIBUTION")){
                    Intent intent = new Intent(context, DistributionVipActivity.class);
                    intent.putExtra("invitation",invitation);
                    intent.putExtra("distribution",distribution);
                    startActivity(intent);
                }
            }
        }
    }
    /**
     * Sends the encrypted map built from a two-part scan code. Only a successful GIVE_COUPON claim
     * shows a toast pointing to the coupon list. Other successes, failures and errors produce no
     * feedback.
     */
    public void requestCoupon( Map<String, String> params, String couponName ){
    ApiClient.getInstance().getService().submitScanResult(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultCallback<Object>(){
                @Override
                protected void handleSuccess(ResultBean<Object> result) throws Exception {
                    if (couponName.equals("GIVE_COUPON")){
                        ToastUtils.showToast(context,"请到我的优惠券中查看使用");
                    }
                }

                @Override
                protected void handleFailure(ResultBean<Object> result) throws Exception {

                }

                @Override
                protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                }
            });
}
}
