/*
 * Shows one shop stock order and drives its payment: it loads the order details and the server
 * clock, lists the goods, shows a status and a 30-minute countdown, and offers Alipay or WeChat
 * payment, cancelling, receipt confirmation and a customer-service call. Details and server time
 * load in parallel, and both responses call bindOrderView, so whichever arrives second yields the
 * right countdown. A payment saves orderNo and passbackParams. The Alipay result reaching handler,
 * or a WeChat result found in onResume, then runs initBeforeView, which asks the server for the
 * outcome and reloads the details. A Timer posts a tick to handler each second.
 */
package com.misarex.younixiaoyuan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.misarex.younixiaoyuan.bean.ShopStockDetailsBean;
import com.misarex.younixiaoyuan.bean.TimeBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields marked with Bind are filled by its view binder and must stay non-private. They are null
 * before binding and after unbinding.
 */
public class ShopOrderDetail extends BaseActivity {
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.li_no_pay)
    LinearLayout li_no_pay;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_no)
    TextView tv_no;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_pay_away)
    TextView tv_pay_away;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_s)
    TextView tv_s;
    @Bind(R.id.tv_confirmation)
    TextView tv_confirmation;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_customer)
    TextView tv_customer;
    @Bind(R.id.tv_time_pay)
    TextView timeView;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Order status as a string code. bindOrderView shows "0" and null as awaiting payment, "1" as
     * paid, "2" as in delivery with the receipt button, and "3" as complete. initBeforeView
     * overwrites it with "1" or "0" after a payment check.
     */
    private String orderState;
    /**
     * Countdown state shared by bindOrderView, which sets it from the remaining time, and handler,
     * which lowers it once per tick. The 30:00 start value is always replaced before the first
     * tick, because the timer is only scheduled after bindOrderView sets these.
     */
    private long minutesLeft = 30, secondsLeft = 0;
    /**
     * At most one timer runs at a time: bindOrderView cancels the previous one before scheduling,
     * and the tick handler and onDestroy cancel it too.
     */
    private Timer countdownTimer;//定时器
    private TimerTask countdownTask;//定时任务
    private ShopOrderDetail.OrderGoodsAdapter mAdapter;
    private String schoolShopStockLogId;
    /**
     * The empty default is overwritten in init by the extra, which is null when the launch intent
     * lacks it. It is sent as schoolShopID in the details and payment requests.
     */
    private String schoolShopstockId = "";
    /**
     * Replaced whole by the server list on each details load and handed to the adapter with
     * setNewData, so the adapter and this field point at the same list.
     */
    private ArrayList<ShopStockDetailsBean.ListBean> data = new ArrayList<>();
    /**
     * Server order id taken from the details response and sent as orderID when paying; it stays 0
     * until the details have loaded.
     */
    private int entityId;
    /**
     * Starts as the orderNo extra and is replaced by the order number in each payment response;
     * initBeforeView sends it to look up the payment outcome.
     */
    private String orderNo;
    /**
     * 支付结果回调
     */
    private static final int PAY_RESULT_WHAT = 1;
// 0 支付宝支付    1微信支付

    private int payType;
    /**
     * Server clock from appDate, compared against expireTime. A value of 0 means the clock has not
     * arrived yet; bindOrderView then treats the time left as 0 and hides the countdown.
     */
    private long serverTime;
    /**
     * Payment deadline: the order's creation time plus 30 * 60 * 1000 = 1,800,000 ms, which is 30
     * minutes.
     */
    private long expireTime;
    /**
     * Last loaded details. It is null until the first details response, which is why appDate
     * rebinds only when it is set.
     */
    private ShopStockDetailsBean stockDetails;
    /**
     * Set from the goMyShop extra. When true, both the system back key and the back icon open
     * MyShopActivity instead of simply closing.
     */
    private boolean goMyShop = false;
    /**
     * A non-null value at start means the screen opened after a payment, so initData checks the
     * payment outcome first. Each payment response replaces it.
     */
    private String passbackParams;//阿里支付自定义参数

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(ShopOrderDetail.this, context.getResources().getColor(R.color.background_main), 0);
    }

    /**
     * Reads the launch extras used by every later request; a missing string extra leaves its field
     * null.
     */
    @Override
    public void init() {
        orderState = getIntent().getStringExtra("type");
        schoolShopStockLogId = getIntent().getStringExtra("schoolShopStockLogID");
        schoolShopstockId = getIntent().getStringExtra("schoolShopID");
        orderNo = getIntent().getStringExtra("orderNo");
        passbackParams = getIntent().getStringExtra("passback_params");
        goMyShop = getIntent().getBooleanExtra("goMyShop", false);
    }

    /**
     * Builds a single-column grid of order lines. viewType 3 makes the adapter hide the old price
     * on every row.
     */
    @Override
    public void initView() {
        mAdapter = new ShopOrderDetail.OrderGoodsAdapter(R.layout.item_place_order_shop_detail, data, 3);
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        // This constant has the same value as the vertical orientation that GridLayoutManager
        // expects, so the list scrolls vertically.
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(mAdapter);
    }

    /**
     * appDate runs in parallel with the details request or the payment-check request. Each
     * response path calls bindOrderView, so the screen is bound again when the server time arrives
     * after the details.
     */
    @Override
    public void initData() {
        appDate();
        // Checks the payment outcome first and loads the details only afterwards, so the status
        // that check sets is the one shown.
        if (passbackParams != null) {
            initBeforeView();
        } else {
            appShopStockDetails();
        }
    }

    /**
     * A WeChat payment result is read from the stored weixincode value rather than returned to
     * this activity. "成功" (success) triggers the payment check. The value is removed after any
     * non-empty read, so the same result is handled only once.
     */
    @Override
    protected void onResume() {
        if (StringUtils.isValid(UserPrefs.getWeixinCode())) {
            if (UserPrefs.getWeixinCode().equals("成功")) {
                initBeforeView();
            }
            SharedPrefs.remove(context, "weixincode");
        }
        super.onResume();
    }

    /**
     * The delayed dismiss closes the loading dialog after 10,000 ms even when no callback does.
     * This covers the failure and error paths of initBeforeView, which leave the dialog open.
     */
    public void showLoadingDialog() {
        DialogUtil.showLoading(this);
        //10秒关闭dialog
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 10000);
    }

    /**
     * Asks the server whether the payment for orderNo, tagged by passbackParams, succeeded. It
     * sets orderState to "1" on "SUCCESS" and to "0" otherwise, then reloads the details so that
     * bindOrderView shows the new status.
     */
    private void initBeforeView() {
        showLoadingDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("source", "ANDROID");
        paramsMap.put("uuid", UserPrefs.getUuid());
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("passback_params",passbackParams);
        String params = new Gson().toJson(paramsMap);
        // Every request in this activity is built the same way: the parameters go in as JSON
        // encrypted by AesCrypto under the data key, with encipher set to "1". If encryption
        // throws, the exception is only printed and the request goes out without a data entry.
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService()
                .getPayResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PayResultBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<PayResultBean> bean) throws Exception {
                        DialogUtil.dismissLoading(context);
                        if (bean.getData().getResult().equals("SUCCESS")) {
                            ToastUtils.showToast(context, "支付成功");
                            orderState = "1";
                        } else {
                            orderState = "0";
                            ToastUtils.showToast(context, "支付失败");
                        }
                        appShopStockDetails();
                    }

                    // Failure and error are ignored here, so orderState and the view stay
                    // unchanged and the loading dialog waits for its 10-second timeout.
                    @Override
                    protected void handleFailure(ResultBean<PayResultBean> bean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * Fetches the server clock so the countdown is measured against it. If the details are already
     * present, it binds them again at once; otherwise the later details response picks up
     * serverTime.
     */
    public void appDate() {
        ApiClient.getInstance().getService()
                .getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<TimeBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<TimeBean> bean) throws Exception {
                        serverTime = bean.getData().getDate();
                        if (stockDetails != null) {
                            bindOrderView(stockDetails);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<TimeBean> bean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * Builds one row per order line, with the image, name, quantity and line total taken from each
     * ListBean.
     */
    public class OrderGoodsAdapter extends BaseQuickAdapter<ShopStockDetailsBean.ListBean, BaseViewHolder> {
        int viewType;


        public OrderGoodsAdapter(int layoutResId, @Nullable List<ShopStockDetailsBean.ListBean> data, int viewType) {
            super(layoutResId, data);
            this.viewType = viewType;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopStockDetailsBean.ListBean item) {
            ImageLoader.loadImage(mContext, item.getGoods().getGoodsImg(), (ImageView) helper.getView(R.id.iv_shop_pic));
            helper.setText(R.id.tv_shop_name, item.getGoods().getGoodsName());
            // The quantity gets an x prefix, so a count of 2 shows as x2; the total gets a yuan
            // sign, so 12.5 shows as ￥12.5.
            helper.setText(R.id.tv_num, "x" + item.getUniWarehouseCount());
            helper.setText(R.id.tv_now_price, "￥" + item.getAllMoney());
            // Only viewType 3 hides the old-price view; any other value leaves it as the row
            // layout defines it.
            if (viewType == 3)
                helper.setVisible(R.id.tv_old_price, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    /**
     * Matches the back icon in initOnclick, so both ways of leaving behave the same.
     */
    @Override
    public void onBackPressed() {
        if (goMyShop) {
            Intent intent = new Intent(context, MyShopActivity.class);
            jumpToActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Wires the back icon and the customer-service, pay, cancel and confirm-receipt buttons. Each
     * button opens a dialog or a screen rather than sending a request directly.
     */
    @Override
    public void initOnclick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goMyShop) {
                    Intent intent = new Intent(context, MyShopActivity.class);
                    jumpToActivity(intent);
                } else {
                    finish();
                }
            }
        });
        tv_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lianxikefu(R.layout.dialog_lianxi);
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog(v);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancle(R.layout.dialog_cancle);
            }
        });
        tv_confirmation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConfirmationReceiptActivity.class);
                // The entity id is sent under schoolShopStockLogId and the goods list under data.
                // Request code 888 makes onActivityResult reload the details on return.
                intent.putExtra("schoolShopStockLogId", stockDetails.getEntityID() + "");
                // The cast succeeds only when the list object itself is Serializable, as an
                // ArrayList is; the details loader already casts this list to ArrayList.
                intent.putExtra("data", (Serializable) stockDetails.getList());
                startActivityForResult(intent, 888);
            }
        });
    }

    /**
     * Reloads the details on any return from the receipt screen, whatever the result code, so the
     * shown status reflects a confirmation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888) {
            appShopStockDetails();
        }
    }

    /**
     * Loads the order with its goods and status fields, stores them, refreshes the list and binds
     * the view again. It runs at start, after a payment check and after the receipt screen.
     */
    public void appShopStockDetails() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("source", "ANDROID");
        paramsMap.put("uuid", UserPrefs.getUuid());
        // Concatenating with an empty string turns a null id into the text "null", unlike
        // schoolShopID on the next line, which goes in as the raw value, null included.
        paramsMap.put("schoolShopStockLogID", schoolShopStockLogId + "");
        paramsMap.put("schoolShopID", schoolShopstockId);
        String params = new Gson().toJson(paramsMap);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService()
                .getShopStockDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ShopStockDetailsBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ShopStockDetailsBean> bean) throws Exception {
                        stockDetails = bean.getData();
                        entityId = stockDetails.getEntityID();
                        // The cast assumes the deserialized list is an ArrayList; the adapter then
                        // shares this same list.
                        data = (ArrayList<ShopStockDetailsBean.ListBean>) bean.getData().getList();
                        mAdapter.setNewData(data);
                        // Example: a createTime of 1,000,000 gives an expireTime of 2,800,000.
                        // With a serverTime of 2,000,000, bindOrderView then has 800,000 ms left,
                        // about 13 minutes.
                        expireTime = bean.getData().getCreateTime() + 30 * 60 * 1000;
                        // Binds even when serverTime is still 0, which shows no countdown until
                        // appDate's response binds the view again.
                        bindOrderView(stockDetails);
                    }
                    @Override
                    protected void handleFailure(ResultBean<ShopStockDetailsBean> bean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * Recomputes the countdown from expireTime and serverTime and restarts the timer. It then
     * picks the status text and visibility from orderState and fills the order fields. It can run
     * several times for one screen, so it first undoes the earlier timer.
     */
    private void bindOrderView(ShopStockDetailsBean bean) {
//倒计时
        long mills = serverTime > 0 ? expireTime - serverTime : 0;
        minutesLeft = DateUtil.minuteOfHour(mills);
        secondsLeft = DateUtil.secondOfMinute(mills);
        // This first text is unpadded, such as 5:7. The timer's first tick runs at once and
        // rewrites it padded and one second lower, as 05:06.
        timeView.setText(minutesLeft + ":" + secondsLeft);
        // 重新加载时先停掉上一次的倒计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (mills > 0) {
            timeView.setVisibility(View.VISIBLE);
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer thread must not touch views, so it only posts a message with what
                    // 0; handler then updates timeView on the main thread.
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            };
            countdownTimer = new Timer();
            // The first run has no delay; after that the task runs every 1000 ms.
            countdownTimer.schedule(countdownTask, 0, 1000);
        } else {
            timeView.setVisibility(View.GONE);
        }
        // The status decides the final visibility: timeView is hidden first, then shown again only
        // for "0" with time left.
        if (orderState != null) {
            timeView.setVisibility(View.GONE);
            if (orderState.equals("0")) {
                if (mills > 0) {
                    timeView.setVisibility(View.VISIBLE);
                } else {
                    timeView.setVisibility(View.GONE);
                }
                li_no_pay.setVisibility(View.VISIBLE);
                tv_state.setText("等待支付");
                tv_s.setText("越早支付越早送达，快去支付吧。超过30分钟未支付，订单将自动取消。");
            } else if (orderState.equals("1")) {
                li_no_pay.setVisibility(View.GONE);
                tv_state.setText("已支付");
                tv_s.setText("您的订单已成功支付，等待平台确认订单，进行备货");
            } else if (orderState.equals("2")) {
                tv_state.setText("订单配送中");
                tv_s.setText("您的订单横在配送中，请您耐心等待.");
                tv_confirmation.setVisibility(View.VISIBLE);
            } else if (orderState.equals("3")) {
                tv_state.setText("订单完成");
                tv_s.setText("您的订单已完成，感谢您对Acme的支持。");
            }
        } else {
            if (mills > 0) {
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.GONE);
            }
            li_no_pay.setVisibility(View.VISIBLE);
            tv_state.setText("等待支付");
            tv_s.setText("越早支付越早送达，快去支付吧。超过30分钟未支付，订单将自动取消。");

        }
        // The order fields are filled last and do not depend on the status; DateUtil formats the
        // creation time.
        tv_shop_name.setText(bean.getShopName());
        tv_money.setText("合计￥" + bean.getMoney());
        tv_no.setText(bean.getNo());
        tv_time.setText(DateUtil.formatDateTime(bean.getCreateTime()));
        tv_pay_away.setText(bean.getShowPayWay());
        tv_phone.setText(bean.getMobile());
        tv_address.setText(bean.getAddre());
    }

    /**
     * Asks for confirmation before cancelling. Yes sends the cancel request and closes the dialog
     * without waiting for the reply; no and the back icon just close it.
     */
    public void showCancle(int layoutId) {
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
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View dialogView, int position) {
                        final TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_yes);
                        // These locals shadow the activity's tv_no field; they refer to the
                        // buttons inside the dialog's own layout.
                        final TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) dialogView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder();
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
     * 取消订单
     */
    private void cancelOrder() {
        // Cancels the order by schoolShopStockLogId. On success it shows a toast and finishes the
        // activity; failure and error leave the screen as it is.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("source", "ANDROID");
        paramsMap.put("uuid", UserPrefs.getUuid());
        paramsMap.put("schoolShopStockLogID", schoolShopStockLogId);
        String params = new Gson().toJson(paramsMap);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService()
                .cancelShopStockOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> bean) throws Exception {
                        ToastUtils.showShortCenter(context, "已取消订单");
                        finish();
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> bean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * Builds the customer-service dialog. tv_tip shows the getKfgzsj config text. Yes asks for
     * CALL_PHONE and, if granted, opens the dialer with the configured phone number; if denied, it
     * opens this app's settings page and shows a toast.
     */
    public void lianxikefu(int layoutId) {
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
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View dialogView, int position) {
                        final TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_yes);
                        TextView tv_tip = (TextView) dialogView.findViewById(R.id.tv_tip);
                        tv_tip.setText(UserPrefs.getConfig().getConfigMap().getKfgzsj());
                        final TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) dialogView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.yanzhenjie.permission.AndPermission.with(context)
                                        .permission(Manifest.permission.CALL_PHONE)
                                        .onGranted(new com.yanzhenjie.permission.Action() {
                                            @Override
                                            public void onAction(List<String> perm) {
                                                String phone = UserPrefs.getConfig().getConfigMap().getPhone();
                                                // 成功, 申请到权限以后操作
                                                Intent i = new Intent(Intent.ACTION_DIAL);
                                                i.setData(Uri.parse("tel:" + phone));
                                                startActivity(i);
                                            }
                                        })
                                        .onDenied(new com.yanzhenjie.permission.Action() {
                                            @Override
                                            public void onAction(List<String> perm) {
                                                // 失败, 没有权限.
                                                // 启动APP详情
                                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                                            }
                                        }).start();
                                // The dialog closes right after the permission request starts, so
                                // the callbacks run after it is gone and use only the activity.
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
     * Stops the timer and drops queued ticks so no tick updates timeView after destruction. Only
     * messages with what 0 are removed, so a queued payment result can still arrive.
     */
    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * 倒计时与支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread and handles two kinds of message: PAY_RESULT_WHAT carries
            // the Alipay result map from the pay thread, and 0 is one countdown tick.
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    new Gson().toJson(payResult);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success reported by the client is not final; initBeforeView confirms
                        // it with the server before the status changes.
                        initBeforeView();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        ToastUtils.showShortCenter(context, payResult.getMemo());
                    }
                    break;
                // Each tick lowers the time by one second, and minutes or seconds under 10 get a
                // leading 0. Example: 10:00 borrows a minute and shows 09:59, and 00:01 shows
                // 00:00. The next tick, at 0 and 0, shows Time out ! and cancels the timer.
                case 0:
                    if (minutesLeft == 0) {
                        if (secondsLeft == 0) {
                            timeView.setText("Time out !");
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            if (countdownTask != null) {
                                countdownTask = null;
                            }
                        } else {
                            secondsLeft--;
                            if (secondsLeft >= 10) {
                                timeView.setText("0" + minutesLeft + ":" + secondsLeft);
                            } else {
                                timeView.setText("0" + minutesLeft + ":" + "0" + secondsLeft);
                            }
                        }
                    } else {
                        if (secondsLeft == 0) {
                            secondsLeft = 59;
                            minutesLeft--;
                            if (minutesLeft >= 10) {
                                // After a borrow secondsLeft is 59, so only the minutes can need
                                // padding.
                                timeView.setText("" + minutesLeft + ":" + secondsLeft);
                            } else {
                                timeView.setText("0" + minutesLeft + ":" + secondsLeft);
                            }
                        } else {
                            secondsLeft--;
                            if (secondsLeft >= 10) {
                                if (minutesLeft >= 10) {
                                    timeView.setText("" + minutesLeft + ":" + secondsLeft);
                                } else {
                                    timeView.setText("0" + minutesLeft + ":" + secondsLeft);
                                }
                            } else {
                                if (minutesLeft >= 10) {
                                    timeView.setText("" + minutesLeft + ":" + "0" + secondsLeft);
                                } else {
                                    timeView.setText("0" + minutesLeft + ":" + "0" + secondsLeft);
                                }
                            }

                        }

                    }
                // Case 0 has no break and falls through to here, which only breaks.
                default:
                    break;
            }
        }
    };

    /**
     * Shows a bottom sheet with Alipay, WeChat and cancel buttons. Each pay button builds an
     * encrypted order-pay request for entityId with consumeType SHOPSTOCK. It records payType 0
     * for Alipay or 1 for WeChat, starts appOrderPay and closes the sheet without waiting.
     */
    public void showBottomDialog(View view) {
        // 显示底部对话框
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_pay)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View dialogView, int position) {
                        Button btn_zhifubao = (Button) dialogView.findViewById(R.id.btn_zhifubao);
                        btn_zhifubao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> paramsMap = new HashMap<>();
                                paramsMap.put("source", "ANDROID");
                                paramsMap.put("uuid", UserPrefs.getUuid());
                                // zfb selects Alipay in the request; the WeChat button sends wx
                                // instead.
                                paramsMap.put("payType", "zfb");
                                paramsMap.put("orderID", entityId + "");
                                paramsMap.put("schoolShopID", schoolShopstockId);
                                paramsMap.put("consumeType", "SHOPSTOCK");
                                String params = new Gson().toJson(paramsMap);
                                Map<String, String> map = new HashMap<>();
                                map.put("encipher", "1");
                                try {
                                    map.put("data", AesCrypto.encrypt(params));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                payType = 0;
                                appOrderPay(map, payType);
                                dialog.dismiss();
                            }
                        });
                        Button btn_weixin = (Button) dialogView.findViewById(R.id.btn_weixin);
                        btn_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> paramsMap = new HashMap<>();
                                paramsMap.put("source", "ANDROID");
                                paramsMap.put("uuid", UserPrefs.getUuid());
                                paramsMap.put("payType", "wx");
                                paramsMap.put("orderID", entityId + "");
                                paramsMap.put("schoolShopID", schoolShopstockId);
                                paramsMap.put("consumeType", "SHOPSTOCK");
                                String params = new Gson().toJson(paramsMap);
                                Map<String, String> map = new HashMap<>();
                                map.put("encipher", "1");
                                try {
                                    map.put("data", AesCrypto.encrypt(params));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                payType = 1;
                                appOrderPay(map, payType);
                                dialog.dismiss();
                            }
                        });
                        Button btn_cancel_dialog = (Button) dialogView.findViewById(R.id.btn_cancel_dialog);
                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Sends the order-pay request and hands the server's signed data to the chosen SDK; the
     * payType parameter, not the field, picks the branch.
     */
    public void appOrderPay(Map<String, String> paramsMap, final int payType) {

        ApiClient.getInstance().getService()
                .appOrderPay(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WeiXinPayBean>() {
                    @Override
                    protected void handleSuccess(final ResultBean<WeiXinPayBean> bean) throws Exception {
                        if (payType == 0) {
                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread and passes its result map to handler under PAY_RESULT_WHAT.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // passbackParams and orderNo are saved so that initBeforeView
                                    // can query the outcome once handler receives the result.
                                    passbackParams = bean.getData().getAlipayResult().getPassback_params();
                                    PayTask alipay = new PayTask(ShopOrderDetail.this);
                                    Map<String, String> result = alipay.payV2(bean.getData().getAlipayResult().getSign(), true);
                                    orderNo = bean.getData().getAlipayResult().getOrderNo();
                                    Log.i("msp", result.toString());

                                    Message msg = new Message();
                                    msg.what = PAY_RESULT_WHAT;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            // The WeChat request is built from the server's prepay fields, with
                            // the fixed package value Sign=WXPay. sendReq gives this method no
                            // reply; onResume checks the stored weixincode value instead.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            passbackParams = bean.getData().getWx().getPassback_params();
                            orderNo = bean.getData().getWx().getOrderNo();
                            PayReq request = new PayReq();
                            request.appId = bean.getData().getWx().getAppid();
                            request.partnerId = bean.getData().getWx().getPartnerid();
                            request.prepayId = bean.getData().getWx().getPrepayid();
                            request.nonceStr = bean.getData().getWx().getNoncestr();
                            request.timeStamp = bean.getData().getWx().getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = bean.getData().getWx().getSign();
                            api.sendReq(request);

                        }
                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<WeiXinPayBean> bean) throws Exception {

                    }
                });

    }

}
