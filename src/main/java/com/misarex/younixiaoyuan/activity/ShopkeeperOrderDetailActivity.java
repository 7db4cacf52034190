/*
 * Shows one order to the shop owner and lets them accept or refuse it, confirm delivery or pickup,
 * call the buyer, and delete orders that are over. init reads the order and shop ids from the
 * Intent. initView builds the goods list with a footer for the fee and total. initData loads the
 * order. Every request puts source, uuid and the order id in a map, encrypts its JSON with
 * AesCrypto and sends it with the encipher flag, and callbacks run on the main thread. Each
 * successful action reloads the order, and fillOrderInfo then redraws the screen from the order's
 * status type.
 */
package com.misarex.younixiaoyuan.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UserBugOrder;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店家端订单状态详情详情
 */

public class ShopkeeperOrderDetailActivity extends BaseActivity {

    //订单id
    private String orderId;

    /**
     * Read from the "schoolShopID" extra and sent as ""+schoolShopId, so when the extra is absent
     * the request carries the text null.
     */
    private String schoolShopId;

    /**
     * Starts empty so the adapter has a list before the first load. Each successful load replaces
     * it with the list from the response.
     */
    private ArrayList<UserBugOrder.ListBean> goodsList=new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    /**
     * Last order loaded from the server. It is null until the first load succeeds, which is why
     * the click handlers that read it return early on null.
     */
    private UserBugOrder order;

    /**
     * These fields are filled by the ViewBinder from the layout returned by getLayoutId. Each name
     * and type must match what the binder assigns.
     */
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @Bind(R.id.li_send_code)
    LinearLayout li_send_code;

    @Bind(R.id.li_user_info)
    LinearLayout li_user_info;

    @Bind(R.id.tv_state)
    TextView tv_state;

    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;

    @Bind(R.id.tv_dele)
    TextView tv_dele;

    @Bind(R.id.iv_phone)
    ImageView iv_phone;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_user_address)
    TextView tv_user_address;

    @Bind(R.id.tv_no)
    TextView tv_no;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_pay_away)
    TextView tv_pay_away;

    @Bind(R.id.tv_send_code)
    TextView tv_send_code;

    @Bind(R.id.li_customer)
    LinearLayout li_customer;

    @Bind(R.id.tv_confirmation)
    TextView tv_confirmation;

    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;

    @Bind(R.id.tv_s)
    TextView tv_s;

    @Bind(R.id.iv_myself)
    ImageView iv_myself;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.tv_type)
    TextView tv_type;



    @Override
    protected void initStatusBar() {
        // Light mode switches the status bar to dark icons, and the bar is then coloured with
        // background_main to match the screen.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.background_main), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopkeeper_order_detail;
    }

    @Override
    public void init() {
        // Both ids come only from the launching Intent. A missing "shopingOrderID" leaves orderId
        // null for every later request.
        orderId=getIntent().getStringExtra("shopingOrderID");
        schoolShopId=getIntent().getStringExtra("schoolShopID");
    }

    @Override
    public void initView() {
        // A one-column GridLayoutManager lays the goods out as a plain vertical list.
        goodsAdapter=new GoodsAdapter(R.layout.item_place_order_shop_detail,goodsList);
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(goodsAdapter);
        // The footer inflated here is the only place sendMoneyView and totalMoneyView are
        // assigned. fillOrderInfo writes to those views, so this setup must come before any load
        // result is shown.
        goodsAdapter.setFooterView(initBeforeView());
    }

    @Override
    public void initData() {
        appPurchaseRecordsDetails();

    }
    /**
     * 订单详情查询
     */
    public void appPurchaseRecordsDetails(){
        // The detail query needs only source, uuid and the order id. Unlike the action requests
        // below, it carries no shop id.
        Map<String,Object> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("shopingOrderID", orderId);
        String json = new Gson().toJson(map);
        Map<String,String> baseMap = new HashMap<>();
        // The request body holds two entries: the encipher flag, and the encrypted JSON under
        // data.
        baseMap.put("encipher","1");
        try {
            baseMap.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler, and results come back on the main thread so the
        // callbacks can touch views directly.
        ApiClient.getInstance().getService().getUserBugOrder(baseMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserBugOrder>() {
                    @Override
                    protected void handleSuccess(ResultBean<UserBugOrder> r) throws Exception {
                        // The response list replaces goodsList, and the cast requires that list to
                        // be an ArrayList. The header views are filled before setNewData hands the
                        // new list to the adapter.
                        goodsList= (ArrayList<UserBugOrder.ListBean>) r.getData().getList();
                        order=r.getData();
                        fillOrderInfo(order);
                        goodsAdapter.setNewData(goodsList);
                        // The refresh spinner is stopped in success, failure and error alike, so a
                        // pull-to-refresh always ends.
                        swipe_refresh.setRefreshing(false);


                    }
                    @Override
                    protected void handleFailure(ResultBean<UserBugOrder> r) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                    @Override
                    protected void handleError(Throwable t, boolean show) throws Exception {
                        swipe_refresh.setRefreshing(false);

                    }
                });



    }

    /**
     * 接单和拒绝接单
     *
     * @param opinion             yes,no
     * @param returnCause           拒收原因
     */

    public void appDetermineOrder(final String opinion, String returnCause) {
        // Sends the owner's decision on the order. opinion must be "yes" or "no" and must not be
        // null, because it is compared with equals.
        Map<String,Object> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("shopingOrderID", orderId);
        map.put("schoolShopID", ""+schoolShopId);
        map.put("opinion", opinion);
        // The reason is attached only on refusal. For example, choosing the first preset reason
        // sends opinion "no" with why set to that label's text, while "yes" sends no why key at
        // all.
        if(opinion.equals("no")){//拒绝接单加上理由
            map.put("why", returnCause);
        }
        String json = new Gson().toJson(map);
        Map<String,String> baseMap = new HashMap<>();
        baseMap.put("encipher","1");
        try {
            baseMap.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appDetermineOrder(baseMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> r) throws Exception {
                        // The toast text follows the decision that was sent. The reload afterwards
                        // redraws the buttons and hint for whatever status the server now reports.
                        if(opinion.equals("yes"))
                        {
                            ToastUtils.showToast(context, "您已成功接单");
                        }
                        else
                        {
                            ToastUtils.showToast(context, "您已拒绝接单");
                        }
                        appPurchaseRecordsDetails();

                    }
                    // Failures and errors leave the screen unchanged and do not reload.
                    @Override
                    protected void handleFailure(ResultBean<Object> r) throws Exception {
                    }
                    @Override
                    protected void handleError(Throwable t, boolean show) throws Exception {

                    }
                });

    }

    /**
     * 发送配送码
     */

    public void appDeliveryCode() {
        // Confirms delivery or pickup for the order.
        Map<String,Object> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("shopingOrderID", orderId);
        map.put("schoolShopID", ""+schoolShopId);
        // The code sent is whatever text tv_send_code shows at the moment of the click.
        map.put("deliveryCode", tv_send_code.getText().toString());
        String json = new Gson().toJson(map);
        Map<String,String> baseMap = new HashMap<>();
        baseMap.put("encipher","1");
        try {
            baseMap.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appDeliveryCode(baseMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> r) throws Exception {
                        ToastUtils.showToast(context, "收货成功");
                        // Reloading after success lets fillOrderInfo switch the screen into its
                        // completed layout when the server reports that status.
                        appPurchaseRecordsDetails();
                    }
                    @Override
                    protected void handleFailure(ResultBean<Object> r) throws Exception {
                    }
                    @Override
                    protected void handleError(Throwable t, boolean show) throws Exception {

                    }
                });
    }
    

    /**
     * 删除订单
     */
    public void appUserDelOrder() {
        // Deletes the order from the owner's side, marked by type "owner".
        Map<String,Object> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("shopingOrderID", orderId);
        map.put("schoolShopID", ""+schoolShopId);
        map.put("type", "owner");
        String json = new Gson().toJson(map);
        Map<String,String> baseMap = new HashMap<>();
        baseMap.put("encipher","1");
        try {
            baseMap.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().userDelOrder(baseMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> r) throws Exception {
                        ToastUtils.showToast(context, "删除成功");
                        // On success the screen closes instead of reloading, since the order it
                        // shows has been deleted.
                        finish();
                    }
                    @Override
                    protected void handleFailure(ResultBean<Object> r) throws Exception {

                    }
                    @Override
                    protected void handleError(Throwable t, boolean show) throws Exception {

                    }
                });



    }






    /**
     * Copies order fields into the header, footer and info views, then shows or hides controls by
     * delivery way and by status type. Each status branch only changes the views it names. Any
     * view it does not mention keeps the visibility and text left by the layout or by an earlier
     * call, so adding a status means setting every view it depends on.
     */
    private void fillOrderInfo(UserBugOrder order) {
        tv_state.setText(order.getStatus());
        tv_name.setText(order.getUsername());
        tv_user_address.setText(order.getProfile());
        // tv_dele starts every redraw as the refuse label. Only the completed, refused and
        // cancelled branches below relabel it for deletion.
        tv_dele.setText("拒绝接单");
        // These views live in the list footer and exist only after initBeforeView has run.
        sendMoneyView.setText("￥"+order.getDeliveryFee());
        totalMoneyView.setText("合计￥"+order.getOrderMoney());
        tv_no.setText(order.getOrderNo());
        tv_time.setText(DateUtil.formatDateTime(order.getCreateTime()));
        tv_pay_away.setText(order.getShowPayWay());

        // Any delivery way other than "DELIVERYWAY_DISTRIBUTION" is treated as self pickup. A null
        // value would throw here.
        if(order.getDeliveryWay().equals("DELIVERYWAY_DISTRIBUTION")){//配送
            iv_myself.setVisibility(View.GONE);
            tv_type.setText("配送码");
            btn_goLogin.setText("确认送达");
        }else//自提
        {
            btn_goLogin.setText("确认取货");
            tv_type.setText("自提码");
            iv_myself.setVisibility(View.VISIBLE);
        }

        // Awaiting acceptance: the code row is hidden, and the accept and refuse controls keep
        // their layout visibility.
        if(order.getStatusType().equals("STATUSTYPE_WAITING_RECEIPT"))//待接单
        {
            tv_s.setText("请详细查看配送地址信息再接单");
            li_send_code.setVisibility(View.GONE);
        }else if(order.getStatusType().equals("STATUSTYPE_ORDER_DELIVERY"))//配送中
        {
            tv_s.setText("您已接单，请尽快配送至买家手里，填写配送码后确认订单完成.");
            li_customer.setVisibility(View.GONE);
            btn_goLogin.setVisibility(View.VISIBLE);
            li_send_code.setVisibility(View.VISIBLE);
        }
        else if(order.getStatusType().equals("STATUSTYPE_WAITING_DELIVERY"))//待取货
        {
            tv_s.setText("您已接单，等待买家上门取货中。");
            btn_goLogin.setVisibility(View.VISIBLE);
            li_customer.setVisibility(View.GONE);
        }
        else if(order.getStatusType().equals("STATUSTYPE_ORDER_COMPLETED"))//已完成
        {
            // Completed: the stored code is shown in tv_send_code, and tv_dele now offers
            // deletion.
            tv_s.setText("订单已确认完成");
            btn_goLogin.setVisibility(View.GONE);
            li_customer.setVisibility(View.VISIBLE);
            tv_confirmation.setVisibility(View.GONE);
            li_send_code.setVisibility(View.VISIBLE);
            tv_send_code.setText(order.getDeliveryCode());
            tv_dele.setText("删除订单");
        }
        else if(order.getStatusType().equals("STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER"))//商家拒绝接单
        {
            tv_s.setText("您因其他原因拒绝该订单");
            btn_goLogin.setVisibility(View.GONE);
            li_customer.setVisibility(View.VISIBLE);
            tv_confirmation.setVisibility(View.GONE);
            tv_dele.setText("删除订单");
            li_send_code.setVisibility(View.GONE);
        }
        else if(order.getStatusType().equals("STATUSTYPE_CANCELLATION_ORDER_PAYMENT"))//取消订单
        {
            tv_s.setText("订单已确认取消");
            li_user_info.setVisibility(View.GONE);
            li_send_code.setVisibility(View.GONE);
            btn_goLogin.setVisibility(View.GONE);
            li_customer.setVisibility(View.VISIBLE);
            tv_confirmation.setVisibility(View.GONE);
            tv_dele.setText("删除订单");
        }
        else if(order.getStatusType().equals("STATUSTYPE_UNKNOW_STATUS"))
        {

        }
    }

    /**
     * 尾部的配送费和合计金额
     */
    private TextView sendMoneyView;
    /**
     * Assigned in initBeforeView. They stay null until initView has added the footer.
     */
    private TextView totalMoneyView;

    private View initBeforeView() {
        // The view is inflated with a null parent, so the adapter's footer container decides how
        // it is laid out.
        View view = getLayoutInflater().inflate(R.layout.item_place_order_shop_detail_foot2, null);
        sendMoneyView = (TextView) view.findViewById(R.id.tv_send_money);
        totalMoneyView = (TextView) view.findViewById(R.id.tv_all_money);
        return view;
    }


    @Override
    public void initOnclick() {

        // A pull-to-refresh reruns the same detail query. That query's callbacks stop the spinner
        // in every outcome.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                appPurchaseRecordsDetails();
            }
        });


        tv_confirmation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation dialog with opinion "yes", which accepts the order once
                // the owner confirms.
                showBaseUseDialogOrderCancleYes(R.layout.dialog_yes_no,"yes");
            }
        });
        tv_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(order==null) return;
                // These three statuses must match the ones in fillOrderInfo that relabel tv_dele
                // for deletion. In those states the button deletes; in every other state it opens
                // the refusal reasons.
                if(order.getStatusType().equals("STATUSTYPE_ORDER_COMPLETED") || order.getStatusType().equals("STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER") || order.getStatusType().equals("STATUSTYPE_CANCELLATION_ORDER_PAYMENT")){//删除订单
                    showBaseUseDialogDelete(R.layout.dialog_dele);
                }else{//拒绝接单
                    showBottomDialogProtectMoney("no");
                }

            }
        });

        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the code without a confirmation dialog.
                appDeliveryCode();

            }
        });

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(order==null) return;
                // Asks for CALL_PHONE through AndPermission before reading the phone number. On
                // grant, ACTION_DIAL opens the dialer with the number filled in but does not place
                // the call.
                com.yanzhenjie.permission.AndPermission.with(context)
                        .permission(Manifest.permission.CALL_PHONE)
                        .onGranted(new com.yanzhenjie.permission.Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                String phone= order.getPhone();
                                Intent intent = new Intent("android.intent.action.DIAL");
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                        })
                        .onDenied(new com.yanzhenjie.permission.Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // 没有权限时打开应用设置界面
                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                // When permission is denied, this opens the app's own details page
                                // in system settings so the permission can be granted there.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                // NEW_TASK lets the settings screen start as its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                            }
                        })
                        .start();
            }
        });



    }

    /**
     *拒绝接单
     */

    public void showBottomDialogProtectMoney(final String opinion) {
        // Bottom sheet offering three preset refusal reasons. The text of whichever label is
        // tapped becomes the reason passed to appDetermineOrder. Tapping outside or on cancel
        // closes the sheet without sending anything.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_no)//设置布局
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)//动画
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {//设置view内容
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int position) {
                        final TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
                        final TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
                        final TextView tv3 = (TextView) view.findViewById(R.id.tv_3);
                        tv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is started before the dialog is dismissed. Its
                                // result arrives later through the callbacks in appDetermineOrder.
                                appDetermineOrder(opinion,tv1.getText().toString());
                                dialog.dismiss();

                            }
                        });
                        tv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appDetermineOrder(opinion,tv2.getText().toString());
                                dialog.dismiss();

                            }
                        });
                        tv3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appDetermineOrder(opinion,tv3.getText().toString());
                                dialog.dismiss();

                            }
                        });
                        TextView tv4 = (TextView) view.findViewById(R.id.tv_cancel);
                        tv4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM).show();//位置
    }

    /**
     * 删除订单
     */
    public void showBaseUseDialogDelete(int type) {
        // Confirmation before deleting the order, where type is the layout resource to show. Only
        // the yes view sends the delete request; no and back just close the dialog.
        new SYDialog.Builder(this)
                .setDialogView(type)//设置内容
                .setAnimStyle(R.style.translate_style)//加载动画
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
                .setBuildChildListener(new IDialog.OnBuildListener() {//设置view内容
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int position) {
                        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes right away, while finish runs later, only
                                // after the server confirms the delete.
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
                }).show();
    }

    /**
     * 确认接单或拒绝接单
     */
    public void showBaseUseDialogOrderCancleYes(int type, final String opinion) {
        // Confirmation dialog for accepting or refusing. When opinion is "no", the title and tip
        // are replaced with refusal text; otherwise the layout's own text is shown.
        new SYDialog.Builder(context)
                .setDialogView(type)//设置内容
                .setAnimStyle(R.style.translate_style)//加载动画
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
                .setBuildChildListener(new IDialog.OnBuildListener() {//设置view内容
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int position) {

                        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);

                        TextView title=(TextView)view.findViewById(R.id.tv_title);
                        TextView tip=(TextView)view.findViewById(R.id.tv_tip);

                        if(opinion.equals("no"))
                        {
                            title.setText("拒绝接单");
                            tip.setText("确定拒绝接单？");
                        }


                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty reason is passed here. With "yes" it is not sent at
                                // all, because appDetermineOrder adds why only when opinion is
                                // "no".
                                appDetermineOrder(opinion,"");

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
                }).show();
    }

    /**
     * 商品列表adapter
     */
    public class GoodsAdapter extends BaseQuickAdapter<UserBugOrder.ListBean, com.chad.library.adapter.base.BaseViewHolder> {

        public GoodsAdapter(int layoutResId, @Nullable List<UserBugOrder.ListBean> data) {
            super(layoutResId, data);
        }
        /**
         * Fills one goods row from its item: the image, the name, the count written as "x" plus
         * the number (a count of 3 shows x3), and getAllMoney as the price. The old-price view is
         * always hidden.
         */
        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, UserBugOrder.ListBean item) {
            ImageLoader.load(mContext, item.getGoods().getGoodsImg(), (ImageView) helper.getView(R.id.iv_shop_pic));
            helper.setText(R.id.tv_shop_name, item.getGoods().getGoodsName());
            helper.setText(R.id.tv_num, "x" + item.getGoodsCount());
            helper.setText(R.id.tv_now_price, item.getAllMoney()+"");
            helper.setVisible(R.id.tv_old_price, false);
        }
    }

}
