/*
 * Shows a two-tab VIP purchase screen (monthly and yearly), loads the plans from the server, and
 * takes a purchase through the Alipay or WeChat SDK. initData calls appVipPage, which fills MKBean
 * and YKBean, builds the two fragments and sets the pager adapter. Tab clicks and page swipes then
 * keep vipType, vipId and the button price matched to the visible page. The pay button opens a
 * bottom sheet whose buttons send an order request through appShopVip; the Alipay result goes
 * through payHandler to getPayResult and then appPayResult, which saves the user's VIP fields and
 * opens VipActivity. Each server request sends JSON params encrypted by AesCrypto under "data",
 * with "encipher" set to "1".
 */
package com.misarex.younixiaoyuan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.fastgo.sydialoglib.SYDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.PayResult;
import com.misarex.younixiaoyuan.bean.PayResultBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UserBean;
import com.misarex.younixiaoyuan.bean.VipInfoBean;
import com.misarex.younixiaoyuan.bean.WeiXinPayBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.MonthVipFragment1;
import com.misarex.younixiaoyuan.fragment.YearVipFragment1;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * VIP 支付页面
 */
public class VipPayActivity extends BaseActivity {

    /**
     * The generated ViewBinder assigns these five fields directly and nulls them on unbind, so
     * they must stay non-private and keep these names and IDs.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;

    /**
     * Created only when the plan request succeeds, so both stay null until then.
     */
    private MonthVipFragment1 monthVipFragment;
    private YearVipFragment1 yearVipFragment;

    private ViewPagerFragmentAdapter pagerAdapter;
    /**
     * Tag for Alipay result messages posted to payHandler; handleMessage switches on this value.
     */
    private static final int payResultWhat = 1;
    /**
     * Intent extra read in init; after the plans load, the value "1" opens the pager on the yearly
     * tab.
     */
    private String type;

    /**
     * Plan ID sent as "vipID" in the order request. It starts as "1", becomes MKBean's entity ID
     * when the plans load, and then follows the selected tab.
     */
    private String vipId = "1";

    @Override
    public void init() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void initStatusBar() {
        com.jaeger.library.StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    /**
     * Read in appPayResult to choose which membership label to save after a confirmed payment.
     */
    private int vipType = 1;  // 1为月会员 2 为年会员

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Empty beans so the tab handlers can call getEntityID and getMoney before the plan request
     * returns; handleSuccess replaces both.
     */
    private VipInfoBean.VipMapBean.MKBean MKBean = new VipInfoBean.VipMapBean.MKBean();
    private VipInfoBean.VipMapBean.YKBean YKBean = new VipInfoBean.VipMapBean.YKBean();
    //标题
    private List<String> titles = new ArrayList<String>();

    @Override
    public void initView() {

        toolbar_title.setText("vip会员");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        // List order fixes the tab index: 0 is monthly and 1 is yearly. This matches the fragment
        // order in appVipPage and the index-0 checks in the click and page listeners.
        titles.add("月会员");
        titles.add("年会员");
        // 导航栏样式
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_gray3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager.setCurrentItem(i);
                        // Same update as onPageSelected below: index 0 takes the monthly bean, and
                        // any other index takes the yearly bean. For example, tapping index 1 sets
                        // vipType 2, uses YKBean's ID, and shows YKBean's price followed by
                        // "元立即开通".
                        if (i == 0) {
                            vipId = String.valueOf(MKBean.getEntityID());
                            vipType = 1;
                            btn_goLogin.setText(MKBean.getMoney() + "元立即开通");
                        } else {
                            vipType = 2;
                            vipId = String.valueOf(YKBean.getEntityID());
                            btn_goLogin.setText(YKBean.getMoney() + "元立即开通");

                        }
                    }
                });
                return simplePagerTitleView;
            }

            // 指示器样式
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 30));
                linePagerIndicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.color_status_my));
                return linePagerIndicator;
            }


        });

        magic_indicator.setNavigator(commonNavigator);
        //设置分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A default ColorDrawable has no color, so each divider is an invisible 15dp gap placed
        // only between titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 15);
            }
        });

        // The indicator moves only when handlePageSelected is called from the page listener below.
        // Each move animates over 300 ms with an overshoot curve of tension 2, and swipe offsets
        // are not passed to it.
        final net.lucode.hackware.magicindicator.FragmentContainerHelper indicatorHelper =
                new net.lucode.hackware.magicindicator.FragmentContainerHelper(magic_indicator);

        //设置动画曲线
        final Interpolator interpolator = new OvershootInterpolator(2);
        indicatorHelper.setInterpolator(interpolator);

        //设置滚动速度
        final int duration = 300;
        indicatorHelper.setDuration(duration);

        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorHelper.handlePageSelected(position);
                // Keeps vipType, vipId and the button price in step with swipes as well as tab
                // clicks. It also runs when appVipPage moves the pager to page 1 for type "1".
                if (position == 0) {
                    vipType = 1;
                    vipId = String.valueOf(MKBean.getEntityID());
                    btn_goLogin.setText(MKBean.getMoney() + "元立即开通");
                } else {
                    vipType = 2;
                    vipId = String.valueOf(YKBean.getEntityID());
                    btn_goLogin.setText(YKBean.getMoney() + "元立即开通");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only starts the plan request; the pager has no adapter and no pages until it returns.
        appVipPage();
    }

    private String vipStatus;
    private String vipMsg;
    /**
     * Set by the payment paths in appShopVip and read by getPayResult. Only the Alipay path sets
     * orderNo, while both paths set passbackParams.
     */
    String orderNo;
    private String passbackParams;

    /**
     * Builds the confirmation request from orderNo and passbackParams, so it must run after the
     * Alipay worker has stored them. payHandler calls it only when the Alipay status is "9000".
     */
    public void getPayResult() {
        Map<String, String> parz = new HashMap<>();
        parz.put("source", "ANDROID");
        parz.put("uuid", UserPrefs.getUuid());
        parz.put("orderNo", orderNo);
        parz.put("passback_params", passbackParams);
        String str = new Gson().toJson(parz);
        Map<String, String> par = new HashMap<>();
        par.put("encipher", "1");
        // If encryption throws, the map keeps only "encipher" and the request is still sent
        // without "data".
        try {
            par.put("data", AesCrypto.encrypt(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appPayResult(par);
    }

    @Override
    public void initOnclick() {
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showBottomDialog(view);

            }
        });
    }

    /**
     * Created when the activity is built on the main thread, so handleMessage runs on the UI
     * thread. The payment worker thread started in appShopVip posts its result here.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case payResultWhat: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    new Gson().toJson(payResult);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        getPayResult();
                    } else {
                        // Any status other than "9000" shows the memo from the payment result as a
                        // toast, and no confirmation request is sent.
                        ToastUtils.showMessage(context, payResult.getMemo());
                    }
                    break;
                }
            }
        }

        ;
    };

    /**
     * Requests the monthly and yearly plan details for the stored uuid, then builds the pager from
     * them.
     */
    public void appVipPage() {
        Map<String, String> parz = new HashMap<>();
        parz.put("source", "ANDROID");
        parz.put("uuid", UserPrefs.getUuid());
        String str = new Gson().toJson(parz);
        Map<String, String> par = new HashMap<>();
        par.put("encipher", "1");
        try {
            par.put("data", AesCrypto.encrypt(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appVipPage(par)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<VipInfoBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<VipInfoBean> data) throws Exception {
                        // getMK fills the monthly tab and getYK the yearly tab. The button shows
                        // the monthly price first because the pager opens on page 0.
                        MKBean = data.getData().getVipMap().getMK();
                        vipId = String.valueOf(MKBean.getEntityID());
                        YKBean = data.getData().getVipMap().getYK();
                        btn_goLogin.setText(MKBean.getMoney() + "元立即开通");
                        monthVipFragment = MonthVipFragment1.newInstance("0", MKBean);
                        yearVipFragment = YearVipFragment1.newInstance("0", YKBean);

                        // Add order must match the titles list, because the listeners map index 0
                        // to monthly and any other index to yearly.
                        fragments.add(monthVipFragment);
                        fragments.add(yearVipFragment);

                        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);

                        // Both pages stay alive, so neither fragment is destroyed when switching
                        // tabs.
                        view_pager.setOffscreenPageLimit(2);

                        view_pager.setAdapter(pagerAdapter);

                        // Only the exact value "1" opens the yearly tab. The page listener then
                        // switches vipType, vipId and the price, and any other value leaves the
                        // monthly tab shown.
                        if (StringUtils.isValid(type)) {
                            if (type.equals("1")) {
                                view_pager.setCurrentItem(1);
                            }
                        }
                    }

                    // Failure and network error do nothing, so the pager stays without pages.
                    @Override
                    protected void handleFailure(ResultBean<VipInfoBean> data) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * Sends the confirmation request. A data result of exactly "SUCCESS" updates the saved user
     * and leaves this screen; any other result shows a "支付失败" toast.
     */
    public void appPayResult(Map<String, String> params) {
        ApiClient.getInstance().getService().getPayResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PayResultBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<PayResultBean> data) throws Exception {
                        if (data.getData().getResult().equals("SUCCESS")) {
                            // The success dialog is shown just before finish() is called below.
                            showBaseUseDialogSuccess();
                            UserBean userBean = UserPrefs.getUser();
                            // A monthly purchase never lowers an existing yearly label. A user
                            // saved with "年会员" who buys monthly keeps "年会员", and a yearly purchase
                            // always saves "年会员".
                            if (vipType == 1) {
                                if (UserPrefs.getUser().getVipMsg().equals("年会员")) {
                                    userBean.setVipMsg("年会员");
                                    vipMsg = "年会员";
                                } else {
                                    userBean.setVipMsg("月会员");
                                    vipMsg = "月会员";
                                }
                            } else {
                                userBean.setVipMsg("年会员");
                                vipMsg = "年会员";
                            }
                            vipStatus = "1";
                            userBean.setVipStatus("1");
                            // Saves the changed label and VIP status "1" to UserPrefs before the
                            // next screen reads them back.
                            UserPrefs.saveUser(userBean);

                            Intent intent = new Intent(context, VipActivity.class);
                            // The extras are read back from UserPrefs after saveUser, so
                            // VipActivity receives the values just saved.
                            intent.putExtra("vipStatus", UserPrefs.getUser().getVipStatus());
                            intent.putExtra("vipMsg", UserPrefs.getUser().getVipMsg());
                            startActivity(intent);
                            // Closes this screen so going back does not return to the pay page.
                            finish();
                        } else {
                            ToastUtils.show(context, "支付失败");
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<PayResultBean> data) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * Sends the encrypted order request, then starts payment with the returned data: payChannel 1
     * goes to Alipay, and any other value goes to WeChat.
     */
    public void appShopVip(Map<String, String> params, final int payChannel) {
        ApiClient.getInstance().getService().appShopVip(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WeiXinPayBean>() {
                    @Override
                    protected void handleSuccess(final ResultBean<WeiXinPayBean> data) throws Exception {
                        if (payChannel == 1) {
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // Its result map goes back to the UI thread through payHandler.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    passbackParams = data.getData().getAlipayResult().getPassback_params();
                                    PayTask alipay = new PayTask(VipPayActivity.this);
                                    Map<String, String> result = alipay.payV2(data.getData().getAlipayResult().getSign(), true);
                                    // Set before the message is posted, so getPayResult can read
                                    // it once payHandler runs.
                                    orderNo = data.getData().getAlipayResult().getOrderNo();
                                    Log.i("msp", result.toString());
                                    Message msg = new Message();
                                    msg.what = payResultWhat;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");

                            SortedMap<String, String> wxInfo = new TreeMap();
                            wxInfo.put("appid", "YOUR_WECHAT_APP_ID");
                            wxInfo.put("partnerid", "YOUR_WECHAT_PARTNER_ID");
                            wxInfo.put("prepayid", "wx25160542381585cc7832803b2858783407");
                            wxInfo.put("package", "Sign=WXPay");
                            wxInfo.put("noncestr", "9c0353f951b34ff7bc26d9a1baebb513");
                            wxInfo.put("timestamp", "1553501142");
                            passbackParams = data.getData().getWx().getPassback_params();
                            // The request is filled from the server's "wx" data, with packageValue
                            // fixed to "Sign=WXPay". After sendReq, this class makes no
                            // confirmation call for the WeChat path.
                            PayReq req = new PayReq();
                            req.appId = data.getData().getWx().getAppid();
                            req.partnerId = data.getData().getWx().getPartnerid();
                            req.prepayId = data.getData().getWx().getPrepayid();
                            req.nonceStr = data.getData().getWx().getNoncestr();
                            req.timeStamp = data.getData().getWx().getTimestamp();
                            req.packageValue = "Sign=WXPay";
                            req.sign = data.getData().getWx().getSign();
                            msgApi.sendReq(req);
                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<WeiXinPayBean> data) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }


    /**
     * Shows a full-width bottom sheet over a background at 0.5. Each pay button sends the current
     * vipId with payType "zfb" or "wx", then closes the sheet.
     */
    public void showBottomDialog(View view) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_pay)        //布局 只是布局
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)      //动画
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog holder, View itemView, int layoutResId) {

                        Button btn_zhifubao = (Button) itemView.findViewById(R.id.btn_zhifubao);
                        btn_zhifubao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Map<String, String> parz = new HashMap<>();
                                parz.put("source", "ANDROID");
                                parz.put("uuid", UserPrefs.getUuid());
                                // vipId is read at click time, so it is the plan of the tab shown
                                // when the sheet was used.
                                parz.put("vipID", vipId);
                                parz.put("payType", "zfb");
                                String str = new Gson().toJson(parz);
                                Map<String, String> par = new HashMap<>();
                                par.put("encipher", "1");
                                try {
                                    par.put("data", AesCrypto.encrypt(str));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Channel 1 makes appShopVip take the Alipay path; the sheet
                                // closes without waiting for the request.
                                appShopVip(par, 1);
                                holder.dismiss();

                            }
                        });
                        Button btn_weixin = (Button) itemView.findViewById(R.id.btn_weixin);
                        btn_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Map<String, String> parz = new HashMap<>();
                                parz.put("source", "ANDROID");
                                parz.put("uuid", UserPrefs.getUuid());
                                parz.put("vipID", vipId);
                                parz.put("payType", "wx");
                                String str = new Gson().toJson(parz);
                                Map<String, String> par = new HashMap<>();
                                par.put("encipher", "1");
                                try {
                                    par.put("data", AesCrypto.encrypt(str));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Channel 2 makes appShopVip take the WeChat path.
                                appShopVip(par, 2);
                                holder.dismiss();

                            }
                        });
                        Button btn_cancel_dialog = (Button) itemView.findViewById(R.id.btn_cancel_dialog);
                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.dismiss();
                            }
                        });
                    }

                })
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM) //位置
                .show();

    }


    /**
     * Centered dialog 80% of the screen width, shown after a confirmed payment. Its yes text and
     * back icon both only dismiss it.
     */
    public void showBaseUseDialogSuccess() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_success)        //布局 只是布局
                .setAnimStyle(R.style.translate_style)      //动画
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(com.fastgo.sydialoglib.IDialog holder) {
                    }
                })
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog holder, View itemView, int layoutResId) {
                        //处理 弹出窗，自己的业务逻辑

                        TextView tv_yes = (TextView) itemView.findViewById(R.id.tv_yes);
                        ImageView iv_back = (ImageView) itemView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.dismiss();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.dismiss();
                            }
                        });
                    }

                })
                .show();

    }


}
