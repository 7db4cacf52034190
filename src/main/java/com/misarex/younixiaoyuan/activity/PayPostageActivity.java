/*
 * Shows the postage-payment screen for a goods exchange: recipient, address, freight, order number
 * and a countdown to the order's end time, with buttons to pay the freight by Alipay or WeChat or
 * to cancel the exchange. init reads the intent extras and initView fills the fixed texts.
 * initData either loads the exchange detail first (flag 1) or goes straight to appDate, which
 * fetches server time and starts a one-second Timer whose ticks reach the main thread through
 * handler. Paying runs showBottomDialog, appPostage, then submitPayResult and appPayResult, which
 * share orderNo and passbackParams. Each request body is a JSON map encrypted with AesCrypto under
 * "data", next to "encipher" set to "1".
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ExchangeRecordsBean;
import com.misarex.younixiaoyuan.bean.PayResult;
import com.misarex.younixiaoyuan.bean.PayResultBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.TimeBean;
import com.misarex.younixiaoyuan.bean.WeiXinPayBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.SharedPrefs;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PayPostageActivity extends BaseActivity {

    /**
     * Message code for the Alipay result. Countdown ticks use 0, so the two codes must stay
     * distinct in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    /**
     * Freight text from the "postageMoney" extra, shown only when flag is not 1.
     */
    String postageMoney;
    @Bind(R.id.timeView)
    TextView timeView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_runMoney)
    TextView tv_runMoney;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    /**
     * Order number text from the "order_num" extra, used only for display. It is separate from
     * orderNo, which is filled from the Alipay response.
     */
    String orderNum;

    /**
     * Remaining countdown, lowered by one second on each handler tick. The 30:00 start is replaced
     * by appDate once the server time arrives.
     */
    private long minutes = 30;
    private long seconds = 0;


    /**
     * Created and started only in appDate. It is cancelled when the countdown reaches 00:00 or in
     * onDestroy.
     */
    private Timer countDownTimer;
    private TimerTask timerTask;
    /**
     * The countdown length is endTime minus serverTime, so both must be in the same unit.
     */
    private long serverTime;
    private long endTime;
    private String address;
    /**
     * A value of 1 means the order details come from the server through appGoodsConvertDetail. Any
     * other value, including a missing extra, uses the intent extras.
     */
    private int flag = 0;
    /**
     * Exchange ID sent as orderID or goodsConvertID in the requests below. It is 0 when the extra
     * is absent.
     */
    private int goodsConvertId;
    /**
     * Read by submitPayResult. It is assigned only on the Alipay branch of appPostage.
     */
    private String orderNo;
    /**
     * 0 for Alipay and 1 for WeChat. The dialog buttons set it just before calling appPostage.
     */
    private int payType;
    /**
     * Written by either pay branch of appPostage from the server's response and echoed back in
     * submitPayResult.
     */
    private String passbackParams;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Alipay SDK result posted from the pay thread
                case SDK_PAY_FLAG:
                    // msg.obj is the map payV2 returned on the pay thread; PayResult reads the
                    // status and memo out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Gson converter = new Gson();
                    converter.toJson(payResult);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" goes on to ask the server for the result. Any other
                    // status just shows the SDK memo as a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        submitPayResult();
                    } else {
                        ToastUtils.showShortCenter(context, payResult.getMemo());
                    }
                    break;
                // countdown tick, updates the mm:ss display
                case 0:
                    // Each tick moves one second down and shows mm:ss with a leading zero on
                    // single digits. For example, 1:00 becomes 00:59 through the borrow branch and
                    // 0:05 becomes 00:04. At 0:00 it shows "Time out !" and cancels the timer, so
                    // no further ticks arrive.
                    if (minutes == 0) {
                        if (seconds == 0) {
                            timeView.setText("Time out !");
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            if (timerTask != null) {
                                timerTask = null;
                            }
                        } else {
                            // Minutes are already 0 here, so "0" + minutes always prints "00".
                            --seconds;
                            if (seconds >= 10) {
                                timeView.setText("0" + minutes + ":" + seconds);
                            } else {
                                timeView.setText("0" + minutes + ":0" + seconds);
                            }
                        }
                    } else {
                        // Borrows a minute. Seconds wrap to 59, so the seconds part needs no
                        // padding in this branch.
                        if (seconds == 0) {
                            seconds = 59;
                            --minutes;
                            if (minutes >= 10) {
                                timeView.setText(minutes + ":" + seconds);
                            } else {
                                timeView.setText("0" + minutes + ":" + seconds);
                            }
                        } else {
                            // Four cases cover each part being one or two digits. For example,
                            // 12:07 becomes 12:06 and 9:10 becomes 09:09.
                            --seconds;
                            if (seconds >= 10) {
                                if (minutes >= 10) {
                                    timeView.setText(minutes + ":" + seconds);
                                } else {
                                    timeView.setText("0" + minutes + ":" + seconds);
                                }
                            } else {
                                if (minutes >= 10) {
                                    timeView.setText(minutes + ":0" + seconds);
                                } else {
                                    timeView.setText("0" + minutes + ":0" + seconds);
                                }

                            }
                        }
                    }
                    break;
            }

        }
    };


    @Override
    public void init() {
        // The extras are read before initView and initData use them. endTime, goodsConvertId and
        // flag default to 0 when absent.
        postageMoney = getIntent().getStringExtra("postageMoney");
        address = getIntent().getStringExtra("address");
        orderNum = getIntent().getStringExtra("order_num");
        endTime = getIntent().getLongExtra("time", 0);
        goodsConvertId = getIntent().getIntExtra("goodsConvertID", 0);
        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("任务确认");
        toolbar_text_right.setText("取消兑换");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        // Name and phone come from the stored user rather than the intent, so they show in both
        // modes.
        tv_name.setText("收货人：" + UserPrefs.getUser().getUserName());
        tv_phone.setText("电话：" + UserPrefs.getUser().getMobile());
        // In mode 1 these three fields stay empty until appGoodsConvertDetail fills them.
        if (flag != 1) {
            tv_address.setText("收货地址：" + address);
            tv_runMoney.setText("+" + postageMoney);
            tv_order_num.setText(orderNum);
        }

    }

    @Override
    public void initData() {
        // Mode 1 must load the detail first because appDate needs endTime, which that response
        // supplies.
        if (flag == 1) {
            appGoodsConvertDetail();
        } else {
            appDate();
        }
    }

    @Override
    protected void onResume() {
        // A WeChat payment sent by appPostage reports nothing back to this activity. When the user
        // returns and UserPrefs holds a valid code, the result is checked with the server, and
        // then the "weixincode" entry is removed from the shared preferences.
        if (StringUtils.isValid(UserPrefs.getWeixinCode())) {
            submitPayResult();
            SharedPrefs.remove(context, "weixincode");
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and dropping queued messages keeps already scheduled ticks from
        // reaching handleMessage after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timerTask = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Asks the server for the outcome of the last payment using orderNo and passbackParams from
     * appPostage. Both are null if no payment response has arrived.
     */
    private void submitPayResult() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("orderNo", orderNo);
        params.put("passback_params", passbackParams);
        String data = new Gson().toJson(params);
        Map<String, String> payMap = new HashMap<>();
        payMap.put("encipher", "1");
        // If encryption throws, the trace is printed and the request is still sent with only
        // "encipher" and no "data" entry. The other request builders below behave the same way.
        try {
            String sercretData = AesCrypto.encrypt(data);
            payMap.put("data", sercretData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appPayResult(payMap);

    }

    @Override
    public void initOnclick() {
        // The bottom button opens the pay-method sheet, and the toolbar's right text asks for
        // confirmation before cancelling the exchange.
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBaseUseDialogRiderConfrm();
            }
        });
    }

    /**
     * Takes the current time from the server rather than the device clock, replaces minutes and
     * seconds with the remaining time, and starts the timer. Errors and failures are ignored, so
     * no timer starts and minutes stays 30 with seconds 0.
     */
    public void appDate() {
        ApiClient.getInstance().getService()
                .getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<TimeBean>() {

                    @Override
                    protected void handleError(Throwable ex, boolean isOnCallback) throws Exception {

                    }

                    @Override
                    protected void handleSuccess(ResultBean<TimeBean> result) throws Exception {
                        serverTime = result.getData().getDate();
                        long leftTime = endTime - serverTime;
                        minutes = DateUtil.toMinutes(leftTime);
                        seconds = DateUtil.secondOfMinute(leftTime);
                        // This first text has no zero padding. The first tick is scheduled with no
                        // delay, so it replaces this text at once with the padded form, already
                        // one second lower.
                        timeView.setText(minutes + ":" + seconds);
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own thread, so it only posts what 0 and
                                // leaves all view work to handler.
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            }
                        };
                        countDownTimer = new Timer();
                        // With a delay of 0 and a period of 1000 ms, the first tick fires
                        // immediately and then one fires each second.
                        countDownTimer.schedule(timerTask, 0, 1000);
                    }

                    @Override
                    protected void handleFailure(ResultBean<TimeBean> result) throws Exception {

                    }
                });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_postage;
    }

    /**
     * Bottom sheet with Alipay, WeChat and cancel buttons. The two pay buttons build the same
     * encrypted request, which differs only in the payType string ("zfb" or "wx"). Each button
     * sets the payType field to match before calling appPostage and then closes the sheet.
     */
    public void showBottomDialog() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_pay)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int dialogStyle) {
                        Button btn_zhifubao = (Button) dialogView.findViewById(R.id.btn_zhifubao);
                        btn_zhifubao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                // consumeType POSTAGE marks a freight payment for the exchange
                                // identified by goodsConvertId, sent as a string.
                                params.put("orderID", goodsConvertId + "");
                                params.put("consumeType", "POSTAGE");
                                params.put("payType", "zfb");
                                String data = new Gson().toJson(params);
                                Map<String, String> payMap = new HashMap<>();
                                payMap.put("encipher", "1");
                                try {
                                    String sercretData = AesCrypto.encrypt(data);
                                    payMap.put("data", sercretData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                payType = 0;
                                appPostage(payMap, payType);
                                dialog.dismiss();
                            }
                        });

                        // Same request as the Alipay button except payType "wx". The field value 1
                        // sends appPostage into its WeChat branch.
                        Button btn_weixin = (Button) dialogView.findViewById(R.id.btn_weixin);
                        btn_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                params.put("orderID", goodsConvertId + "");
                                params.put("consumeType", "POSTAGE");
                                params.put("payType", "wx");
                                String data = new Gson().toJson(params);
                                Map<String, String> payMap = new HashMap<>();
                                payMap.put("encipher", "1");
                                try {
                                    String sercretData = AesCrypto.encrypt(data);
                                    payMap.put("data", sercretData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                payType = 1;
                                appPostage(payMap, payType);
                                dialog.dismiss();

                            }
                        });

                        // Only closes the sheet; no request is sent.
                        Button tv_cancel = (Button) dialogView.findViewById(R.id.btn_cancel_dialog);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                    }
                }).setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();

    }

    /**
     * Requests a payment order from the server and hands it to the chosen SDK. Type 0 runs Alipay
     * and any other value builds a WeChat PayReq. The response arrives on the main thread, so the
     * blocking Alipay call is moved to a new thread.
     */
    public void appPostage(Map<String, String> payMap, final int type) {
        ApiClient.getInstance().getService()
                .payPostage(payMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WeiXinPayBean>() {
                    @Override
                    protected void handleError(Throwable ex, boolean isOnCallback) throws Exception {

                    }

                    @Override
                    protected void handleSuccess(final ResultBean<WeiXinPayBean> result) throws Exception {
                        if (type == 0) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // passbackParams and orderNo are written on the pay thread.
                                    // orderNo is set before sendMessage, so it is already in place
                                    // when handleMessage calls submitPayResult.
                                    passbackParams = result.getData().getAlipayResult().getPassback_params();
                                    PayTask alipay = new PayTask(PayPostageActivity.this);
                                    // payV2 blocks until the Alipay flow finishes and returns the
                                    // raw result map that handleMessage reads.
                                    Map<String, String> result1 = alipay.payV2(result.getData().getAlipayResult().getSign(), true);
                                    orderNo = result.getData().getAlipayResult().getOrderNo();
                                    Log.i("msp", result1.toString());
                                    android.os.Message msg = new android.os.Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result1;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            // The app ID passed here and to registerApp is a fixed string, while
                            // request.appId below is taken from the server response.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            passbackParams = result.getData().getWx().getPassback_params();
                            PayReq request = new PayReq();
                            request.appId = result.getData().getWx().getAppid();
                            request.partnerId = result.getData().getWx().getPartnerid();
                            request.prepayId = result.getData().getWx().getPrepayid();
                            request.nonceStr = result.getData().getWx().getNoncestr();
                            request.timeStamp = result.getData().getWx().getTimestamp();
                            // packageValue is the constant "Sign=WXPay". Every other PayReq field,
                            // including sign, is copied from the server's wx object.
                            request.packageValue = "Sign=WXPay";
                            request.sign = result.getData().getWx().getSign();
                            // sendReq hands off to WeChat. No result comes back to this callback,
                            // so the outcome is checked later in onResume.
                            api.sendReq(request);

                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<WeiXinPayBean> result) throws Exception {

                    }
                });
    }

    /**
     * Only the exact string "SUCCESS" counts as paid. That shows a toast and the success dialog,
     * opens MainActivity and finishes this screen. Any other result shows a failure toast and
     * leaves the screen open for another attempt.
     */
    public void appPayResult(Map<String, String> payMap) {
        ApiClient.getInstance().getService()
                .getPayResult(payMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PayResultBean>() {
                    @Override
                    protected void handleError(Throwable ex, boolean isOnCallback) throws Exception {

                    }

                    @Override
                    protected void handleSuccess(ResultBean<PayResultBean> result) throws Exception {
                        if (result.getData().getResult().equals("SUCCESS")) {
                            ToastUtils.showToast(context, "支付成功");
                            showBaseUseDialogSuccess();
                            jumpToActivity(MainActivity.class);
                            finish();

                        } else {
                            ToastUtils.showToast(context, "支付失败");
                        }


                    }

                    @Override
                    protected void handleFailure(ResultBean<PayResultBean> result) throws Exception {

                    }
                });
    }

    /**
     * Cancels the exchange on the server. On success only a toast is shown; this screen stays open
     * and its countdown keeps running.
     */
    public void appCancel() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("goodsConvertID", goodsConvertId + "");
        String data = new Gson().toJson(params);
        Map<String, String> payMap = new HashMap<>();
        payMap.put("encipher", "1");
        try {
            String sercretData = AesCrypto.encrypt(data);
            payMap.put("data", sercretData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService()
                .cancelGoodsConvert(payMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleError(Throwable ex, boolean isOnCallback) throws Exception {

                    }

                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        ToastUtils.showToast(context, "取消成功");

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }

    /**
     * Shown after a successful payment. The confirm text and the back image only dismiss it, and
     * its dismiss listener does nothing.
     */
    public void showBaseUseDialogSuccess() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_exchange_success)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {

                    }
                })
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int dialogStyle) {
                        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_yes);
                        ImageView iv_back = (ImageView) dialogView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .show();
    }


    /**
     * Confirmation dialog for cancelling. Only tv_yes calls appCancel, and it dismisses at once
     * without waiting for the server reply. tv_no and iv_back only close the dialog.
     */
    public void showBaseUseDialogRiderConfrm() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_exchange_canle)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {

                    }
                })
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int dialogStyle) {
                        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) dialogView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                appCancel();
                                dialog.dismiss();
                            }
                        });
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .show();
    }

    /**
     * Loads the stored exchange for mode 1 and fills address, freight and order number from it.
     * endTime is set before appDate is called, so the countdown uses this end time. Errors and
     * failures are ignored, so no countdown starts if this request fails.
     */
    public void appGoodsConvertDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("goodsConvertID", goodsConvertId + "");
        String data = new Gson().toJson(params);
        Map<String, String> payMap = new HashMap<>();
        payMap.put("encipher", "1");
        try {
            String sercretData = AesCrypto.encrypt(data);
            payMap.put("data", sercretData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService()
                .getGoodsConvertDetail(payMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ExchangeRecordsBean>() {
                    @Override
                    protected void handleError(Throwable ex, boolean isOnCallback) throws Exception {

                    }

                    @Override
                    protected void handleSuccess(ResultBean<ExchangeRecordsBean> result) throws Exception {
                        endTime = result.getData().getGoodsConvert().getEndTime();
                        tv_address.setText("收货地址：" + result.getData().getGoodsConvert().getAddress());
                        tv_runMoney.setText("+" + result.getData().getGoodsConvert().getFreight());
                        tv_order_num.setText(result.getData().getGoodsConvert().getOrderNo());
                        appDate();
                    }

                    @Override
                    protected void handleFailure(ResultBean<ExchangeRecordsBean> result) throws Exception {

                    }
                });
    }

}
