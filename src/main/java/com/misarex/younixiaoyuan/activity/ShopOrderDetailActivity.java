/*
 * Shows one shop order: its status, items, price summary and delivery or pickup details, and lets
 * the buyer pay, cancel, delete or call. init reads the intent extras, initView builds the item
 * list and its footer, and initData starts two independent server calls, one for the server time
 * and one for the order details. fillOrderDetail runs when either reply arrives and needs both,
 * because the payment countdown is the order creation time plus 30 minutes minus server time. A
 * java.util.Timer posts message 0 to countdownHandler once a second, and the handler ticks the
 * minute and second counters on the main thread. Payment goes through Alipay (reported through
 * handler message 1) or WeChat (checked again in onResume). Either way initBeforeView asks the
 * server for the result and then reloads the order.
 */
package com.misarex.younixiaoyuan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.misarex.younixiaoyuan.bean.TimeBean;
import com.misarex.younixiaoyuan.bean.UserBugOrder;
import com.misarex.younixiaoyuan.bean.WeiXinPayBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.SharedPrefs;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShopOrderDetailActivity extends BaseActivity {
    /**
     * Filled by the ViewBinder. These fields are null until binding has run, and null again after
     * unbind.
     */
    @Bind(R.id.iv_myself)
    ImageView iv_myself;
    @Bind(R.id.tv_pay)
    TextView tv_pay;

    @Bind(R.id.tv_state)
    TextView tv_state;

    @Bind(R.id.tv_s)
    TextView tv_s;

    @Bind(R.id.li_no_pay)
    LinearLayout li_no_pay;

    @Bind(R.id.tv_customer)
    TextView tv_customer;

    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.tv_no)
    TextView tv_no;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_pay_away)
    TextView tv_pay_away;
    @Bind(R.id.li_bottom)
    RelativeLayout li_bottom;

    @Bind(R.id.li_send_info)
    LinearLayout li_send_info;

    @Bind(R.id.tv_confirmation)
    TextView tv_confirmation;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.li_send_code)
    LinearLayout li_send_code;
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    @Bind(R.id.tv_yuliu_phone)
    TextView tv_yuliu_phone;
    @Bind(R.id.tv_ziqu_time)
    TextView tv_ziqu_time;
    @Bind(R.id.tv_owenr_address)
    TextView tv_owenr_address;
    @Bind(R.id.tv_send_time)
    TextView tv_send_time;

    /**
     * Shows the mm:ss payment countdown. Both fillOrderDetail and countdownHandler write to it.
     */
    @Bind(R.id.tv_pay_time)
    TextView timeView;
    @Bind(R.id.tv_pay_cancel)
    TextView tv_pay_cancel;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.iv_phone)
    ImageView iv_phone;
    @Bind(R.id.iv_phone1)
    ImageView iv_phone1;

    @Bind(R.id.li_onwer_info)
    LinearLayout li_onwer_info;

    @Bind(R.id.li_vip)
    RelativeLayout li_vip;
    @Bind(R.id.tv_vip_money)
    TextView tv_vip_money;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;


    /**
     * Null until the details request succeeds. The pay and customer-service click handlers return
     * early while it is null.
     */
    private UserBugOrder order;
    /**
     * Taken from the "shopingOrderID" extra. The details, cancel and delete requests all send it.
     */
    private String shopingOrderId;
    /**
     * Expected to be "BACKCAT" or "SELF". Any other value, or null, leaves the footer layouts and
     * the item old-price views as they were.
     */
    private String runType;
    /**
     * Non-null at start only when the screen opens after a payment. The Alipay and WeChat paths
     * overwrite it with the value from the server's pay reply.
     */
    private String passbackParams;
    /**
     * Sent with passbackParams to the pay-result query. It is filled in the same way, from the
     * intent or from the pay reply.
     */
    private String orderNo;
    /**
     * The layout that the ViewBinder's ids must all resolve in.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail1;
    }

    /**
     * Light status-bar mode with the main background colour. The final 0 passes no alpha to
     * StatusBarUtil, so the colour is drawn without dimming.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.background_main), 0);
    }

    /**
     * Only reads extras. A missing "schoolShopID" gives 0, which is then sent as "0" in the delete
     * and pay requests.
     */
    @Override
    public void init() {
        shopingOrderId = getIntent().getStringExtra("shopingOrderID");
        runType = getIntent().getStringExtra("runType");
        schoolShopId = getIntent().getIntExtra("schoolShopID",0);
        orderNo = getIntent().getStringExtra("orderNo");
        // Whether this extra is present decides, in initData, whether the screen first confirms a
        // payment or loads the order directly.
        passbackParams = getIntent().getStringExtra("passback_params");
    }

    /**
     * Must run before any reply is handled. fillOrderDetail writes into the footer views that
     * createFootView creates here.
     */
    @Override
    public void initView() {
        toolbar_title.setText("订单详情");
        adapter = new OrderItemAdapter(R.layout.item_place_order_shop_detail, goodsList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        // DEFAULT_VALUE is 1, the value of RecyclerView's VERTICAL constant. With span count 1 the
        // grid therefore acts as a single vertical list.
        gridLayoutManager.setOrientation(DEFAULT_VALUE);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);
        // The footer holds the delivery fee, points, coupon and total rows. Attaching it once here
        // keeps those references valid for every later fill.
        adapter.setFooterView(createFootView());

    }

    /**
     * The two requests finish in either order. Each reply handler calls fillOrderDetail only once
     * the other half of the data can be there.
     */
    @Override
    public void initData() {
        // Fetched on every entry, with no dependence on the order. The countdown stays hidden
        // until this value has arrived.
        appDate();
        if(passbackParams != null){
            initBeforeView();
        }else {
            // With no passback parameters there is no payment to confirm, so the details load
            // straight away.
            appPurchaseRecordsDetails();
        }
    }

    /**
     * Runs before super.onResume. It catches a WeChat payment that finished while the user was in
     * the WeChat app.
     */
    @Override
    protected void onResume() {
       if(StringUtils.isValid(UserPrefs.getWeixinCode())){
           // "成功" means success. Only that value triggers the pay-result query; any other stored
           // value is dropped without a message.
           if(UserPrefs.getWeixinCode().equals("成功")){
                initBeforeView();
           }
           // Removed after any non-empty value, success or not, so one stored result is not
           // handled on a second resume.
           SharedPrefs.remove(context,"weixincode");
       }
        super.onResume();
    }

    /**
     * Stops the tick source and clears any tick already queued. Without this, the handler would
     * keep writing timeView after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Only message 0 (a countdown tick) is removed. A queued Alipay result, message 1, can
        // still be delivered.
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }

    //调用该方法显示dialog
    public void showLoadingDialog(){
        // Each call shows the dialog and schedules its own dismissal. Calling twice queues two
        // dismissals, the first of which closes the dialog.
        DialogUtil.showLoading(this);
        //用handler控制显示10秒钟后，自动关闭dialog.
        Handler handler= new Handler();
        // The 10 000 ms fallback also closes the dialog when the pay-result request fails, because
        // those error callbacks do nothing.
        handler.postDelayed(new Runnable(){

            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 10000);
    }

    /**
     * Asks the server how the payment for orderNo and passbackParams ended, then reloads the order
     * whatever the answer. Both fields must already hold the values of the payment being checked.
     */
    private void initBeforeView() {
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        // If the activity was opened without "orderNo" and no payment has run, this entry is null.
        // Gson leaves null map values out of the JSON by default.
        map.put("orderNo", orderNo);
        map.put("passback_params", passbackParams);
        // Every request in this class follows the same shape: the parameter map is passed through
        // Gson, encrypted into "data", and marked with "encipher" = "1".
        String data = new com.google.gson.Gson().toJson(map);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("encipher", "1");
        try {
            // If encryption throws, the request still goes out, with only "encipher" and no "data"
            // entry.
            requestMap.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService()
                 .getPayResult(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PayResultBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<PayResultBean> result) throws Exception {
                        DialogUtil.dismissLoading(context);
                        // Any result other than "SUCCESS" shows "支付失败" (payment failed). For
                        // example, a pending payment also shows the failure toast.
                        if (result.getData().getResult().equals("SUCCESS")) {
                            ToastUtils.showToast(context, "支付成功");
                        } else {
                            ToastUtils.showToast(context, "支付失败");
                        }
                        // The reload runs on both branches, so the status text and buttons come
                        // from the server rather than from this toast.
                        appPurchaseRecordsDetails();
                    }

                    // Nothing is shown and the details are not reloaded. The loading dialog closes
                    // only through the 10-second fallback.
                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                    }

                    @Override
                    protected void handleFailure(ResultBean<PayResultBean> result) throws Exception {
                    }
                });
    }

    /**
     * Gets the server clock, so the countdown does not depend on the phone's time setting.
     */
    public void appDate(){
        ApiClient.getInstance().getService()
                 .getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<TimeBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<TimeBean> result) throws Exception {
                        // It is stored even when the order has not arrived yet. The later details
                        // reply then reads it in fillOrderDetail.
                        serverTime = result.getData().getDate();
                        // If the details arrived first, they were drawn with the countdown hidden,
                        // and drawing again now starts it.
                        if (order != null) {
                            fillOrderDetail(order);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                    }

                    @Override
                    protected void handleFailure(ResultBean<TimeBean> result) throws Exception {
                    }
                });
    }

    /**
     * Loads the order and its items. This is also the refresh step after a pay-result check.
     */
    public void appPurchaseRecordsDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("shopingOrderID", shopingOrderId);
        String data = new com.google.gson.Gson().toJson(map);

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("encipher", "1");
        try {
            requestMap.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().getUserBugOrder(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserBugOrder>() {
                    @Override
                    protected void handleSuccess(ResultBean<UserBugOrder> result) throws Exception {
                        // The cast needs the parsed list to be an ArrayList. Gson builds List
                        // fields as ArrayList by default.
                        goodsList = (ArrayList<UserBugOrder.ListBean>) result.getData().getList();
                        order = result.getData();
                        // 1 800 000 ms is 30 minutes. For example, createTime 1 000 000 gives
                        // deadline 2 800 000, and a server time of 2 200 000 then leaves 600 000
                        // ms, which is 10 minutes.
                        deadline = result.getData().getCreateTime()+1800000L;
                        // Runs before setNewData. The footer values and the countdown are updated
                        // even when the item list is empty.
                        fillOrderDetail(order);
                        adapter.setNewData(goodsList);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                    }

                    @Override
                    protected void handleFailure(ResultBean<UserBugOrder> result) throws Exception {
                    }
                });
    }

    /**
     * Can run more than once for the same order: after each of the two initial replies and after
     * each payment check. Every visibility it depends on is therefore set again here rather than
     * assumed from the layout.
     */
    private void fillOrderDetail(UserBugOrder order) {
        // Milliseconds left to pay. A negative value means the 30 minutes are already over. It is 0
        // while serverTime is unknown; appDate fills the order again once it arrives.
        long time = serverTime > 0 ? deadline - serverTime : 0;
        // Stopping the old timer and clearing queued ticks keeps a second fill from leaving two
        // timers counting the same display down twice as fast.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countdownHandler.removeMessages(0);
        // The counters start from this remaining time, split by DateUtil. A negative or zero time
        // still sets them, but no timer is started.
        remainingMinutes = DateUtil.minuteOfHour(time);
        remainingSeconds = DateUtil.secondOfMinute(time);
        // The first text has no zero padding. The first tick, which the timer fires with no delay,
        // replaces it with a padded value one second lower.
        timeView.setText(remainingMinutes+":"+remainingSeconds);
        if(time>0){
            timeView.setVisibility(View.VISIBLE);
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    countdownHandler.sendMessage(message);
                }
            };
            timer = new Timer();
            // Delay 0 and period 1000 ms. The TimerTask runs on the timer's own thread, so it only
            // posts message 0 and leaves the view updates to the main-thread handler.
            timer.schedule(timerTask, 0, 1000);
        }else {
            timeView.setVisibility(View.GONE);
        }
        // The countdown is hidden here whatever its time. Only the unpaid-status branch below
        // shows it again, and only when time is positive.
        timeView.setVisibility(View.GONE);
        // Reset to the paid-order layout each time. Only the unpaid branch swaps them back, so a
        // fill after payment does not keep the pay bar.
        li_no_pay.setVisibility(View.GONE);
        li_bottom.setVisibility(View.VISIBLE);
        tv_state.setText(order.getStatus());
        // Footer rows depend on the shop mode. The red-packet row set here is overridden further
        // down by the coupon amount.
        if("BACKCAT".equals(runType)){
            couponLayout.setVisibility(View.GONE);
            redPacketLayout.setVisibility(View.GONE);

        }else if("SELF".equals(runType)){
            redPacketLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
        }
        // Only the value 1 counts as having bought membership. Any other value hides the row.
        if(order.getIsBuyVip() == 1){
            li_vip.setVisibility(View.VISIBLE);
            tv_vip_money.setText("￥"+order.getVipMoney());
        }else {
            li_vip.setVisibility(View.GONE);
        }
        // "DELIVERYWAY_DISTRIBUTION" means delivery and keeps the send-info block. Every other
        // value switches to the pickup block with its phone, pickup time and address.
        if(order.getDeliveryWay().equals("DELIVERYWAY_DISTRIBUTION")){
            iv_myself.setVisibility(View.GONE);
        }else {
            li_onwer_info.setVisibility(View.VISIBLE);
            li_send_info.setVisibility(View.GONE);
            iv_myself.setVisibility(View.VISIBLE);
            tv_yuliu_phone.setText(order.getPhone());
            tv_ziqu_time.setText(order.getZitiTime());
            tv_owenr_address.setText(order.getAddress());
        }

        // The status branches only change what differs from the defaults set above. Views they do
        // not touch keep their earlier state, for example li_send_code in the delivery and
        // completed cases.
        if (order.getStatusType().equals("STATUSTYPE_ORDER_UNPAYMENT")) {
            if(time>0){
                timeView.setVisibility(View.VISIBLE);
            }else {
                timeView.setVisibility(View.GONE);
            }
            li_send_code.setVisibility(View.GONE);
            li_send_info.setVisibility(View.GONE);

            // Tells the buyer that paying sooner means faster delivery, and that an order unpaid
            // after 30 minutes is cancelled automatically, matching the 1 800 000 ms deadline.
            tv_s.setText("越早支付越早送达，快去支付吧。超过30分钟未支付，订单将自动取消。");
            li_no_pay.setVisibility(View.VISIBLE);
            li_bottom.setVisibility(View.GONE);

        } else if (order.getStatusType().equals("STATUSTYPE_CANCELLATION_ORDER_UNPAYMENT")) {
            // Cancelled before payment. The text reads "order cancelled". tv_customer becomes
            // "删除订单" (delete order), which its click handler turns into the delete dialog.
            li_send_code.setVisibility(View.GONE);
            tv_s.setText("订单取消成功");
            li_send_info.setVisibility(View.GONE);
            tv_customer.setText("删除订单");
            tv_tip.setText("取消订单费用原路返还");
        } else if (order.getStatusType().equals("STATUSTYPE_WAITING_RECEIPT")) {
            li_send_code.setVisibility(View.GONE);
            // The paid-and-waiting message differs by shop mode. Only SELF hides the send-info
            // block.
            if("BACKCAT".equals(runType)){
                tv_s.setText("您的订单已成功支付，等待夜猫店主接单中.");
            }else if("SELF".equals(runType)){
                tv_s.setText("您的订单已成功支付，等待店铺接单中。");
                li_send_info.setVisibility(View.GONE);
            }
        } else if (order.getStatusType().equals("STATUSTYPE_ORDER_DELIVERY")) {
            tv_s.setText("订单已被快递小哥接单，请耐心等待~");
        } else if (order.getStatusType().equals("STATUSTYPE_WAITING_DELIVERY")) {


        } else if (order.getStatusType().equals("STATUSTYPE_ORDER_COMPLETED")) {

            tv_s.setText("您的订单已完成，感谢您对Acme的支持");
        } else if (order.getStatusType().equals("STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER")) {
            tv_tip.setText("取消订单费用原路返还");
            // Reads "<shop name> refused the order because <reason>". A null reason would show up
            // as "null" in the text.
            tv_s.setText(order.getShopName()+"因"+order.getWhy()+"拒绝接单，感谢您的光临");
            tv_customer.setText("删除订单");
        } else if (order.getStatusType().equals("STATUSTYPE_CANCELLATION_ORDER_PAYMENT")) {
            tv_customer.setText("删除订单");
            tv_s.setText("订单取消成功");
            tv_tip.setText("取消订单费用原路返还");
            // Of all the status cases, only this one, cancellation after payment, shows the
            // delivery-code row.
            li_send_code.setVisibility(View.VISIBLE);
        } else if (order.getStatusType().equals("STATUSTYPE_UNKNOW_STATUS")) {

        }
        // The fields below are filled for every status, after the branch-specific text.
        tv_address.setText(order.getProfile());
        tv_shop_name.setText(order.getShopName());
        tv_no.setText(order.getOrderNo());
        tv_time.setText(DateUtil.formatDateTime(order.getCreateTime()));
        tv_pay_away.setText(order.getShowPayWay());
        sendMoneyView.setText("￥" + order.getDeliveryFee());
        integralView.setText("+" + order.getGetIntegral());
        // This decides the red-packet row's final state. It replaces whatever the runType check
        // above set, so SELF orders without a coupon still hide it.
        if (order.getCouponMoney()>0.0) {
            redPacketLayout.setVisibility(View.VISIBLE);
        } else {
            redPacketLayout.setVisibility(View.GONE);
        }
        redPacketView.setText("-￥" + order.getCouponMoney());
        allMoneyView.setText("合计￥" + order.getOrderMoney());
        couponMoneyView.setText("" + order.getCouponMoney());
        // Without a code, the previous text is kept. On a repeat fill that is the code from the
        // earlier response.
        if(order.getDeliveryCode() != null){
            tv_send_code.setText(order.getDeliveryCode());
        }
        tv_send_time.setText(order.getDistributionTime());
    }

    /**
     * Passed as the layout manager's orientation. 1 is the vertical orientation value.
     */
    private static final int DEFAULT_VALUE = 1;

    /**
     * Replaced by the parsed list on each details reply. The adapter is then switched over with
     * setNewData.
     */
    private ArrayList<UserBugOrder.ListBean> goodsList = new ArrayList<>();
    private OrderItemAdapter adapter;
    /**
     * Point into the adapter's footer. They stay null until createFootView runs in initView.
     */
    private TextView sendMoneyView, integralView, redPacketView, allMoneyView, couponMoneyView;
    private LinearLayout couponLayout, integralLayout;
    private RelativeLayout redPacketLayout;

    /**
     * Inflated with no parent, so layout params that depend on a parent are not applied. Keeps
     * references to the rows fillOrderDetail updates. integralLayout is looked up but never
     * changed here.
     */
    private View createFootView() {
        View footView = getLayoutInflater().inflate(R.layout.item_place_order_shop_detail_foot1, null);
        sendMoneyView = (TextView) footView.findViewById(R.id.tv_send_money);
        integralView = (TextView) footView.findViewById(R.id.tv_jifen);
        redPacketView = (TextView) footView.findViewById(R.id.tv_red_pag);
        allMoneyView = (TextView) footView.findViewById(R.id.tv_all_money);
        couponMoneyView = (TextView) footView.findViewById(R.id.tv_coupon_money);
        couponLayout = (LinearLayout) footView.findViewById(R.id.li_coupon);
        integralLayout = (LinearLayout) footView.findViewById(R.id.li_integral);
        redPacketLayout = (RelativeLayout) footView.findViewById(R.id.re_red_pag);
        return footView;
    }

    /**
     * Sets the phone icons, the customer button, pay and cancel. Dialogs and requests start from
     * these clicks.
     */
    @Override
    public void initOnclick() {
        // Asks for CALL_PHONE before opening the dialer. On refusal it opens this app's settings
        // page and says the call cannot be made without the permission.
        iv_phone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.yanzhenjie.permission.AndPermission.with(ShopOrderDetailActivity.this.context)
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(new com.yanzhenjie.permission.Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // Reads the order at grant time. The number comes from getMobile,
                                // not from the pickup phone shown in tv_yuliu_phone.
                                String mobile = order.getMobile();
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + mobile));
                                startActivity(intent);
                            }
                        }).onDenied(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The app-settings intent is built from the package URI. NEW_TASK lets it
                        // start even when context is not an Activity.
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                    }
                }).start();

            }
        });
        // Same flow as iv_phone1, dialling the same order mobile number.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.yanzhenjie.permission.AndPermission.with(ShopOrderDetailActivity.this.context)
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(new com.yanzhenjie.permission.Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                String mobile = order.getMobile();
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + mobile));
                                startActivity(intent);
                            }
                        }).onDenied(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                    }
                }).start();

            }
        });

        // The same button means "delete" or "contact support", depending on the status, matching
        // the labels fillOrderDetail sets.
        tv_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(order==null) return;
                // Exactly the three statuses whose branches relabel the button as "删除订单". Every
                // other status opens the support dialog.
                if(order.getStatusType().equals("STATUSTYPE_CANCELLATION_ORDER_UNPAYMENT") || order.getStatusType().equals("STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER") || order.getStatusType().equals("STATUSTYPE_CANCELLATION_ORDER_PAYMENT")){
                    showBaseUseDialogOrderCancleYes(R.layout.dialog_dele,1);
                }else {
                    lianxikefu(R.layout.dialog_lianxi);
                }
            }
        });
        // Paying needs the loaded order, because the pay request sends its order id.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(order==null) return;
                showBottomDialog(v);
            }
        });
        // No null check is needed here, because the cancel request sends only shopingOrderId,
        // which comes from the intent.
        tv_pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancle(R.layout.dialog_cancle);
            }
        });
    }

    /**
     * Cancels this order on the server and closes the screen on success. A failure does nothing,
     * and the screen stays open.
     */
    public void appCancelOrder(){
        Map<String,String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("shopingOrderID", shopingOrderId);
        String data = new com.google.gson.Gson().toJson(map);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("encipher", "1");
        try {
            requestMap.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService()
                 .cancelOrder(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        ToastUtils.showShortCenter(context,"已取消订单");
                        // Closing instead of reloading means the previous screen must refresh
                        // itself to show the cancellation.
                        finish();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                    }
                });
    }

    /**
     * Deletes the order from the buyer's list and closes the screen on success. The failure and
     * error callbacks are empty.
     */
    public void appUserDelOrder(){
            Map<String,String> map = new HashMap<>();
            map.put("source", "ANDROID");
            map.put("uuid", UserPrefs.getUuid());
            map.put("shopingOrderID", shopingOrderId);
            // The shop id goes out as text. For example, a missing extra gives "0".
            map.put("schoolShopID",schoolShopId+"");
            // The value keeps its trailing space exactly as the server receives it.
            map.put("type","customer ");
            String data = new com.google.gson.Gson().toJson(map);
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("encipher", "1");
            try {
                requestMap.put("data", AesCrypto.encrypt(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiClient.getInstance().getService()
                     .userDelOrder(requestMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultCallback<Object>() {
                        @Override
                        protected void handleSuccess(ResultBean<Object> result) throws Exception {
                            ToastUtils.showShortCenter(context,"删除成功");
                            finish();
                        }

                        @Override
                        protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        }
                        @Override
                        protected void handleFailure(ResultBean<Object> result) throws Exception {
                        }
                    });
    }

    /**
     * 0 for Alipay and 1 for WeChat. It is set just before each appOrderPay call.
     */
    private int payType;
    /**
     * Filled in init from the intent. It is sent with the delete and pay requests.
     */
    private int schoolShopId;
    /**
     * payWay picks which part of the response is read: 0 uses getAlipayResult and any other value
     * uses getWx. The caller must pass the value that matches the "payType" it put in the request.
     */
    public void appOrderPay(Map<String,String> requestMap, final int payWay) {
        ApiClient.getInstance().getService()
                .appOrderPay(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WeiXinPayBean>() {
                    @Override
                    protected void handleSuccess(final ResultBean<WeiXinPayBean>  bean) throws Exception {
                        // The Alipay payment runs on a new thread, because PayTask.payV2 blocks
                        // until the user finishes or leaves the payment.
                        if(payWay == 0){
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Written on the worker thread and read later by
                                    // initBeforeView on the main thread. The handler message that
                                    // triggers that read is sent after these writes.
                                    passbackParams = bean.getData().getAlipayResult().getPassback_params();
                                    PayTask alipay = new PayTask(ShopOrderDetailActivity.this);
                                    // true asks the SDK to show its loading indicator. The
                                    // returned map holds the outcome, including resultStatus.
                                    Map<String, String> result = alipay.payV2(bean.getData().getAlipayResult().getSign(), true);
                                    orderNo = bean.getData().getAlipayResult().getOrderNo();
                                    Log.i("msp", result.toString());
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    // The handler belongs to the main thread, so the result is
                                    // handled there and views can be updated.
                                    countdownHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else {
                            // The WeChat path returns nothing here. Its outcome comes back through
                            // the stored code that onResume checks.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",false);
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            // Saved before sendReq, so that onResume can check this payment once
                            // the user returns from WeChat.
                            passbackParams = bean.getData().getWx().getPassback_params();
                            orderNo = bean.getData().getWx().getOrderNo();
                            PayReq request = new PayReq();
                            request.appId =  bean.getData().getWx().getAppid();
                            request.partnerId = bean.getData().getWx().getPartnerid();
                            request.prepayId= bean.getData().getWx().getPrepayid();
                            request.nonceStr= bean.getData().getWx().getNoncestr();
                            request.timeStamp= bean.getData().getWx().getTimestamp();
                            // A fixed package value that the WeChat SDK expects in app pay
                            // requests. The other request fields come from the server's signed
                            // reply.
                            request.packageValue = "Sign=WXPay";
                            request.sign= bean.getData().getWx().getSign();
                            msgApi.sendReq(request);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                    }
                    @Override
                    protected void handleFailure(ResultBean<WeiXinPayBean> result) throws Exception {
                    }
                });
    }

    /**
     * Inner class, so binding can read the activity's runType.
     */
    public class OrderItemAdapter extends BaseQuickAdapter<UserBugOrder.ListBean, com.chad.library.adapter.base.BaseViewHolder> {

        public OrderItemAdapter(int layoutResId, @Nullable List<UserBugOrder.ListBean> data) {
            super(layoutResId, data);
        }

        /**
         * The tip icon is reset to the plain dot on every bind. A recycled row therefore cannot
         * keep a discount or membership icon from an earlier item.
         */
        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, UserBugOrder.ListBean item) {
            ImageLoader.loadImage(mContext, item.getGoods()
                    .getGoodsImg(), (ImageView) helper.getView(R.id.iv_shop_pic));

            helper.setText(R.id.tv_shop_name, item.getGoods()
                    .getGoodsName())
                    .setText(R.id.tv_num, "x" + item.getGoodsCount())
                    .setText(R.id.tv_now_price, "￥" + item.getAllMoney())
                    .setImageResource(R.id.iv_tip, R.mipmap.black_dian);
            // BACKCAT rows never show the old price. SELF rows show it only with a discount or a
            // membership price.
            if ("BACKCAT".equals(runType)) {
                helper.setVisible(R.id.tv_old_price, false);
            } else if ("SELF".equals(runType)) {
                helper.setVisible(R.id.tv_old_price, true);
                    // Discount comes first: a discounted item shows the struck-out old price and
                    // the discount tip, whatever its membership price.
                    if(item.getIsDiscount() == 1){
                        TextView textView = helper.getView(R.id.tv_old_price);
                        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        helper.setText(R.id.tv_old_price, "￥" + item.getOldMoney());
                        helper.setImageResource(R.id.iv_tip, R.mipmap.dis_tip_pic);
                    }else {
                        // A negative membership price, or a non-membership order, hides the old
                        // price. A membership price of exactly 0.0 still passes this test.
                        if(item.getGoods().getMembersMoney( )>= 0.0){
                            if(item.getIsVipOrder() == 1){
                                helper.setImageResource(R.id.iv_tip, R.mipmap.vip_tip_pic);
                                TextView textView = helper.getView(R.id.tv_old_price);
                                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                helper.setText(R.id.tv_old_price, "￥" + item.getOldMoney());
                            }else {
                                helper.setVisible(R.id.tv_old_price,false);
                            }
                        }else {
                            helper.setVisible(R.id.tv_old_price,false);
                        }
                    }

            }
        }
    }


    /**
     * Created by fillOrderDetail only when time is positive. It is cancelled on refill, on timeout
     * and in onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * 0 means "not received yet", which makes fillOrderDetail treat the remaining time as 0.
     */
    private long serverTime;
    /**
     * Order creation time plus 30 minutes, in the same milliseconds as serverTime.
     */
    private long deadline;
    /**
     * Start values for the display. fillOrderDetail overwrites both before any tick can run.
     */
    private long remainingMinutes = 30;
    private long remainingSeconds = 0;
    /**
     * Created on the main thread, so both the countdown ticks and the Alipay result run there and
     * can update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // One tick takes one second off the counters and redraws them with two-digit
                // padding. For example, 12 min 5 s becomes "12:04", and 10:00 becomes "09:59".
                case 0:
                    // In the last minute only the seconds change. For example, 0:10 becomes
                    // "00:09", then 0:01 becomes "00:00", and the tick after that shows "Time out
                    // !".
                    if (remainingMinutes == 0) {
                        // 00 is the int literal zero, so this is the plain check for zero seconds.
                        if (remainingSeconds == 00) {
                            timeView.setText("Time out !");
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (timerTask != null) {
                                timerTask = null;
                            }
                        } else {
                            // The seconds are counted down before padding. From 10 this gives 9,
                            // which takes the "0" prefix and shows "00:09".
                            remainingSeconds--;
                            if (remainingSeconds >= 10) {
                                timeView.setText("0" + remainingMinutes + ":" + remainingSeconds);

                            } else {
                                timeView.setText("0" + remainingMinutes+ ":" + "0" + remainingSeconds);
                            }

                        }
                    } else {
                        // Borrows a minute. For example, 5:00 becomes 4 min 59 s and shows
                        // "04:59". The seconds need no padding here, because they are always 59.
                        if (remainingSeconds == 00) {
                            remainingSeconds = 59;
                            remainingMinutes--;
                            if(remainingMinutes >= 10){
                                timeView.setText( remainingMinutes + ":" + remainingSeconds);
                            }else {
                                timeView.setText("0" + remainingMinutes + ":" + remainingSeconds);
                            }


                        } else {
                            // Both counters may need a leading zero, which gives the four padding
                            // cases below. For example, 3:10 becomes "03:09".
                            remainingSeconds--;
                            if(remainingSeconds >= 10){
                                if(remainingMinutes >= 10){
                                    timeView.setText( remainingMinutes + ":" + remainingSeconds);
                                }else {
                                    timeView.setText("0" + remainingMinutes+ ":" + remainingSeconds);
                                }
                            }else {
                                if(remainingMinutes >= 10){
                                    timeView.setText( remainingMinutes + ":" +"0"+ remainingSeconds);
                                }else {
                                    timeView.setText("0" + remainingMinutes+ ":" + "0" + remainingSeconds);
                                }
                            }

                        }
                    }
                    break;

                // Posted by the Alipay worker thread with the map from payV2 as msg.obj.
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    com.google.gson.Gson converter = new com.google.gson.Gson();
                    converter.toJson(payResult);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A "9000" status is checked with the server before the screen changes.
                        // initBeforeView then reloads the order from that answer.
                        initBeforeView();
                    } else {
                        //判断resultStatus 为非"9000"则代表可能支付失败
                       ToastUtils.showShortCenter(context, payResult.getMemo());

                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Confirms cancellation. Only the yes button sends the cancel request, and every button closes
     * the dialog.
     */
    public void showCancle(int layoutId){
        new SYDialog.Builder(this)
                .setDialogView(layoutId)
                .setAnimStyle(R.style.translate_style)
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
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View contentView, int layoutId) {
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes as soon as the request starts. The screen
                                // finishes later, only if the server accepts.
                                appCancelOrder();
                                dialog.dismiss();

                            }
                        });
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Contact-support dialog. It shows the support hours text and the support phone number from
     * the stored config.
     */
    public void lianxikefu(int layoutId){
        new SYDialog.Builder(this)
                .setDialogView(layoutId)
                .setAnimStyle(R.style.translate_style)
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
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View contentView, int layoutId) {
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_tip = (TextView) contentView.findViewById(R.id.tv_tip);
                        // Needs the config loaded into UserPrefs. The text is shown as it is
                        // stored.
                        tv_tip.setText(UserPrefs.getConfig().getConfigMap().getKfgzsj());
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.yanzhenjie.permission.AndPermission.with(ShopOrderDetailActivity.this.context)
                                        .permission("android.permission.CALL_PHONE")
                                        .onGranted(new com.yanzhenjie.permission.Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                // Dials the number from the app config, not the
                                                // shop's number.
                                                String mobile = UserPrefs.getConfig().getConfigMap().getPhone();
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                intent.setData(Uri.parse("tel:" + mobile));
                                                startActivity(intent);
                                            }
                                        }).onDenied(new com.yanzhenjie.permission.Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                                    }
                                }).start();
                                // The dialog closes right after the permission request starts,
                                // before the user grants or denies it.
                                dialog.dismiss();
                            }
                        });
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Confirms deletion. The yes button calls appUserDelOrder, and the type argument does not
     * change the result.
     */
    public void showBaseUseDialogOrderCancleYes(int layoutId, int type) {
        new SYDialog.Builder(this)
                .setDialogView(layoutId)
                .setAnimStyle(R.style.translate_style)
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
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View contentView, int layoutId) {
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appUserDelOrder();
                                dialog.dismiss();
                            }
                        });
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Bottom sheet with the Alipay, WeChat and cancel buttons. Only opened when order is loaded,
     * so getShopingOrderID is available.
     */
    public void showBottomDialog(View v) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_pay)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View contentView, int layoutId) {
                        Button btn_zhifubao = (Button) contentView.findViewById(R.id.btn_zhifubao);
                        Button btn_weixin = (Button) contentView.findViewById(R.id.btn_weixin);
                        Button btn_cancel_dialog = (Button) contentView.findViewById(R.id.btn_cancel_dialog);
                        btn_zhifubao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The two pay buttons build the same request except for "payType":
                                // "zfb" here and "wx" in the WeChat button.
                                Map<String,String> map = new HashMap<>();
                                map.put("source", "ANDROID");
                                map.put("uuid", UserPrefs.getUuid());
                                map.put("payType", "zfb");
                                // The order id comes from the loaded order rather than the intent
                                // extra. The payment therefore targets the order the server
                                // returned.
                                map.put("orderID",""+order.getShopingOrderID());
                                map.put("consumeType","STOREBUYGOODS");
                                map.put("schoolShopID",""+schoolShopId);
                                String data = new com.google.gson.Gson().toJson(map);
                                Map<String, String> requestMap = new HashMap<>();
                                requestMap.put("encipher", "1");
                                try {
                                    requestMap.put("data", AesCrypto.encrypt(data));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 0 selects the Alipay branch in appOrderPay, to match "zfb" in
                                // the request.
                                payType = 0;
                                appOrderPay(requestMap,payType);
                                dialog.dismiss();
                            }
                        });
                        btn_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,String> map = new HashMap<>();
                                map.put("source", "ANDROID");
                                map.put("uuid", UserPrefs.getUuid());
                                map.put("payType","wx");
                                map.put("orderID",""+order.getShopingOrderID());
                                map.put("consumeType","STOREBUYGOODS");
                                map.put("schoolShopID",""+schoolShopId);
                                String data = new com.google.gson.Gson().toJson(map);
                                Map<String, String> requestMap = new HashMap<>();
                                requestMap.put("encipher", "1");
                                try {
                                    requestMap.put("data", AesCrypto.encrypt(data));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 1 selects the WeChat branch in appOrderPay, to match "wx" in the
                                // request.
                                payType = 1;
                                appOrderPay(requestMap,payType);
                                dialog.dismiss();
                            }
                        });
                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消弹框
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }
}
