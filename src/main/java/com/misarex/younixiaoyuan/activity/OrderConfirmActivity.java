/*
 * Shows an errand order awaiting payment, counts down the time left to pay, and lets the user pay
 * through Alipay or WeChat or cancel the order. initData fires two independent requests, one for
 * the server clock and one for the order details, and the later of the two responses sets the
 * countdown. A Timer drives the countdown by posting a tick each second to timerHandler on the
 * main thread. Paying asks the server for payment parameters; Alipay then runs on a worker thread
 * and posts its result to the same handler, while WeChat is confirmed from onResume. A confirmed
 * success sends a pay-result request with orderNo and passbackParams and returns to MainActivity;
 * every request wraps its AesCrypto-encrypted JSON under data with an encipher flag.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.misarex.younixiaoyuan.bean.OrderDetailsBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 订单确认
 */

public class OrderConfirmActivity extends BaseActivity {

    /**
     * Message what value for an Alipay result. Countdown ticks use 0, so both kinds share
     * timerHandler and are told apart only by this code.
     */
    private static final int DEFAULT_FLAG = 1;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.timeView)
    TextView timeView;
    @Bind(R.id.tv_runMoney)
    TextView tv_runMoney;
    @Bind(R.id.tv_order_name_phone)
    TextView tv_order_name_phone;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.re_tag)
    RelativeLayout re_tag;
    @Bind(R.id.re_tag_view)
    View re_tag_view;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.li_tag)
    LinearLayout li_tag;
    @Bind(R.id.tv_thankFee)
    TextView tv_thankFee;
    @Bind(R.id.li_thankFee)
    LinearLayout li_thankFee;
    @Bind(R.id.tv_offerMoney)
    TextView tv_offerMoney;
    @Bind(R.id.li_offerMoney)
    LinearLayout li_offerMoney;
    @Bind(R.id.li_couponMoney)
    LinearLayout li_couponMoney;
    @Bind(R.id.tv_couponMoney)
    TextView tv_couponMoney;
    @Bind(R.id.tv_baseMoney)
    TextView tv_baseMoney;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_distributionTime)
    TextView tv_distributionTime;
    @Bind(R.id.tv_orderNumber)
    TextView tv_orderNumber;
    @Bind(R.id.tv_addre)
    TextView tv_addre;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;

    /**
     * Countdown state shown in timeView as mm:ss. The defaults of 30 and 0 hold only until a
     * server response replaces them. The handler, setOrderInfo and appDate all write these fields,
     * always on the main thread.
     */
    private long minutes = 30;
    private long seconds = 0;
    private String orderId;
    /**
     * timer feeds one tick per second into timerHandler. It is cancelled and set to null on
     * timeout and again in onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The last payment method picked in the bottom dialog: 0 for Alipay, 1 for WeChat.
     */
    private int payType;
    /**
     * passbackParams and orderNo come from the server's payment response in appOrderPay.
     * initBeforeView sends them back to ask whether that payment settled. Both are null until a
     * payment has been started.
     */
    private String passbackParams;
    private String orderNo;
    /**
     * serverTime is the server clock from appDate, and overTime is the order's deadline from
     * appOrderDetails. Their difference, converted by DateUtil, is the time left to pay. Each
     * stays 0 until its response arrives.
     */
    private long serverTime;
    private long overTime;

    /**
     * Created by a field initializer while the activity is constructed on the main thread, so it
     * runs messages on the main looper and may touch views. Both the Timer thread and the Alipay
     * pay thread post to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DEFAULT_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    new Gson().toJson(payResult);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The SDK status alone does not settle the order. initBeforeView asks the
                        // server to confirm, using orderNo and passbackParams, which the pay
                        // thread stored before posting this message.
                        initBeforeView();
                    } else {
                        // Any other status shows the memo the SDK returned and keeps the user on
                        // this screen, so a payment method can be picked again.
                        ToastUtils.showError(context, payResult.getMemo());
                    }
                    break;
                // One countdown tick. At 0:00 the text becomes Time out and the timer is
                // cancelled, so no more ticks arrive. Otherwise one second is taken off, and each
                // part is zero-padded to two digits.
                case 0:
                    if (minutes == 0) {
                        if (seconds == 0) {
                            timeView.setText("Time out !");
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (timerTask != null) {
                                timerTask = null;
                            }
                        } else {
                            // Example: minutes 0 and seconds 9 become 0 and 8, shown as 00:08.
                            seconds--;
                            if (seconds >= 10) {
                                timeView.setText("0" + minutes + ":" + seconds);
                            } else {
                                timeView.setText("0" + minutes + ":0" + seconds);
                            }
                        }
                    } else {
                        // Borrowing a minute: minutes 5 and seconds 0 become 4 and 59, shown as
                        // 04:59.
                        if (seconds == 0) {
                            seconds = 59;
                            minutes--;
                            if (minutes >= 10) {
                                timeView.setText(minutes + ":" + seconds);
                            } else {
                                timeView.setText("0" + minutes + ":" + seconds);
                            }
                        } else {
                            // Example: minutes 12 and seconds 5 become 12 and 4, shown as 12:04.
                            seconds--;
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
            }
        }
    };

    @Override
    protected void initStatusBar() {
        // Tints the status bar with the same color initView gives layout_top, so the two read as
        // one band.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void init() {
        // The order id comes from the launching intent's orderID extra and is null when that extra
        // is absent. The details, payment and cancel requests all send it.
        orderId = getIntent().getStringExtra("orderID");
    }

    @Override
    public void initView() {
        toolbar_title.setText("");
        toolbar_text_right.setText("");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    protected void onResume() {
        // When UserPrefs holds a valid WeChat code on resume, the pay result is queried with the
        // current orderNo and passbackParams. Removing the weixincode key afterwards stops later
        // resumes from repeating that query.
        if(StringUtils.isValid(UserPrefs.getWeixinCode())){
            initBeforeView();
            SharedPrefs.remove(context,"weixincode");
        }
        super.onResume();
    }

    /**
     * Asks the server whether the payment tied to orderNo has settled, passing passbackParams back
     * unchanged. It relies on appOrderPay having stored both fields first; before that, both are
     * sent as null.
     */
    private void initBeforeView() {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("orderNo", orderNo);
        params.put("passback_params", passbackParams);
        String plainText = new Gson().toJson(params);
        Map<String, String> map = new HashMap<String, String>();
        map.put("encipher", "1");
        // If encryption throws, only the stack trace is printed. The request still goes out,
        // carrying the encipher flag but no data.
        try {
            map.put("data", AesCrypto.encrypt(plainText));
        } catch (Exception e) {
            e.printStackTrace();
        }

        appPayResult(map);
    }

    @Override
    public void initData() {
        // The server-time request and the order-details request run in parallel, with no set order
        // between their responses. Each success handler reads what the other may already have
        // stored.
        appDate();
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("orderID", orderId);
        String plainText = new Gson().toJson(params);
        Map<String, String> map = new HashMap<String, String>();
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(plainText));
        } catch (Exception e) {
            e.printStackTrace();
        }

        appOrderDetails(map);
    }

    @Override
    public void initOnclick() {
        // The pay button opens the method picker instead of paying at once. The picked method
        // decides how appOrderPay uses the server's response.
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog(v);
            }
        });

        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the right toolbar text asks for yes/no confirmation before any cancel
                // request is sent.
                showBaseUseDialogOrderCancleYes(R.layout.layout_dialog_order_cancle_yes_no);
            }
        });
    }

    /**
     * Builds a centred dialog from layoutId at 80% of screen width, which back or a tap outside
     * can dismiss. The layout must contain tv_yes, tv_no and iv_back, because each is looked up
     * and given a click listener with no null check.
     */
    public void showBaseUseDialogOrderCancleYes(int layoutId) {
        new SYDialog.Builder(OrderConfirmActivity.this)
                .setDialogView(layoutId)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog holder) {
                    }
                })
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog holder, View dialogView, int size) {
                        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) dialogView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            //点击是的时候取消订单
                                if(StringUtils.isValid(orderId)){
                                    Map<String, String> params = new HashMap<>();
                                    params.put("source", "ANDROID");
                                    params.put("uuid", UserPrefs.getUuid());
                                    params.put("orderID", orderId);
                                    String plainText = new Gson().toJson(params);
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("encipher", "1");
                                    try {
                                        map.put("data", AesCrypto.encrypt(plainText));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cancelOrder(map);
                                }
                                holder.dismiss();
                            }
                        });

                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.dismiss();
                            }
                        });

                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and dropping queued tick messages keeps the handler from writing to
        // timeView after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerHandler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * Fills the screen from the order details and starts the countdown from overTime minus
     * serverTime. If the server time has not arrived yet, serverTime is still 0; appDate later
     * corrects minutes and seconds, and the running timer counts down from the corrected values.
     * The first tick fires with no delay, so it replaces the unpadded text set here at once.
     */
    public void setOrderInfo(OrderDetailsBean orderDetailsBean) {
        long serverOver = overTime-serverTime;
        minutes = DateUtil.toMinutes(serverOver);
        seconds = DateUtil.secondOfMinute(serverOver);
        timeView.setText(minutes + ":" + seconds);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                Message message = new Message();
                message.what = 0;
                timerHandler.sendMessage(message);
            }
        };
        timer = new Timer();
        // Ticks start after 0 ms and repeat every 1000 ms on the Timer's own thread. The task
        // therefore only posts a message and leaves all view changes to timerHandler.
        timer.schedule(timerTask, 0, 1000);
        tv_runMoney.setText(orderDetailsBean.getPaymentMoney() + "");
        tv_order_name_phone.setText(orderDetailsBean.getUsername() + " " + orderDetailsBean.getMobile());
        tv_content.setText(orderDetailsBean.getContent());
        String attribute = orderDetailsBean.getAttribute();
        // attribute is a comma list of tag names. For example, fast,heavy shows the tag row and
        // appends two tag views. String.split drops trailing empty items, so a,b, gives two tags,
        // but an empty item in the middle still becomes an empty tag.
        if (StringUtils.isValid(attribute)) {
            re_tag.setVisibility(View.VISIBLE);
            re_tag_view.setVisibility(View.VISIBLE);
            tv_number.setText(orderDetailsBean.getLabelMoney() + "");
            List<String> attrs = new ArrayList<>();
            String[] s = attribute.split(",");
            for (int i = 0; i < s.length; i++) {
                attrs.add(s[i]);
            }
            addTags(attrs);
        }

        // The thank-fee, offer and coupon rows appear only for amounts above zero; zero or less
        // leaves their visibility as the layout set it. Each amount is parsed as a double, so a
        // null string throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        if (Double.parseDouble(orderDetailsBean.getThankFee()) > 0) {
            li_thankFee.setVisibility(View.VISIBLE);
            tv_thankFee.setText(orderDetailsBean.getThankFee() + "");
        }
        if (Double.parseDouble(orderDetailsBean.getOfferMoney()) > 0) {
            li_offerMoney.setVisibility(View.VISIBLE);
            tv_offerMoney.setText(orderDetailsBean.getOfferMoney());
        }
        if (Double.parseDouble(orderDetailsBean.getCouponMoney()) > 0) {
            li_couponMoney.setVisibility(View.VISIBLE);
            tv_couponMoney.setText(orderDetailsBean.getCouponMoney() + "");
        }
        tv_baseMoney.setText(orderDetailsBean.getBaseMoney() + "");
        String sex = "";
        if ("".equals(orderDetailsBean.getSex())) {
            sex = "";
        } else if ("0".equals(orderDetailsBean.getSex())) {
            sex = "";
        } else {
            sex = "";
        }
        tv_sex.setText(sex);
        tv_distributionTime.setText(orderDetailsBean.getDistributionTime());
        tv_orderNumber.setText(orderDetailsBean.getOrderNumber());
        tv_addre.setText(orderDetailsBean.getAddre());

    }

    /**
     * Appends one tag view per entry to li_tag, in list order. Existing children are kept, so a
     * second call shows every tag twice.
     */
    private void addTags(List<String> attrs) {
        for (int i = 0; i < attrs.size(); i++) {
            View view = createTagView(attrs.get(i), i);
            li_tag.addView(view);
        }
    }

    private View createTagView(String s, int i) {
        // Inflated with a null parent, so the item root's layout parameters are not applied;
        // li_tag supplies its own defaults on addView.
        View convertView = LayoutInflater.from(OrderConfirmActivity.this).inflate(R.layout.item_send_order_tag, null);
        TextView text_tag_name = (TextView) convertView.findViewById(R.id.text_tag_name);
        // Every tag gets the same shape background, with its text in the status bar color.
        text_tag_name.setText(s);
        text_tag_name.setBackground(getResources().getDrawable(R.drawable.send_order_tag_shape));
        text_tag_name.setTextColor(getResources().getColor(R.color.color_status_my));
        return convertView;
    }

    /**
     * Shows a full-width bottom sheet from layout_bottom_pay with Alipay, WeChat and cancel
     * buttons. Both pay buttons send the same request body. Only payType differs, and it stays on
     * the client to choose which part of the response appOrderPay reads.
     */
    public void showBottomDialog(View view) {
        new SYDialog.Builder(OrderConfirmActivity.this)
                .setDialogView(R.layout.layout_bottom_pay)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onBuildChildView(final IDialog dialogHolder, View dialogView, int i) {
                        Button btn_zhifubao = (Button) dialogView.findViewById(R.id.btn_zhifubao);
                        Button btn_weixin = (Button) dialogView.findViewById(R.id.btn_weixin);
                        Button btn_cancel_dialog = (Button) dialogView.findViewById(R.id.btn_cancel_dialog);
                        btn_zhifubao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                params.put("payType", "");
                                params.put("orderID", orderId);
                                params.put("consumeType", "ERRANDS");
                                String plainText = new Gson().toJson(params);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("encipher", "1");
                                try {
                                    map.put("data", AesCrypto.encrypt(plainText));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // payType is stored in the field and also passed as an argument.
                                // The callback reads the passed copy, so a later choice does not
                                // change how this response is handled.
                                payType = 0;
                                appOrderPay(map, payType);
                                dialogHolder.dismiss();
                            }
                        });

                        btn_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                params.put("payType", "");
                                params.put("orderID", orderId);
                                params.put("consumeType", "ERRANDS");
                                String plainText = new Gson().toJson(params);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("encipher", "1");
                                try {
                                    map.put("data", AesCrypto.encrypt(plainText));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                payType = 1;
                                appOrderPay(map, payType);
                                dialogHolder.dismiss();
                            }
                        });

                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogHolder.dismiss();
                            }
                        });
                    }
                }).setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    public void appOrderDetails(Map<String, String> map) {
        // Order details are fetched on the io scheduler and delivered on the main thread, so
        // handleSuccess may write views directly. Errors and failures are ignored, which leaves
        // the screen with no order data and no running countdown.
        ApiClient.getInstance().getService().appOrderDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<OrderDetailsBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<OrderDetailsBean> resultBean) throws Exception {
                        // overTime is stored before setOrderInfo runs, because setOrderInfo reads
                        // this field, not the bean, to compute the time left.
                        overTime = resultBean.getData().getOverTime();
                        setOrderInfo(resultBean.getData());
                    }

                    @Override
                    protected void handleError(Throwable error, boolean b) throws Exception {
                    }


                    @Override
                    protected void handleFailure(ResultBean<OrderDetailsBean> resultBean) throws Exception {
                    }
                });
    }

    public void appDate(){
        // Takes the clock from the server, so the time left does not depend on the device clock.
        ApiClient.getInstance().getService().getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<TimeBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<TimeBean> resultBean) throws Exception {
                        serverTime = resultBean.getData().getDate();
                        // The order may have come first and counted down from time 0.
                        if (overTime > 0) {
                            minutes = DateUtil.toMinutes(overTime - serverTime);
                            seconds = DateUtil.secondOfMinute(overTime - serverTime);
                        }
                    }

                    @Override
                    protected void handleError(Throwable error, boolean b) throws Exception {
                    }


                    @Override
                    protected void handleFailure(ResultBean<TimeBean> resultBean) throws Exception {
                    }
                });
    }

    public void appPayResult(Map<String, String> map){
        // Asks the server for the final payment state. Errors and failures are ignored, and the
        // screen stays open.
        ApiClient.getInstance().getService().getPayResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PayResultBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<PayResultBean> resultBean) throws Exception {
                        // On SUCCESS, the existing MainActivity instance is finished and a new one
                        // is started before this screen closes. MainActivity.instance must be
                        // non-null here, and getResult must be non-null for the equals check.
                        if(resultBean.getData().getResult().equals("SUCCESS")){
                            ToastUtils.show(context,"");
                            //返回主界面
                            MainActivity.instance.finish();
                            jumpToActivity(MainActivity.class);
                            finish();
                        }else{
                            ToastUtils.show(context,"");
                        }
                    }

                    @Override
                    protected void handleError(Throwable error, boolean b) throws Exception {
                    }


                    @Override
                    protected void handleFailure(ResultBean<PayResultBean> resultBean) throws Exception {
                    }
                });
    }

    public void appOrderPay(Map<String, String> map, final int payType){
        // Requests payment parameters for the order. The response bean has an Alipay part and a
        // WeChat part, and payType decides which one is read.
        ApiClient.getInstance().getService().getErrandOrderPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WeiXinPayBean>() {
                    @Override
                    protected void handleSuccess(final ResultBean<WeiXinPayBean> resultBean) throws Exception {
                        if(payType == 0){
                            // payV2 blocks until the user leaves the Alipay flow, so it must not
                            // run on the main thread. orderNo is stored after payV2 returns but
                            // before the message is sent, so the handler always sees it set.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    passbackParams = resultBean.getData().getAlipayResult().getPassback_params();
                                    PayTask alipay = new PayTask(OrderConfirmActivity.this);
                                    Map<String, String> result = alipay.payV2(resultBean.getData().getAlipayResult().getSign(), true);
                                    orderNo = resultBean.getData().getAlipayResult().getOrderNo();
                                    Log.i("",result.toString());
                                    Message msg = new Message();
                                    msg.what = DEFAULT_FLAG;
                                    msg.obj = result;
                                    timerHandler.sendMessage(msg);
                                }
                            };
                            // Alipay payment runs on a background thread
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else{
                            // sendReq only hands the request to WeChat and returns nothing about
                            // the outcome. The result is checked later from onResume.
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(context,"",false);
                            wxapi.registerApp("");
                            // passbackParams and orderNo are stored before sendReq, so the query
                            // made from onResume can use them once the user comes back.
                            passbackParams = resultBean.getData().getWx().getPassback_params();
                            orderNo = resultBean.getData().getWx().getOrderNo();
                            PayReq request = new PayReq();
                            request.appId = resultBean.getData().getWx().getAppid();
                            request.partnerId = resultBean.getData().getWx().getPartnerid();
                            request.prepayId= resultBean.getData().getWx().getPrepayid();
                            request.nonceStr= resultBean.getData().getWx().getNoncestr();
                            request.timeStamp= resultBean.getData().getWx().getTimestamp();
                            // packageValue is the fixed value the WeChat SDK expects for app
                            // payments. The other fields, including the signature, are passed on
                            // unchanged from the server response.
                            request.packageValue = "Sign=WXPay";
                            request.sign= resultBean.getData().getWx().getSign();
                            wxapi.sendReq(request);
                        }
                    }

                    @Override
                    protected void handleError(Throwable error, boolean b) throws Exception {
                    }


                    @Override
                    protected void handleFailure(ResultBean<WeiXinPayBean> resultBean) throws Exception {
                    }
                });
    }

    public void cancelOrder(Map<String, String> map){
        // Cancels the order on the server. Only success closes the screen; errors and failures
        // leave it open with no message.
        ApiClient.getInstance().getService().appCancelOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {

                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                        finish();
                    }

                    @Override
                    protected void handleError(Throwable error, boolean b) throws Exception {
                    }


                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
                    }
                });
    }
}
