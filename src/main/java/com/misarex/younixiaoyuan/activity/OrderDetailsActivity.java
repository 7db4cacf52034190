/*
 * Shows one errand order, identified by the "orderID" intent extra, and lets the viewer act on it
 * according to two fields of the loaded OrderDetailsBean: getMyOrder and getStateType. A load
 * sends the encrypted request through appOrderDetails, and setOrderInfo then redraws the page for
 * that myOrder/state pair. The bean is kept in orderDetailsBean, and every click listener reads
 * that field. Each listener opens an SYDialog or sends a request straight away (rob, cancel,
 * answer a cancel request, runner or user completion). Most successful actions call getOrderDetail
 * again, so the screen always reflects the server's answer rather than a local guess. The two
 * shared pieces of state are orderId, set once in init, and orderDetailsBean, replaced after every
 * successful load.
 */
package com.misarex.younixiaoyuan.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.jaeger.library.StatusBarUtil;
import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.MessageEvent;
import com.misarex.younixiaoyuan.bean.OrderDetailsBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.CircleImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *<p>订单详情</p>
 */

public class OrderDetailsActivity extends BaseActivity {


    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.li_tag)
    LinearLayout li_tag;
    /**
     * Set by setOrderInfo to getPaymentMoney when myOrder is 1 and to getRunMoney otherwise, each
     * prefixed with the yuan sign.
     */
    @Bind(R.id.tv_runMoney)
    TextView tv_runMoney;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.li_tag_all)
    LinearLayout li_tag_all;
    @Bind(R.id.tv_thankFee)
    TextView tv_thankFee;
    /**
     * Hidden when the coupon amount parses to exactly zero. tv_couponMoney still receives its text
     * either way.
     */
    @Bind(R.id.li_couponMoney)
    LinearLayout li_couponMoney;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_baseMoney)
    TextView tv_baseMoney;
    @Bind(R.id.tv_couponMoney)
    TextView tv_couponMoney;
    @Bind(R.id.tv_offerMoney)
    TextView tv_offerMoney;


    /**
     * Its final visibility depends only on myOrder: GONE for 0, VISIBLE for 1. That choice is made
     * after the zero check on the offer amount and overrides it.
     */
    @Bind(R.id.li_offerMoney)
    LinearLayout li_offerMoney;

    @Bind(R.id.li_thankFee)
    LinearLayout li_thankFee;

    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    @Bind(R.id.tv_order_id)
    TextView tv_order_id;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_content)
    TextView tv_content;
    /**
     * Its text, background color and visibility are set per myOrder/state branch in setOrderInfo.
     * Its click handler in initOnclick acts only for myOrder 0 with states "2" or "3", and for
     * myOrder 1 with state "6".
     */
    @Bind(R.id.btn_take_order)
    Button btn_take_order;

    @Bind(R.id.tv_order_state)
    TextView tv_order_state;

    @Bind(R.id.iv_user_send_order)
    ImageView iv_user_send_order;

    @Bind(R.id.tv_user_send_order)
    TextView tv_user_send_order;
    @Bind(R.id.iv_yuan)
    ImageView iv_yuan;
    /**
     * my_head is filled from getErrandsVo().getHead(), while user_head below is filled from the
     * order's own getHead. The names describe layout positions, not which side the viewer is on.
     */
    @Bind(R.id.my_head)
    CircleImageView my_head;
    @Bind(R.id.user_head)
    CircleImageView user_head;

    @Bind(R.id.tv_rider_name)
    TextView tv_rider_name;
    @Bind(R.id.tv_rider)
    TextView tv_rider;
    @Bind(R.id.tv_rider_sex)
    TextView tv_rider_sex;
    @Bind(R.id.tv_rider_sex_man_woman)
    TextView tv_rider_sex_man_woman;

    /**
     * Both phone icons run the same dial logic. The number comes from myOrder, not from the icon
     * that was tapped, and setOrderInfo decides which icon is visible in each state.
     */
    @Bind(R.id.iv_user_phone)
    ImageView iv_user_phone;
    @Bind(R.id.iv_rider_phone)
    ImageView iv_rider_phone;

    @Bind(R.id.iv_order_wait)
    ImageView iv_order_wait;
    @Bind(R.id.tv_order_wait)
    TextView tv_order_wait;
    /**
     * view_1 through view_4, together with the iv_yuan dots, form the progress line. setOrderInfo
     * paints view_1 and view_2 with rider_yes once an order has been taken, and view_3 and view_4
     * only when the state is "7".
     */
    @Bind(R.id.view_1)
    View view_1;
    @Bind(R.id.iv_yuan1)
    ImageView iv_yuan1;
    @Bind(R.id.view_2)
    View view_2;
    @Bind(R.id.tv_no_see)
    TextView tv_no_see;
    @Bind(R.id.view_3)
    View view_3;
    @Bind(R.id.view_4)
    View view_4;
    @Bind(R.id.iv_order_complet_no)
    ImageView iv_order_complet_no;
    @Bind(R.id.tv_order_complet_no)
    TextView tv_order_complet_no;
    @Bind(R.id.iv_yuan2)
    ImageView iv_yuan2;
    @Bind(R.id.tv_ucoin)
    TextView tv_ucoin;
    /**
     * Becomes visible for myOrder 0 with state "9" and for myOrder 1 with state "8". The tv_yes
     * and tv_no inside it answer the other party's cancel request.
     */
    @Bind(R.id.li_cancel)
    LinearLayout li_cancel;
    @Bind(R.id.tv_yes)
    TextView tv_yes;
    @Bind(R.id.tv_no)
    TextView tv_no;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * iv_chat is shown for myOrder 1 and iv_chat_order for myOrder 0, in both cases only for
     * states "3", "6", "8" and "9". Each of them opens ChatRoomActivity with the sender and
     * receiver in the opposite roles.
     */
    @Bind(R.id.iv_chat)
    ImageView iv_chat;
    @Bind(R.id.iv_chat_order)
    ImageView iv_chat_order;

    /**
     * Read once in init and put as "orderID" into every request payload. Each sender checks
     * StringUtils.isValid(orderId) first and sends nothing when it fails.
     */
    private String orderId;
    /**
     * Starts as an empty bean rather than null, so listeners can dereference it before the first
     * load completes. appOrderDetails replaces it only after setOrderInfo has drawn the new data.
     */
    private OrderDetailsBean orderDetailsBean = new OrderDetailsBean();
    /**
     * The returned layout must contain every id bound above, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void initStatusBar() {
        // Uses the same color_status_my that initView applies to layout_top, so the status bar and
        // the header read as one band.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // A missing extra leaves orderId null. getOrderDetail and every action then skip their
        // request, because each one is guarded by StringUtils.isValid(orderId).
        orderId = getIntent().getStringExtra("orderID");
    }

    /**
     * Sets only fixed texts and the header color. Whether the right toolbar action can be seen is
     * decided later, per state, in setOrderInfo.
     */
    @Override
    public void initView() {
        toolbar_title.setText("任务详情");
        toolbar_text_right.setText("取消任务");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    /**
     * Triggers the first load. Pull-to-refresh and the success handlers of the actions reach the
     * same getOrderDetail.
     */
    @Override
    public void initData() {
        getOrderDetail();
    }

    //更改用户消息为已读
    public void appUpdateMsgLook2(String msgId) {
        // Marks one message as read. Every request in this class has the same shape: plain params
        // are serialized to JSON, the JSON string is encrypted into "data", and "encipher" is "1".
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("msgID",msgId);

        Gson gson = new Gson();
        // Serializing happens before encryption, so the encrypted payload is the JSON string, not
        // the raw params.
        String pm = gson.toJson(params);

        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        try {
            // If encryption throws, the exception is printed and the request still goes out,
            // carrying "encipher" but no "data" entry.
            map.put("data", AesCrypto.encrypt(pm));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // That lets the handlers update preferences and post events without any extra hop.
        ApiClient.getInstance().getService().appUpdateMsgLook(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        // The posted total is the user count plus the platform count after one is
                        // subtracted. For example, user 3 and platform 5 save 4 and post 7.
                        // Nothing bounds the subtraction, so a stored platform count of 0 is saved
                        // as -1.
                        int userMsgNumber = UserPrefs.getMsgNumber();
                        int msgPlatNumber = UserPrefs.getMsgPlatNumber();
                        msgPlatNumber=msgPlatNumber-1;
                        UserPrefs.saveMsgPlatNumber(msgPlatNumber);
                        msgPlatNumber=userMsgNumber+msgPlatNumber;
                        // Subscribers on the default EventBus receive the combined unread count
                        // wrapped in a MessageEvent.
                        EventBus.getDefault().post(new MessageEvent(msgPlatNumber));
                    }

                    // Server failures and transport errors are swallowed here, so the stored
                    // counts stay unchanged when the call does not succeed.
                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean networkError) throws Exception {

                    }
                });
    }

    /**
     * Builds the source/uuid/orderID payload, encrypts it, and passes it to appOrderDetails. When
     * orderId is not valid it sends nothing at all.
     */
    public void getOrderDetail(){
        if (StringUtils.isValid(orderId)){
            Map<String, String> params = new HashMap<>();
            params.put("source", "ANDROID");
            params.put("uuid", UserPrefs.getUuid());
            params.put("orderID", orderId);
            Gson gson = new Gson();
            String pm = gson.toJson(params);
            Map<String, String> map = new HashMap<>();
            map.put("encipher", "1");
            try {
                map.put("data", AesCrypto.encrypt(pm));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The response arrives asynchronously. getOrderDetail returns before setOrderInfo
            // runs.
            appOrderDetails(map);
        }
    }


    @Override
    public void initOnclick() {
        // A pull-to-refresh reruns the same load. The indicator is switched off only in the
        // success path of appOrderDetails.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderDetail();
            }
        });
        iv_chat_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sender here is the errandsVo user and the receiver is the order's own user,
                // which matches the myOrder 0 states where this icon is shown. The ""+ prefix
                // turns the numeric IDs into string extras.
                Intent intent=new Intent(OrderDetailsActivity.this.context,ChatRoomActivity.class);
                intent.putExtra("userID",""+orderDetailsBean.getErrandsVo().getUserID());//发送消息userID
                intent.putExtra("toUserID",""+orderDetailsBean.getUserID());
                intent.putExtra("ws",orderDetailsBean.getWs());
                intent.putExtra("myHead",orderDetailsBean.getErrandsVo().getHead());//发送消息MyHead
                intent.putExtra("otherHead",orderDetailsBean.getHead());
                intent.putExtra("toUserName",orderDetailsBean.getUsername());
                OrderDetailsActivity.this.context.startActivity(intent);
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the mirror of iv_chat_order. The order's user sends to the errandsVo
                // user, and the head images and the receiver name are swapped accordingly.
                Intent intent=new Intent(OrderDetailsActivity.this.context,ChatRoomActivity.class);
                intent.putExtra("userID",""+orderDetailsBean.getUserID());
                intent.putExtra("toUserID",""+orderDetailsBean.getErrandsVo().getUserID());
                intent.putExtra("ws",orderDetailsBean.getWs());
                intent.putExtra("myHead",orderDetailsBean.getHead());
                intent.putExtra("otherHead",orderDetailsBean.getErrandsVo().getHead());
                intent.putExtra("toUserName",orderDetailsBean.getErrandsVo().getUsername());
                OrderDetailsActivity.this.context.startActivity(intent);
            }
        });

        iv_rider_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AndPermission asks for CALL_PHONE each time the icon is tapped. onGranted opens
                // the dialer and onDenied opens this app's system settings page.
                AndPermission.with(OrderDetailsActivity.this.context).permission(Manifest.permission.CALL_PHONE).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        String phone;
                        // myOrder 0 dials the order's getMobile and any other value dials
                        // getErrandsVo().getMobile(). The same choice appears in every dial
                        // handler in this class.
                        if (orderDetailsBean.getMyOrder() == 0){
                            phone =  orderDetailsBean.getMobile();
                        }else {
                            phone =  orderDetailsBean.getErrandsVo().getMobile();
                        }
                        // ACTION_DIAL only opens the dialer with the number filled in. The call
                        // starts only when the user presses call there.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {


                        // 这里的断言你可以直接去设置页面打开权限界面。
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        // The package: URI makes the system open this app's own details page,
                        // where the user can grant the permission. The toast follows right after.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();

                    }
                }).start();
            }
        });

        // Same flow as iv_rider_phone, including the number choice by myOrder.
        iv_user_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndPermission.with(OrderDetailsActivity.this.context).permission(Manifest.permission.CALL_PHONE).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {

                        String phone;
                        if (orderDetailsBean.getMyOrder() == 0){
                            phone =  orderDetailsBean.getMobile();
                        }else {
                            phone =  orderDetailsBean.getErrandsVo().getMobile();
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {


                        // 这里的断言你可以直接去设置页面打开权限界面。
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                    }
                }).start();
            }
        });

        // Dispatches on the stored bean. With myOrder 0, state "2" opens the rob dialog and state
        // "3" opens the runner-complete dialog. With myOrder 1, state "6" opens the user-complete
        // dialog. In any other pairing the click does nothing.
        btn_take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderDetailsBean.getMyOrder() == 0) {
                    if (orderDetailsBean.getStateType().equals("2")) {
                        //等待跑腿接单
                        showBaseUseDialogOrderConfirm();
                    } else if (orderDetailsBean.getStateType().equals("3")) {
                        // 跑腿接单中
                        showBaseUseDialogRiderConfrm();
                    }
                }else {
                    //自己下的单，跑腿已完成，由用户确认完成
                    if (orderDetailsBean.getStateType().equals("6")) {
                        showBaseUseDialogUserConfrm();
                    }
                }
            }
        });

        // With myOrder 1 and state "2", a one-step cancel dialog is shown that calls cancelOrder
        // directly. Every other case shows the message dialog, whose confirm button also calls
        // cancelOrder. setOrderInfo keeps this action visible only for myOrder 0 with state "3"
        // and for myOrder 1 with states "2", "3" and "6".
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //自己的单
                if (orderDetailsBean.getMyOrder() == 1) {

                    //没有跑腿接单的时候，用户可以取消
                    if (orderDetailsBean.getStateType().equals("2")){
                        //显示取消Dialog
                        showBaseUseDialogOrderCancleYes(R.layout.layout_dialog_order_cancle_yes_no);
                    }else {
                        // This text is shown in the message dialog through its tv_content view.
                        String content = "发布人取消任务需要获得校友同意，请联系校友让其刷新界面并同意取消";
                        //显示取消Dialog
                        showBaseUseDialogOrderCancle(content);
                    }
                }else {
                    //别人的单
                    String content = "校友取消任务需要获得任务发布者同意请联系发布者让其刷新界面并同意取消";
                    //显示取消Dialog
                    showBaseUseDialogOrderCancle(content);
                }

            }
        });

        // Visible only while li_cancel is shown. The two roles use different layouts, but both
        // pass type 1, so confirming sends opinion AGREE through confirmCancelOrder.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderDetailsBean.getMyOrder() == 0) {
                    //跑腿员同意取消
                    showBaseUseDialogOrderCancleYes(R.layout.layout_dialog_order_cancle_yes,1);
                }else {
                    //发布者同意取消
                    showBaseUseDialogOrderCancleYes(R.layout.layout_dialog_order_cancle_yes_no,1);
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects the cancel request straight away, without a confirmation dialog, by
                // sending opinion DISAGREE. confirmCancelOrder then reloads on success, which
                // redraws the page for whatever state the server reports.
                if (StringUtils.isValid(orderId)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("source", "ANDROID");
                    params.put("uuid", UserPrefs.getUuid());
                    params.put("orderID", orderId);
                    params.put("opinion", "DISAGREE");
                    Gson gson = new Gson();
                    String pm = gson.toJson(params);

                    Map<String, String> map = new HashMap<>();
                    map.put("encipher", "1");
                    try {
                        map.put("data", AesCrypto.encrypt(pm));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    confirmCancelOrder(map);
                }
            }
        });
    }

    /**
     * Confirms a cancel with cancelOrder. The layout resource passed in must contain tv_yes, tv_no
     * and iv_back, because each of them gets a listener without a null check. The only caller is
     * the toolbar action for myOrder 1 with state "2".
     */
    public void showBaseUseDialogOrderCancleYes(int resource) {
        new SYDialog.Builder(this)
                .setDialogView(resource)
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
                    public void onBuildChildView(final IDialog dialog, View contentView, int windowWidth) {
                        // findViewById returns null when the inflated layout lacks the id, and the
                        // setOnClickListener that follows would then throw.
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isValid(orderId)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("source", "ANDROID");
                                    params.put("uuid", UserPrefs.getUuid());
                                    params.put("orderID", orderId);

                                    Gson gson = new Gson();
                                    String pm = gson.toJson(params);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("encipher", "1");
                                    try {
                                        map.put("data", AesCrypto.encrypt(pm));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // cancelOrder's success handler decides the next screen. A
                                    // failure or error leaves this page as it was.
                                    cancelOrder(map);
                                }
                                // Dismissing does not wait for the request. It runs whether or not
                                // a request was sent, because the call above is asynchronous.
                                dialog.dismiss();
                            }
                        });
                        // Rejecting here only closes the dialog and sends nothing.
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                }).show();
    }

    /**
     * Same dialog setup, but answers the other side's cancel request through confirmCancelOrder.
     * For tv_yes, type 1 sends AGREE and any other value sends DISAGREE; tv_no only closes the
     * dialog. Both callers in this class pass 1.
     */
    public void showBaseUseDialogOrderCancleYes(int resource,final int type) {
        new SYDialog.Builder(this)
                .setDialogView(resource)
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
                    public void onBuildChildView(final IDialog dialog, View contentView, int windowWidth) {
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isValid(orderId)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("source", "ANDROID");
                                    params.put("uuid", UserPrefs.getUuid());
                                    params.put("orderID", orderId);
                                    if (type == 1){
                                        params.put("opinion", "AGREE");
                                    }else {
                                        params.put("opinion", "DISAGREE");
                                    }
                                    Gson gson = new Gson();
                                    String pm = gson.toJson(params);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("encipher", "1");
                                    try {
                                        map.put("data", AesCrypto.encrypt(pm));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The request uses the same encrypted payload shape, plus the
                                    // opinion entry, and a success reloads the order.
                                    confirmCancelOrder(map);
                                }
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
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    //抢单
    public void showBaseUseDialogOrderConfirm() {
        // Sends robOrder when the user confirms. This layout is only searched for tv_yes and
        // iv_back, so it needs no tv_no.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_order_confirm)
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
                    public void onBuildChildView(final IDialog dialog, View contentView, int windowWidth) {
                        // Any tv_no in layout_dialog_order_confirm gets no listener here, so
                        // tapping it does nothing.
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isValid(orderId)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("source", "ANDROID");
                                    params.put("uuid", UserPrefs.getUuid());
                                    params.put("orderID", orderId);

                                    Gson gson = new Gson();
                                    String pm = gson.toJson(params);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("encipher", "1");
                                    try {
                                        map.put("data", AesCrypto.encrypt(pm));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A failure with code "10009" makes robOrder open the
                                    // authentication dialog after this one has been dismissed.
                                    robOrder(map);
                                }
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
                }).show();
    }
    //取消任务
    public void showBaseUseDialogOrderCancle(final String content) {
        // Displays the content string chosen by the toolbar handler. tv_yes sends cancelOrder, and
        // tv_no starts a call to the other party instead of closing the dialog.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_order_cancle)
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
                    public void onBuildChildView(final IDialog dialog, View contentView, int windowWidth) {
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
                        // Setting the text inside the build callback is what lets one layout carry
                        // either the publisher's or the runner's explanation.
                        tv_content.setText(content);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isValid(orderId)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("source", "ANDROID");
                                    params.put("uuid", UserPrefs.getUuid());
                                    params.put("orderID", orderId);

                                    Gson gson = new Gson();
                                    String pm = gson.toJson(params);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("encipher", "1");
                                    try {
                                        map.put("data", AesCrypto.encrypt(pm));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cancelOrder(map);
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog stays open during and after the permission flow. Only
                                // tv_yes and iv_back close it.
                                AndPermission.with(OrderDetailsActivity.this.context).permission(Manifest.permission.CALL_PHONE).onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        String phone;
                                        if (orderDetailsBean.getMyOrder() == 0){
                                            phone =  orderDetailsBean.getMobile();
                                        }else {
                                            phone =  orderDetailsBean.getErrandsVo().getMobile();
                                        }
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + phone);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }
                                }).onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {


                                        // 这里的断言你可以直接去设置页面打开权限界面。
                                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();

                                    }
                                }).start();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    //完成认证
    public void showBaseUseDialogUserAuthentication() {
        // Opened only from robOrder's failure handler. tv_yes goes to RiderAuthenticationActivity,
        // and tv_no dials the other party using the same myOrder rule as the phone icons.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_user_authentication)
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
                    public void onBuildChildView(final IDialog dialog, View contentView, int windowWidth) {
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The navigation starts before the dismiss, and the dismiss still
                                // runs because jumpToActivity is called without finishing this
                                // page here.
                                jumpToActivity(RiderAuthenticationActivity.class);
                                dialog.dismiss();
                            }
                        });
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AndPermission.with(OrderDetailsActivity.this.context).permission(Manifest.permission.CALL_PHONE).onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        String phone;
                                        if (orderDetailsBean.getMyOrder() == 0){
                                            phone =  orderDetailsBean.getMobile();
                                        }else {
                                            phone =  orderDetailsBean.getErrandsVo().getMobile();
                                        }
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + phone);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }
                                }).onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {


                                        // 这里的断言你可以直接去设置页面打开权限界面。
                                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();

                                    }
                                }).start();
                                // Dismissing right after start() does not cancel the permission
                                // request. Its callbacks still run and open the dialer or the
                                // settings page.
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
                }).show();
    }

    //用户确认完成
    public void showBaseUseDialogUserConfrm() {
        // Reached from btn_take_order for myOrder 1 with state "6". Confirming sends
        // appUserComplete, whose success reloads the order.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_user_confirm)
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
                    public void onBuildChildView(final IDialog dialog, View contentView, int windowWidth) {
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isValid(orderId)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("source", "ANDROID");
                                    params.put("uuid", UserPrefs.getUuid());
                                    params.put("orderID", orderId);

                                    Gson gson = new Gson();
                                    String pm = gson.toJson(params);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("encipher", "1");
                                    try {
                                        map.put("data", AesCrypto.encrypt(pm));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The payload carries only source, uuid and orderID. The
                                    // server infers the completing party from uuid, since no role
                                    // field is sent.
                                    appUserComplete(map);
                                }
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
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    //跑腿员确认完成
    public void showBaseUseDialogRiderConfrm() {
        // Reached from btn_take_order for myOrder 0 with state "3". Confirming sends
        // appRunComplete, and a success reloads the order.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_rider_confirm)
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
                    public void onBuildChildView(final IDialog dialog, View contentView, int windowWidth) {
                        TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isValid(orderId)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("source", "ANDROID");
                                    params.put("uuid", UserPrefs.getUuid());
                                    params.put("orderID", orderId);

                                    Gson gson = new Gson();
                                    String pm = gson.toJson(params);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("encipher", "1");
                                    try {
                                        map.put("data", AesCrypto.encrypt(pm));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    appRunComplete(map);
                                }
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
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * The parameter shadows the orderDetailsBean field. Everything here reads the freshly loaded
     * parameter, because the field still holds the previous bean until appOrderDetails assigns it
     * after this call returns.
     */
    public void setOrderInfo(OrderDetailsBean orderDetailsBean){
        // Each refresh calls this method again, so the old tag views are removed first. Without
        // this line every reload would append a second copy of the tags.
        li_tag.removeAllViews();
        ImageLoader.load(context, orderDetailsBean.getHead(), user_head);
        // The amount shown depends on the viewer's side. myOrder 1 shows getPaymentMoney and
        // anything else shows getRunMoney, so the same order can show two different amounts.
        if (orderDetailsBean.getMyOrder() == 1){
            tv_runMoney.setText("￥"+orderDetailsBean.getPaymentMoney());
        }else {
            tv_runMoney.setText("￥"+orderDetailsBean.getRunMoney());
        }
        // A "+" is put in front of getIntegral as plain text concatenation. A value of 5 shows as
        // "+5".
        tv_integral.setText("+"+orderDetailsBean.getIntegral());

        // The attribute string is split on commas, one tag per piece. For example, "A,B," gives
        // two tags, because String.split drops trailing empty strings, while "A,,B" gives three
        // tags, one of them empty.
        String sort = orderDetailsBean.getAttribute();
        if (StringUtils.isValid(sort)) {
            ArrayList<String> sortList = new ArrayList<>();
            String[] strings = sort.split(",");
            for (int i = 0; i <strings.length; i++) {
                sortList.add(strings[i]);
            }
            addTags(sortList);
        }else {
            // An empty or invalid attribute string hides the whole tag row, not just the tag list.
            li_tag_all.setVisibility(View.GONE);
        }
        // The amount is parsed as a double, so "0" and "0.00" both hide the coupon row. The text
        // below is set either way, and a non-numeric value makes parseDouble throw.
        if (Double.parseDouble(orderDetailsBean.getCouponMoney()) == 0){
            li_couponMoney.setVisibility(View.GONE);
        }
        tv_couponMoney.setText("-"+orderDetailsBean.getCouponMoney());
        tv_name.setText(orderDetailsBean.getUsername());
        // The order's sex is compared as a string: "1" shows male, "0" shows female, and any other
        // value shows the no-preference label. The runner's sex below is an int with the same
        // mapping.
        if (orderDetailsBean.getSex().equals("1")){
            tv_sex.setText("男");
        }else if (orderDetailsBean.getSex().equals("0")){
            tv_sex.setText("女");
        }else {
            tv_sex.setText("不限");
        }
        tv_time.setText(orderDetailsBean.getDistributionTime());
        tv_baseMoney.setText("￥"+orderDetailsBean.getBaseMoney());
        // The thank fee gets the same zero check as the coupon: the row is hidden only when the
        // value parses to 0, and the text is always filled.
        if (Double.parseDouble(orderDetailsBean.getThankFee()) == 0){
            li_thankFee.setVisibility(View.GONE);
        }
            tv_thankFee.setText("￥"+orderDetailsBean.getThankFee());
        // For myOrder 1 this hide is undone further down, where li_offerMoney is always made
        // visible. For example, an offer of "0" is hidden here and shown again as ￥0.
        if (Double.parseDouble(orderDetailsBean.getOfferMoney()) == 0){
            li_offerMoney.setVisibility(View.GONE);
        }
        tv_offerMoney.setText("￥"+orderDetailsBean.getOfferMoney());
        tv_pay_type.setText(orderDetailsBean.getPayment());
        // The ""+ turns the order number into a string whatever its type, so setText never
        // receives an int and mistakes it for a resource id.
        tv_order_id.setText(""+orderDetailsBean.getOrderNumber());
        tv_address.setText(orderDetailsBean.getAddre());
        tv_content.setText(orderDetailsBean.getContent());

        // The runner section is filled only when errandsVo carries a head image. Otherwise the
        // runner name, sex and avatar keep whatever the layout or an earlier load put there.
        if (orderDetailsBean.getErrandsVo().getHead()!=null){
            ImageLoader.load(context, orderDetailsBean.getErrandsVo().getHead(), my_head);
            tv_rider_name.setText(orderDetailsBean.getErrandsVo().getUsername());
            if (orderDetailsBean.getErrandsVo().getSex() == 1){
                tv_rider_sex_man_woman.setText("男");
            }else if (orderDetailsBean.getErrandsVo().getSex() == 0){
                tv_rider_sex_man_woman.setText("女");
            }else {
                tv_rider_sex_man_woman.setText("不限");
            }
        }
        // First branch set: myOrder 0, the side that chats as the errandsVo user and can take the
        // order. Each state rewrites visibility, texts and progress colors, but only for the views
        // that state touches, so every other view keeps the values from earlier loads.
        if (orderDetailsBean.getMyOrder() == 0) {
            // Paired with the btn_take_order handler, this "2" state makes the button open the rob
            // dialog. The runner details and both phone icons are hidden because nobody has taken
            // the order yet.
            if (orderDetailsBean.getStateType().equals("2")) {
                //等待跑腿接单
                tv_rider.setVisibility(View.GONE);
                tv_rider_sex.setVisibility(View.GONE);
                iv_rider_phone.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.GONE);
                toolbar_text_right.setVisibility(View.GONE);
                tv_no_see.setVisibility(View.VISIBLE);
                btn_take_order.setVisibility(View.VISIBLE);
                tv_order_state.setText("等待校友接单中...");
                iv_user_send_order.setImageResource(R.mipmap.user_send_order);
                tv_user_send_order.setText("用户已发布");
                iv_yuan.setImageResource(R.mipmap.yuan);
                btn_take_order.setText("立即接单");
                iv_chat.setVisibility(View.GONE);
                iv_chat_order.setVisibility(View.GONE);
            } else if (orderDetailsBean.getStateType().equals("3")) {
                // 跑腿接单中
                toolbar_text_right.setVisibility(View.VISIBLE);
                // In the taken state "3", the button opens the runner-complete dialog. The first
                // progress step turns rider_yes and iv_chat_order becomes available.
                iv_rider_phone.setVisibility(View.GONE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.VISIBLE);
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                btn_take_order.setVisibility(View.VISIBLE);
                li_cancel.setVisibility(View.GONE);
                tv_order_state.setText("校友已接单");
                btn_take_order.setText("申请确认完成");
                // Both the button background and the progress colors are read through
                // UiUtils.getColor2 from color resources, so changing those resources changes
                // every state that uses them.
                btn_take_order.setBackgroundColor(UiUtils.getColor2(R.color.color_status_my));
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                tv_order_wait.setText("校友已接单");
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_chat.setVisibility(View.GONE);
                iv_chat_order.setVisibility(View.VISIBLE);
            } else if (orderDetailsBean.getStateType().equals("6")) {
                //跑腿已完成，等待发布者确认完成
                toolbar_text_right.setVisibility(View.GONE);
                // In state "6", with myOrder 0, the button is shown with a completion text, but
                // the click handler has no branch for this pairing, so tapping it sends nothing.
                iv_rider_phone.setVisibility(View.GONE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.VISIBLE);
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                btn_take_order.setVisibility(View.VISIBLE);
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                tv_order_state.setText("校友已完成任务，等待发布者确认完成");
                btn_take_order.setText("联系发布者确认完成");
                tv_order_wait.setText("校友已完成");
                btn_take_order.setBackgroundColor(UiUtils.getColor2(R.color.color_canle));
                btn_take_order.setVisibility(View.VISIBLE);
                iv_chat.setVisibility(View.GONE);
                iv_chat_order.setVisibility(View.VISIBLE);
            } else if (orderDetailsBean.getStateType().equals("7")) {
                // 已完成
                toolbar_text_right.setVisibility(View.GONE);
                // In the finished state "7", all four progress segments and the completion icon
                // are painted, and the button, the phone icons and both chat icons are hidden.
                iv_rider_phone.setVisibility(View.GONE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.GONE);
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                view_3.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                view_4.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_order_complet_no.setImageResource(R.mipmap.order_complet_yes);
                tv_order_complet_no.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan2.setImageResource(R.mipmap.yuan);
                tv_order_wait.setText("校友已完成");
                tv_ucoin.setVisibility(View.VISIBLE);
                // The runner's coin amount is concatenated after the "obtained" label and shown
                // only in state "7".
                tv_ucoin.setText("获得" + orderDetailsBean.getErrandsVo().getUcoin());
                tv_order_state.setText("任务已完成");
                btn_take_order.setVisibility(View.GONE);
                iv_chat.setVisibility(View.GONE);
                iv_chat_order.setVisibility(View.GONE);
            } else if (orderDetailsBean.getStateType().equals("8")) {
                // 申请取消中，等待任务发布者确认
                toolbar_text_right.setVisibility(View.GONE);
                // In state "8", this side has already asked to cancel and is waiting. li_cancel
                // stays hidden, so no answer buttons appear on the asking side.
                iv_rider_phone.setVisibility(View.GONE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.VISIBLE);
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                btn_take_order.setVisibility(View.VISIBLE);
                tv_order_state.setText("申请取消中，等待任务发布者确认");
                btn_take_order.setText("申请取消中，请联系任务发布者确认取消");
                btn_take_order.setBackgroundColor(UiUtils.getColor2(R.color.color_canle));
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                tv_order_wait.setText("校友已接单");
                li_cancel.setVisibility(View.GONE);
                iv_chat.setVisibility(View.GONE);
                iv_chat_order.setVisibility(View.VISIBLE);
            } else if (orderDetailsBean.getStateType().equals("9")) {
                // 发单人申请取消任务，是否同意
                toolbar_text_right.setVisibility(View.GONE);
                // In state "9", the other side has asked to cancel. li_cancel is shown so tv_yes
                // and tv_no can answer, and btn_take_order is hidden even though its text is still
                // set.
                iv_rider_phone.setVisibility(View.GONE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.VISIBLE);
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                btn_take_order.setVisibility(View.GONE);
                tv_order_state.setText("发单人申请取消任务是否同意");
                btn_take_order.setText("申请取消中，请联系任务发布者确认取消");
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                tv_order_wait.setText("校友已接单");
                li_cancel.setVisibility(View.VISIBLE);
                iv_chat.setVisibility(View.GONE);
                iv_chat_order.setVisibility(View.VISIBLE);
            }else if (orderDetailsBean.getStateType().equals("5")){
                //订单已失效
                ToastUtils.showShortCenter(context,"此订单已失效，刷新列表！");
                // finish() does not return from this method, so the offer-row line after the chain
                // still runs before the page closes.
                finish();
            }
            // For myOrder 0 the offer row is hidden regardless of its amount.
            li_offerMoney.setVisibility(View.GONE);
        }else {
            //自己的单
            if (orderDetailsBean.getStateType().equals("2")) {
                //等待跑腿接单
                toolbar_text_right.setVisibility(View.VISIBLE);
                // Second branch set: myOrder 1, the side that chats as the order's user. In state
                // "2" the toolbar cancel action is visible and opens the one-step cancel dialog,
                // and btn_take_order is hidden.
                iv_rider_phone.setVisibility(View.GONE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.GONE);
                tv_rider.setVisibility(View.GONE);
                tv_rider_sex.setVisibility(View.GONE);
                btn_take_order.setVisibility(View.GONE);
                tv_order_state.setText("等待校友接单中...");
                iv_user_send_order.setImageResource(R.mipmap.user_send_order);
                tv_user_send_order.setText("用户已发布");
                iv_yuan.setImageResource(R.mipmap.yuan);
                iv_chat.setVisibility(View.GONE);
                iv_chat_order.setVisibility(View.GONE);
            } else if (orderDetailsBean.getStateType().equals("3")) {
                // 跑腿接单中
                toolbar_text_right.setVisibility(View.VISIBLE);
                // In state "3", the runner's phone and iv_chat are shown. The button reads as a
                // completion action, but its click handler only acts for this side in state "6".
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                iv_rider_phone.setVisibility(View.VISIBLE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.GONE);
                btn_take_order.setVisibility(View.VISIBLE);
                li_cancel.setVisibility(View.GONE);
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                tv_order_wait.setText("校友已接单");
                tv_order_state.setText("校友已接取任务");
                btn_take_order.setBackgroundColor(UiUtils.getColor2(R.color.color_canle));
                btn_take_order.setText("确认完成");
                iv_chat.setVisibility(View.VISIBLE);
                iv_chat_order.setVisibility(View.GONE);
            }else if (orderDetailsBean.getStateType().equals("6")){
                //跑腿完成订单，等待确认完成
                toolbar_text_right.setVisibility(View.VISIBLE);
                // In state "6", the button leads to the user-complete dialog through
                // btn_take_order's handler, and the toolbar cancel stays visible.
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                iv_rider_phone.setVisibility(View.VISIBLE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.GONE);
                btn_take_order.setVisibility(View.VISIBLE);
                btn_take_order.setText("确认完成");
                btn_take_order.setBackgroundColor(UiUtils.getColor2(R.color.color_status_my));
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                tv_order_wait.setText("校友已完成");
                tv_order_state.setText("校友申请已完成任务");
                iv_chat.setVisibility(View.VISIBLE);
                iv_chat_order.setVisibility(View.GONE);
            }else if (orderDetailsBean.getStateType().equals("7")){
                //已完成订单
                toolbar_text_right.setVisibility(View.GONE);
                // The finished state "7" mirrors the other side's finished view, including the
                // coin label taken from errandsVo.
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                iv_rider_phone.setVisibility(View.GONE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.GONE);
                btn_take_order.setVisibility(View.GONE);
                tv_ucoin.setVisibility(View.VISIBLE);
                tv_ucoin.setText("获得"+orderDetailsBean.getErrandsVo().getUcoin());
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                view_3.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                view_4.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_order_complet_no.setImageResource(R.mipmap.order_complet_yes);
                tv_order_complet_no.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan2.setImageResource(R.mipmap.yuan);
                tv_order_state.setText("任务已完成");
                iv_chat_order.setVisibility(View.GONE);
                iv_chat.setVisibility(View.GONE);
            }else if (orderDetailsBean.getStateType().equals("8")){
                //校友申请取消订单
                toolbar_text_right.setVisibility(View.GONE);
                // In state "8", the runner has asked to cancel, so li_cancel is shown and this
                // side answers through tv_yes or tv_no.
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                iv_rider_phone.setVisibility(View.VISIBLE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.GONE);
                btn_take_order.setVisibility(View.GONE);
                li_cancel.setVisibility(View.VISIBLE);
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                tv_order_state.setText("校友申请取消任务是否同意");
                iv_chat.setVisibility(View.VISIBLE);
                iv_chat_order.setVisibility(View.GONE);
            }else if (orderDetailsBean.getStateType().equals("9")){
                //申请取消中，等待校友确认
                toolbar_text_right.setVisibility(View.GONE);
                // In state "9", this side's own cancel request is pending. The button only shows a
                // waiting message, because the click handler has no branch for state "9".
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider_sex.setVisibility(View.VISIBLE);
                iv_rider_phone.setVisibility(View.VISIBLE);
                tv_no_see.setVisibility(View.GONE);
                iv_user_phone.setVisibility(View.GONE);
                btn_take_order.setVisibility(View.VISIBLE);
                iv_order_wait.setImageResource(R.mipmap.order_wait_yes);
                tv_order_wait.setTextColor(UiUtils.getColor2(R.color.rider_yes));
                view_1.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                iv_yuan1.setImageResource(R.mipmap.yuan);
                view_2.setBackgroundColor(UiUtils.getColor2(R.color.rider_yes));
                btn_take_order.setBackgroundColor(UiUtils.getColor2(R.color.color_canle));
                tv_order_wait.setText("校友已接单");
                btn_take_order.setText("申请取消中，请联系校友确认取消");
                tv_order_state.setText("申请取消中，等待校友确认");
                iv_chat.setVisibility(View.VISIBLE);
                iv_chat_order.setVisibility(View.GONE);
            }else if (orderDetailsBean.getStateType().equals("5")){
                //订单已失效
                finish();
            }
            // For myOrder 1 the offer row is always shown, overriding the zero check earlier in
            // this method. The state "5" branch above only calls finish(), with no toast, and this
            // line still runs afterwards.
            li_offerMoney.setVisibility(View.VISIBLE);
        }
    }

    //渲染标签
    private void addTags(ArrayList<String> sortList) {
        // Tags are appended in list order, so they appear in the same order as in the
        // comma-separated attribute string.
        for (int i = 0; i < sortList.size(); i++) {
            li_tag.addView(createTagView(sortList.get(i)));
        }
    }

    /**
     * 创建标签View
     *
     * @param name String
     * @return View
     */

    private View createTagView(String name) {
        // Inflating with a null parent means the root's layout_* attributes in the item layout are
        // ignored, and li_tag's default layout params apply once the view is added.
        View view = LayoutInflater.from(this).inflate(R.layout.item_send_order_tag_red,null);
        ((TextView) view.findViewById(R.id.text_tag_name)).setText(name);
        // The returned view is not attached yet. addTags adds it to li_tag.
        return view;
    }

    /**
     * Takes an already serialized and encrypted map. On success it renders, stops the refresh
     * indicator, and then stores the bean, in that order. If rendering throws, the indicator keeps
     * going and the field keeps the old bean. Failure and error change nothing on screen.
     */
    public void appOrderDetails(Map<String, String> params) {
        // Delivery on the main thread is required here because the success handler draws views
        // directly in setOrderInfo.
        ApiClient.getInstance().getService().appOrderDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<OrderDetailsBean>(){
                    @Override
                    protected void handleSuccess(ResultBean<OrderDetailsBean> result) throws Exception {
                        setOrderInfo(result.getData());
                        swipe_refresh.setRefreshing(false);
                        // From here on the click listeners see the new bean. A listener fired
                        // before this line still reads the previous one.
                        orderDetailsBean = result.getData();
                    }

                    @Override
                    protected void handleFailure(ResultBean<OrderDetailsBean> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean networkError) throws Exception {

                    }
                });
    }

    /**
     * The success branch reads the bean as it was last loaded, that is, the state at the time the
     * cancel was sent.
     */
    public void cancelOrder(Map<String, String> params) {
        ApiClient.getInstance().getService().appCancelOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>(){
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        // Only the myOrder 1, state "2" case leaves this page. For myOrder 1 in
                        // any other state a success changes nothing on screen until the next
                        // refresh.
                        if (orderDetailsBean.getMyOrder() == 1){
                            if (orderDetailsBean.getStateType().equals("2")){
                                // The running MainActivity is closed through its static instance
                                // before jumpToActivityfinish opens MainActivity. That order
                                // reaches instance first, so it must already be set when this
                                // runs.
                                MainActivity.instance.finish();
                                jumpToActivityfinish(MainActivity.class);
                            }
                            
                        }else {
                            // For myOrder 0 a successful cancel simply reloads, so setOrderInfo
                            // shows whatever state the server moved the order to.
                            getOrderDetail();
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean networkError) throws Exception {

                    }
                });
    }

    /**
     * Receives both AGREE and DISAGREE answers. Either way a success reloads the order, and
     * failures and errors are dropped silently.
     */
    public void confirmCancelOrder(Map<String, String> params) {
        ApiClient.getInstance().getService().appConfirmCancelOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>(){
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        getOrderDetail();
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean networkError) throws Exception {

                    }
                });
    }

    /**
     * A success reloads, so the page switches to the taken-state layout once the server confirms.
     */
    public void robOrder(Map<String, String> params) {
        ApiClient.getInstance().getService().appRobOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>(){
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        getOrderDetail();
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                        // getCode is compared as a string, so only the exact text "10009" opens
                        // the authentication dialog. Every other failure code is ignored.
                        if (result.getCode().equals("10009")){
                            showBaseUseDialogUserAuthentication();
                        }
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean networkError) throws Exception {

                    }
                });
    }

    /**
     * Sent only from the user-complete dialog. A success reloads, and with the server's new state
     * the page moves to the finished layout if that is what the server returns.
     */
    public void appUserComplete(Map<String, String> params) {
        ApiClient.getInstance().getService().appUserComplete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>(){
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        getOrderDetail();
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean networkError) throws Exception {

                    }
                });
    }

    /**
     * Sent only from the runner-complete dialog. A success reloads the order, and failures and
     * transport errors leave the page unchanged.
     */
    public void appRunComplete(Map<String, String> params) {
        ApiClient.getInstance().getService().appRunComplete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>(){
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        getOrderDetail();
                    }


                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean networkError) throws Exception {

                    }
                });
    }
}
