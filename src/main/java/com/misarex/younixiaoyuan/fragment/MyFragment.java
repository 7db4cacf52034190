/*
 * Shows the user's profile page: account figures, verification and VIP state, a tappable image
 * banner and a set of entries that open other screens. onResume and the pull-to-refresh listener
 * both call loadUserInfo with the same encrypted uuid payload. On success, loadUserInfo stores the
 * user in UserPrefs and in userInfo, and showUserInfo renders it. loadData fetches the banner
 * through loadBannerData, which keeps the response in bannerBean so the click handler can look up
 * each slide's open type by position. Several click handlers do nothing until a profile has
 * loaded.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.AboutActivity;
import com.misarex.younixiaoyuan.activity.AccountManagementActivity;
import com.misarex.younixiaoyuan.activity.BalanceActivity;
import com.misarex.younixiaoyuan.activity.ChangePassWordActivity;
import com.misarex.younixiaoyuan.activity.CouponActivity;
import com.misarex.younixiaoyuan.activity.HistoryOrderActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.activity.MyReleaseActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.RiderAuthenticationActivity;
import com.misarex.younixiaoyuan.activity.VipActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.BannerBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UserBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment {
    @Bind(R.id.my_head)
    CircleImageView my_head;
    @Bind(R.id.iv_my_sex)
    ImageView iv_my_sex;
    @Bind(R.id.li_authentication)
    LinearLayout li_authentication;
    @Bind(R.id.tv_authentication)
    TextView tv_authentication;
    @Bind(R.id.tv_coupon)
    TextView tv_coupon;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_u_money)
    TextView tv_u_money;
    @Bind(R.id.re_goLogin)
    RelativeLayout re_goLogin;
    @Bind(R.id.li_u_coin)
    LinearLayout li_u_coin;
    @Bind(R.id.re_order)
    RelativeLayout re_order;
    @Bind(R.id.re_coupon)
    RelativeLayout re_coupon;
    @Bind(R.id.re_password)
    RelativeLayout re_password;
    @Bind(R.id.re_vip)
    RelativeLayout re_vip;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.li_balance)
    LinearLayout li_balance;
    @Bind(R.id.tv_order)
    TextView tv_order;
    @Bind(R.id.tv_vip)
    TextView tv_vip;
    @Bind(R.id.re_authentication)
    RelativeLayout re_authentication;
    @Bind(R.id.re_abount)
    RelativeLayout re_abount;
    @Bind(R.id.re_invite_firend)
    RelativeLayout re_invite_firend;
    @Bind(R.id.banner)
    XBanner banner;
    @Bind(R.id.li_integral)
    LinearLayout li_integral;
    @Bind(R.id.re_firend_circle)
    RelativeLayout re_firend_circle;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Last profile returned by the server. It stays null until a profile request succeeds, and the
     * VIP, verification and invite handlers return early while it is null.
     */
    private UserBean userInfo = null;
    /**
     * Last banner response. The banner click handler indexes its listBanner by slide position.
     */
    private BannerBean bannerBean;

    @Override
    public void onResume() {
        // request body: the uuid as JSON, encrypted into "data"
        Map<String, String> params = new HashMap<>();
        params.put("uuid", UserPrefs.getUuid());
        String string = new Gson().toJson(params);
        Map<String, String> map = new HashMap<>();
        // The same encipher/data pair is built in the refresh listener and in loadBannerData.
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(string));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a stored uuid no request is sent, so the views keep whatever they showed before.
        // The payload is built first either way.
        if (StringUtils.isValid(UserPrefs.getUuid())) {
            loadUserInfo(map);
        }
        super.onResume();
    }

    public void setStatusBarColor2() {
        // Colors the host activity's status bar with color_status_my. The last argument is
        // StatusBarUtil's alpha, and 0 adds no darkening overlay.
        StatusBarUtil.setColor(getActivity(), UiUtils.getColor2(R.color.color_status_my),
                0);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the @Bind fields refer to.
        return R.layout.fragment_my;
    }

    @Override
    public void setupViews(View view) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner keeps a fixed aspect to the screen width minus 60dp. For example, with a 1080
        // px screen and dp2px returning 180, the height is (1080 - 180) * 0.15 = 135 px, and the
        // int cast drops any fraction.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px
                (context, 60)) * 0.15);
        banner.setLayoutParams(layoutParams);
        // Handlers are attached before any data arrives. The click handler reads bannerBean only
        // when a slide is tapped.
        initBanner(banner);
    }

    @Override
    public void loadData() {
        // Only the banner is fetched here; onResume and pull-to-refresh load the profile.
        loadBannerData();
    }

    private void initBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view,
                                    int position) {
                // Dispatches on the tapped slide's open type. SHOP_VIP starts NewVipActivity
                // directly, SHOP goes through startActivityIfLoggedIn, WEB_OU and WEB_IN open
                // gotoUrl outside or inside the app, and any other value, GOODS_DETAIL among them,
                // starts nothing.
                if (bannerBean.getListBanner().get(position).getOpenType()
                        .equals("SHOP_VIP")) {
                    Intent intent = new Intent(context, NewVipActivity
                            .class);
                    startActivity(intent);
                } else if (!bannerBean.getListBanner().get(position)
                        .getOpenType().equals("GOODS_DETAIL")) {
                    if (bannerBean.getListBanner().get(position)
                            .getOpenType().equals("SHOP")) {
                        startActivityIfLoggedIn(IntegralMallActivity.class);
                    } else if (bannerBean.getListBanner().get(position)
                            .getOpenType().equals("WEB_OU")) {
                        // WEB_OU hands gotoUrl to whatever app handles ACTION_VIEW for that URI,
                        // such as a browser.
                        Uri uri = Uri.parse(bannerBean.getListBanner()
                                .get(position).getGotoUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else if (bannerBean.getListBanner().get(position)
                            .getOpenType().equals("WEB_IN")) {
                        // WEB_IN shows gotoUrl in the in-app WebViewActivity, passing the slide
                        // title for its header.
                        Intent intent = new Intent(context, WebViewActivity
                                .class);
                        intent.putExtra("url", bannerBean.getListBanner()
                                .get(position).getGotoUrl());
                        intent.putExtra("title", bannerBean.getListBanner()
                                .get(position).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
        // model is one of the PicBean objects passed to setBannerData in loadBannerData, so the
        // cast holds. The cast of view requires the root of layout_fresco_imageview to be a
        // SimpleDraweeView.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view,
                                   int position) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
                simpleDraweeView.setImageURI(Uri.parse
                        (((PicBean) model).getImgurl()));
            }
        });
    }

    @Override
    public void setListeners() {
        swipe_refresh
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Builds the same encrypted uuid payload as onResume.
                        Map<String, String> params = new HashMap<>();
                        params.put("uuid", UserPrefs.getUuid());
                        String string = new Gson().toJson(params);
                        Map<String, String> map = new HashMap<>();
                        map.put("encipher", "1");
                        try {
                            map.put("data", AesCrypto.encrypt(string));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (StringUtils.isValid(UserPrefs.getUuid())) {
                            loadUserInfo(map);
                        } else {
                            // With no uuid there is no request whose callbacks would end the
                            // refresh, so the spinner is stopped here. Otherwise loadUserInfo's
                            // callbacks stop it.
                            swipe_refresh.setRefreshing(false);
                        }
                    }
                });
        // Opens a fixed page in WebViewActivity without checking the uuid.
        li_u_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity
                        .class);
                intent.putExtra("url", "https://www.campus.example/app/rankingList.html");
                intent.putExtra("title", "排行榜");
                startActivity(intent);
            }
        });
        re_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches go through startActivityIfLoggedIn. The stored uuid picks account
                // management when present and the login screen when absent.
                if (StringUtils.isValid(UserPrefs.getUuid())) {
                    startActivityIfLoggedIn(AccountManagementActivity.class);
                } else {
                    startActivityIfLoggedIn(LoginActivity.class);
                }
            }
        });
        re_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This and the other single-screen entries below each start one activity through
                // startActivityIfLoggedIn, with no extras.
                startActivityIfLoggedIn(HistoryOrderActivity.class);
            }
        });
        re_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(CouponActivity.class);
            }
        });
        re_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(ChangePassWordActivity.class);
            }
        });
        li_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(BalanceActivity.class);
            }
        });
        li_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(IntegralMallActivity.class);
            }
        });
        re_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a uuid the login screen opens directly. With a uuid but no loaded
                // profile the tap is ignored. Otherwise VipActivity receives vipStatus and vipMsg
                // from the last profile.
                if (!StringUtils.isValid(UserPrefs.getUuid())) {
                    Intent intent = new Intent(context,
                            LoginActivity
                                    .class);
                    startActivity(intent);
                } else {
                    if (userInfo == null) {
                        return;
                    }
                    Intent intent = new Intent(context,
                            VipActivity
                                    .class);
                    intent.putExtra("vipStatus", userInfo.getVipStatus());
                    intent.putExtra("vipMsg", userInfo.getVipMsg());
                    context.startActivity(intent);
                }
            }
        });
        re_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isValid(UserPrefs.getUuid())) {
                    Intent intent = new Intent(context,
                            LoginActivity
                                    .class);
                    startActivity(intent);
                } else {
                    if (userInfo == null) {
                        return;
                    }
                    // idStatus 1 counts as verified here and in showUserInfo, so only a toast
                    // appears. Any other value opens the verification screen.
                    if (userInfo.getIdStatus() == 1) {
                        ToastUtils.showToast(context,
                                "您已经认证过了");
                    } else {
                        startActivityIfLoggedIn(RiderAuthenticationActivity.class);
                    }
                }
            }
        });
        re_firend_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(MyReleaseActivity.class);
            }
        });
        re_invite_firend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No uuid check here: the tap depends only on a loaded profile, and the page
                // opened is that profile's share URL.
                if (userInfo == null) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity
                        .class);
                intent.putExtra("url", userInfo.getShareUrl());
                intent.putExtra("title", "邀请好友");
                startActivity(intent);
            }
        });
        re_abount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(AboutActivity.class);
            }
        });
    }

    public void showUserInfo(UserBean userBean) {
        // Writes every profile field into the views. In this class it is called only from
        // loadUserInfo's success callback, which runs on the main thread.
        tv_user_name.setText(userBean.getUserName());
        ImageLoader.loadImage(context, userBean.getHead(), my_head);
        // Sex "1" selects the man icon and every other value the woman icon. The icon is made
        // visible in either case.
        if (userBean.getSex().equals("1")) {
            iv_my_sex.setImageDrawable(context.getResources().getDrawable(R
                    .mipmap.man));
        } else {
            iv_my_sex.setImageDrawable(context.getResources().getDrawable(R
                    .mipmap.woman));
        }
        iv_my_sex.setVisibility(View.VISIBLE);
        // The verified row is hidden for any idStatus other than 1, so a refreshed profile without
        // verification hides it again.
        if (userBean.getIdStatus() == 1) {
            tv_authentication.setText("已认证");
            li_authentication.setVisibility(View.VISIBLE);
        } else {
            li_authentication.setVisibility(View.GONE);
        }
        tv_coupon.setText(userBean.getCoupon());
        tv_phone.setText(userBean.getMobile());
        tv_balance.setText(userBean.getBalance());
        tv_integral.setText(userBean.getIntegral());
        tv_u_money.setText(userBean.getUcoin());
        // The concatenation turns the value into a String, so setText takes the CharSequence
        // overload. A numeric value passed directly would go to the resource-id overload instead.
        tv_order.setText(userBean.getHistoryOrder() + "");
        tv_vip.setText(userBean.getVipMsg());
    }

    //获取banner
    public void loadBannerData() {
        // The request names the client platform and the MY banner slot. The JSON is encrypted into
        // data the same way as the profile request.
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("type", "MY");
        String json = new Gson().toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The network call runs on an io thread and results come back on the main thread, which
        // the callbacks need because they touch views.
        ApiClient.getInstance().getService().getBannerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BannerBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<BannerBean>
                                                         resultBean) throws
                            Exception {
                        bannerBean = resultBean.getData();
                        // Autoplay is enabled only with more than one slide. For example, a
                        // one-item list shows a still image.
                        banner.setAutoPlayAble(resultBean.getData()
                                .getListBanner().size() > 1);
                        // Slide models are built in listBanner order, so slide position n and
                        // listBanner index n describe the same entry. The click handler relies on
                        // this when it reads open type and URL by position.
                        List<PicBean> imgesUrl = new ArrayList<>();
                        for (int i = 0; i < resultBean.getData()
                                .getListBanner().size(); i++) {
                            imgesUrl.add(new PicBean
                                    (resultBean.getData().getListBanner()
                                            .get(i).getImgUrl()));
                        }
                        banner.setBannerData(R.layout
                                .layout_fresco_imageview, imgesUrl);
                    }

                    // On failure or error, bannerBean and the displayed slides stay as they were.
                    @Override
                    protected void handleFailure(ResultBean<BannerBean>
                                                         resultBean) throws
                            Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean
                            netWorkError) throws Exception {
                    }
                });
    }


    //获取个人信息
    public void loadUserInfo(Map<String, String> map) {
        // Sends the encrypted uuid payload built by onResume or the refresh listener.
        ApiClient.getInstance().getService().getUserAppMyV2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<UserBean>
                                                         resultBean) throws
                            Exception {
                        // The profile is saved to UserPrefs first, then kept in userInfo for the
                        // click handlers, then rendered.
                        UserPrefs.saveUser(resultBean.getData());
                        userInfo = resultBean.getData();
                        showUserInfo(userInfo);
                        // Each of the three callbacks ends the refresh indicator, so a pull that
                        // reaches any outcome stops spinning.
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleFailure(ResultBean<UserBean>
                                                         resultBean) throws
                            Exception {
                        // On failure or error, userInfo and the shown profile keep their previous
                        // values.
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean
                            netWorkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }
}
