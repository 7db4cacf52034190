/*
 * Shows a yearly VIP offer and lets the user buy it with Alipay or WeChat Pay. initData asks the
 * server for the offer, and appVipPage fills in the prices and keeps the offer's id in vipId. The
 * pay button opens a bottom dialog whose two buttons send an encrypted order request to
 * appShopVip. On the Alipay path, a worker thread runs the SDK payment and posts the outcome to
 * payHandler on the main thread. On status 9000, payHandler calls getPayResult, and appPayResult
 * then checks the order with the server and closes the page. orderNo and passbackParams carry the
 * order data from the payment step to that check.
 */
package com.misarex.younixiaoyuan.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.fastgo.sydialoglib.SYDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.PayResult;
import com.misarex.younixiaoyuan.bean.PayResultBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.VipInfoBean;
import com.misarex.younixiaoyuan.bean.WeiXinPayBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class DistributionVipActivity extends BaseActivity {

    @Bind(R.id.re_year_card)
    RelativeLayout re_year_card;

    @Bind(R.id.tv_year_money)
    TextView tv_year_money;

    @Bind(R.id.tv_now_money)
    TextView tv_now_money;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;

    /**
     * invitation and distribution are read from the launching intent's extras in init and are null
     * when an extra is absent. Both are sent with each order request, and distribution is also
     * sent with the page request.
     */
    private String invitation;
    private String distribution;
    /**
     * Sent as vipID in each order. It stays "1" until appVipPage succeeds, so an order placed
     * before the offer arrives, or after that request fails, uses "1".
     */
    private String vipId = "1";

    @Override
    public void init() {
        invitation = getIntent().getStringExtra("invitation");
        distribution = getIntent().getStringExtra("distribution");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_vip;
    }

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    @Override
    protected void initStatusBar() {
        // Tints the status bar in the same color that initView gives the toolbar background, so
        // the two read as one band.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("vip会员");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        ViewGroup.LayoutParams layoutParams = re_year_card.getLayoutParams();
        // The card is 45% of the screen width less 20 dp. For example, if getScreenWidth returns
        // 1080 and dpToPx returns 60, the height is (1080 - 60) * 0.45 = 459 px. The int cast
        // drops any fraction.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20)) * 0.45);
        re_year_card.setLayoutParams(layoutParams);
        // setFlags replaces the paint's whole flag set with the strike-through flag, so the
        // original price is drawn struck through.
        tv_year_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void initData() {
        // Every call here builds its request the same way. The plain params go through Gson, the
        // result is AES-encrypted into "data", and "encipher" is set to "1". If encryption throws,
        // the request still goes out, but without a "data" key.
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("distribution", distribution);
        String signParam = new Gson().toJson(params);
        Map<String, String> parames = new HashMap<>();
        parames.put("encipher", "1");
        try {
            String encipherParam = AesCrypto.encrypt(signParam);
            parames.put("data", encipherParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appVipPage(parames);
    }

    /**
     * Starts as an empty bean so the field is never null. appVipPage replaces it with the server's
     * yearly-card entry.
     */
    private VipInfoBean.VipMapBean.YKBean ykBean = new VipInfoBean.VipMapBean.YKBean();

    @Override
    public void initOnclick() {
        // The dialog opens whether or not appVipPage has answered, so the order may carry the
        // default vipId.
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog(view);
            }
        });
    }

    /**
     * The what code that ties the message from the pay thread to the matching case in payHandler.
     */
    private static final int PAY_FLAG = 1;

    /**
     * orderNo and passbackParams are written on the Alipay worker thread and read on the main
     * thread by getPayResult. The message sent through payHandler orders those writes before the
     * reads.
     */
    String orderNo;
    private String passbackParams;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    new Gson().toJson(payResult);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getPayResult();
                    } else {
                        // For any status other than 9000, the user sees the SDK's memo text, and
                        // no server check is made.
                        ToastUtils.showShortCenter(context, payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reached only from payHandler after Alipay returns 9000. It packs orderNo and passbackParams
     * the same way initData packs its request, and passes them to appPayResult to get the order's
     * state from the server.
     */
    public void getPayResult() {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("orderNo", orderNo);
        params.put("passback_params", passbackParams);
        String signParam = new Gson().toJson(params);
        Map<String, String> parames = new HashMap<>();
        parames.put("encipher", "1");
        try {
            String encipherParam = AesCrypto.encrypt(signParam);
            parames.put("data", encipherParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appPayResult(parames);
    }

    /**
     * The request runs on the io scheduler, and the callbacks run on the main thread, so
     * handleSuccess can touch views directly.
     */
    public void appVipPage(Map<String, String> params) {
        ApiClient.getInstance().getService().appVipPage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<VipInfoBean>() {
            @Override
            protected void handleSuccess(ResultBean<VipInfoBean> vipInfoResultBean) throws Exception {
                // A null anywhere in the getData, getVipMap, getYK chain throws out of
                // handleSuccess, and then no view text or vipId is set.
                ykBean = vipInfoResultBean.getData().getVipMap().getYK();
                // The entity id is turned into a String because every request parameter is a
                // String.
                vipId = ykBean.getEntityID() + "";
                // With a money value of 99, the button reads "99元立即开通" and the line below reads
                // "现在开通只要99元".
                btn_goLogin.setText(ykBean.getMoney() + "元立即开通");
                tv_year_money.setText(ykBean.getPar());
                tv_now_money.setText("现在开通只要" + ykBean.getMoney() + "元");
            }

            // An error or failure response leaves the default texts and vipId "1" in place, and
            // the user is not told.
            @Override
            protected void handleError(Throwable throwable, boolean permissionTips) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<VipInfoBean> resultBean) throws Exception {

            }
        });
    }

    /**
     * payType 1 takes the Alipay branch. Any other value, such as the 2 sent by the WeChat button,
     * takes the WeChat branch.
     */
    public void appShopVip(Map<String, String> params, final int payType) {
        ApiClient.getInstance().getService().appShopVip(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<WeiXinPayBean>() {
            @Override
            protected void handleSuccess(final ResultBean<WeiXinPayBean> vipInfoResultBean) throws Exception {
                if (payType == 1) {
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread and
                    // not on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            passbackParams = vipInfoResultBean.getData().getAlipayResult().getPassback_params();
                            PayTask aliPay = new PayTask(DistributionVipActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = aliPay.payV2(vipInfoResultBean.getData().getAlipayResult().getSign(), true);
                            orderNo = vipInfoResultBean.getData().getAlipayResult().getOrderNo();
                            Log.i("msp", result.toString());
                            // The result map reaches the main thread only through this message,
                            // and payHandler builds the PayResult from it.
                            Message msg = new Message();
                            msg.what = PAY_FLAG;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } else {                  //微信
                    // The WeChat API is created and registered under a fixed app id, but the
                    // PayReq below takes its appId from the server response.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID", false);
                    api.registerApp("WX_APP_ID");
                    SortedMap<String, String> wxObj = new TreeMap<>();
                    wxObj.put("appid", "WX_APP_ID");
                    wxObj.put("partnerid", "WX_PARTNER_ID");
                    wxObj.put("prepayid", "wx25160542381585cc7832803b2858783407");
                    wxObj.put("package", "Sign=WXPay");
                    wxObj.put("noncestr", "9c0353f951b34ff7bc26d9a1baebb513");
                    wxObj.put("timestamp", "1553501142");

                    // Only passbackParams is saved on this branch. orderNo is assigned only on the
                    // Alipay branch.
                    passbackParams = vipInfoResultBean.getData().getWx().getPassback_params();
                    PayReq request = new PayReq();
                    request.appId = vipInfoResultBean.getData().getWx().getAppid();
                    request.partnerId = vipInfoResultBean.getData().getWx().getPartnerid();
                    request.prepayId = vipInfoResultBean.getData().getWx().getPrepayid();
                    request.nonceStr = vipInfoResultBean.getData().getWx().getNoncestr();
                    request.timeStamp = vipInfoResultBean.getData().getWx().getTimestamp();
                    // The package value is a constant. Every other signed field, including the
                    // sign, comes from the server's wx object.
                    request.packageValue = "Sign=WXPay";
                    request.sign = vipInfoResultBean.getData().getWx().getSign();
                    // sendReq hands the request to the WeChat app. This method gets no payment
                    // outcome back.
                    api.sendReq(request);
                }

            }

            @Override
            protected void handleError(Throwable throwable, boolean permissionTips) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<WeiXinPayBean> resultBean) throws Exception {

            }
        });
    }

    /**
     * Confirms the order with the server after an Alipay success.
     */
    public void appPayResult(Map<String, String> params) {
        ApiClient.getInstance().getService().getPayResult(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<PayResultBean>() {
            @Override
            protected void handleSuccess(ResultBean<PayResultBean> vipInfoResultBean) throws Exception {
                String resutl = vipInfoResultBean.getData().getResult();
                // A null result string throws here. Any value other than exactly "SUCCESS" counts
                // as failure.
                if (resutl.equals("SUCCESS")) {
                    ToastUtils.showToast(context, "支付成功，请到我的页面查看");
                    // Closing the activity ends the purchase flow. On failure the page stays open
                    // so the user can try again.
                    finish();
                } else {
                    ToastUtils.showToast(context, "支付失败");
                }
            }

            @Override
            protected void handleError(Throwable throwable, boolean permissionTips) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<PayResultBean> resultBean) throws Exception {

            }
        });
    }

    /**
     * Builds a full-width bottom sheet with a dimmed background that closes on an outside tap. Its
     * two pay buttons differ only in the payType string and the branch number they pass to
     * appShopVip.
     */
    public void showBottomDialog(View view) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_pay)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog holder, View view, int position) {
                        view.findViewById(R.id.btn_zhifubao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, String> params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                // vipId is read at tap time, so it reflects whatever appVipPage
                                // had stored by then.
                                params.put("vipID", vipId);
                                params.put("payType", "zfb");
                                params.put("invitation", invitation);
                                params.put("distribution", distribution);
                                String signParam = new Gson().toJson(params);
                                Map<String, String> parames = new HashMap<>();
                                parames.put("encipher", "1");
                                try {
                                    String encipherParam = AesCrypto.encrypt(signParam);
                                    parames.put("data", encipherParam);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The string "zfb" tells the server which payment data to return,
                                // and 1 tells appShopVip which branch to run.
                                appShopVip(parames, 1);
                                // The dialog closes right away, while the order request is still
                                // running.
                                holder.dismiss();
                            }
                        });
                        view.findViewById(R.id.btn_weixin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, String> params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                params.put("vipID", vipId);
                                params.put("payType", "wx");
                                params.put("invitation", invitation);
                                params.put("distribution", distribution);
                                String signParam = new Gson().toJson(params);
                                Map<String, String> parames = new HashMap<>();
                                parames.put("encipher", "1");
                                try {
                                    String encipherParam = AesCrypto.encrypt(signParam);
                                    parames.put("data", encipherParam);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The string "wx" together with 2 sends the order down the WeChat
                                // branch.
                                appShopVip(parames, 2);
                                holder.dismiss();
                            }
                        });
                        // Cancel only closes the sheet and sends no request.
                        view.findViewById(R.id.btn_cancel_dialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.dismiss();
                            }
                        });
                    }
                })    //设置dialog的布局和相关控件事件
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }
}
