/*
 * Shows the owner's shop dashboard and sends the owner's changes to the shop back to the server.
 * initData starts two independent requests: the shop page result fills the views through
 * showShopInfo and stores schoolShopId, while the enum result stores the options for delivery and
 * business times in shopEnum. The click handlers, dialogs, switch and time picker read that shared
 * state, and they send edits through the appUpdateSchoolShop overloads. Those overloads, and every
 * screen that needs the shop id, do nothing until the page response has set schoolShopId.
 */
package com.misarex.younixiaoyuan.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.jaeger.library.StatusBarUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.DistributionTimeAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.MyShopBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopEnumBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.TimeFormat;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.utils.view.DateFormatter;
import com.misarex.younixiaoyuan.widget.DateRangePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class MyShopActivity extends BaseActivity {
    /**
     * The binder class assigns these fields directly, so they are package-private, and they are
     * null until binding has run.
     */
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.re_is_myself)
    RelativeLayout re_is_myself;
    @Bind(R.id.re_send_time)
    RelativeLayout re_send_time;
    @Bind(R.id.re_shop_time)
    RelativeLayout re_shop_time;
    @Bind(R.id.tv_shop_time)
    TextView tv_shop_time;
    @Bind(R.id.li_my_ware_house)
    LinearLayout li_my_ware_house;
    @Bind(R.id.tv_shop_setting)
    TextView tv_shop_setting;
    @Bind(R.id.tv_is_myself)
    TextView tv_is_myself;
    @Bind(R.id.tv_send_time)
    TextView tv_send_time;
    @Bind(R.id.li_owner_shop_order)
    LinearLayout li_owner_shop_order;
    @Bind(R.id.re_replenishment_order)
    RelativeLayout re_replenishment_order;
    @Bind(R.id.shop_logo)
    ImageView shop_logo;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.tv_order_count)
    TextView tv_order_count;
    @Bind(R.id.tv_warngoods_count)
    TextView tv_warngoods_count;
    @Bind(R.id.tv_sales_money)
    TextView tv_sales_money;
    @Bind(R.id.tv_untreatedorder_count)
    TextView tv_untreatedorder_count;
    @Bind(R.id.tv_profit_count)
    TextView tv_profit_count;
    @Bind(R.id.switchButton)
    SwitchButton switchButton;
    @Bind(R.id.tv_shop_type)
    TextView tv_shop_type;
    @Bind(R.id.re_return_goods)
    RelativeLayout re_return_goods;
    @Bind(R.id.tv_deltail)
    TextView tv_deltail;
    /**
     * Holds the present moment formatted by DateFormatter. It is refreshed each time the
     * business-time picker is built.
     */
    String currentTime;
    /**
     * A new picker is created on every tap of the business-time row, and this field keeps only the
     * latest one.
     */
    DateRangePicker timePicker;
    /**
     * Holds the list being shown in the delivery-time dialog. It is taken from shopEnum each time
     * that dialog is built.
     */
    private ArrayList<ShopEnumBean.DistributionTimeBean> distributionTimes;
    /**
     * Starts as an empty bean, so the click guards can test getDistributionTime and
     * getBusinessTime for null before the enum response arrives.
     */
    private ShopEnumBean shopEnum = new ShopEnumBean();
    /**
     * Index into distributionTimes of the delivery time chosen in the dialog. It is reset to the
     * current time's position whenever the dialog is built.
     */
    private int selectedIndex = 0;
    /**
     * Stays empty until a shop page response succeeds. StringUtils.isValid on this value gates
     * every update request and every screen that needs the shop id.
     */
    private String schoolShopId = "";
    /**
     * Replaced by the server's data on each successful page load. The shop-setting screen reads
     * its logo, name and fee from it.
     */
    private MyShopBean shopInfo = new MyShopBean();
    QBadgeView badgeView;


    @Override
    protected void initStatusBar() {
        // Passes no image view, so the status bar becomes transparent without being tied to any
        // header view.
        StatusBarUtil.setTransparentForImageView(this, (View) null);
    }

    @Override
    public void initView() {
        // The badge is created here because showShopInfo later attaches it to tv_deltail. This
        // setup therefore has to run before the first page response is handled.
        badgeView = new QBadgeView(context);
        badgeView.setBadgeGravity(Gravity.START | Gravity.TOP);
    }

    @Override
    public void initData() {
        // The two requests run independently and either one may complete first. Handlers that need
        // shopEnum check its contents for null rather than assuming an order.
        appMySchoolShopPage();
        schoolShopEnum();
    }

    public void appMySchoolShopPage() {
        // The request runs on the io scheduler, and its results are delivered on the main thread,
        // because the callbacks touch views.
        ApiClient.getInstance().getService().getMySchoolShopPage(getMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<MyShopBean>() {
            @Override
            protected void handleSuccess(ResultBean<MyShopBean> result) throws Exception {
                // The data and the id are stored before showShopInfo runs, so the id is set as
                // soon as the views show this shop.
                shopInfo = result.getData();
                schoolShopId = result.getData().getSchoolShop().getEntityID();
                showShopInfo(shopInfo);
                // Each of the three outcomes stops the refresh indicator. Otherwise a
                // pull-to-refresh would keep spinning after a failed or errored request.
                swipe_refresh.setRefreshing(false);
            }

            @Override
            protected void handleFailure(ResultBean<MyShopBean> result) throws Exception {
                swipe_refresh.setRefreshing(false);
            }

            @Override
            protected void handleError(Throwable error, boolean isFailure) throws Exception {
                swipe_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Sends a change to one shop field. The body holds source, uuid, schoolShopID and key/value.
     * That map is passed through Gson, encrypted with AesCrypto, and sent as "data" next to
     * "encipher" = "1". Nothing is sent while the shop id is still empty.
     */
    public void appUpdateSchoolShop(final String key, final String value) {
        if (StringUtils.isValid(schoolShopId)) {
            Map<String, String> map = new HashMap<>();
            map.put("source", "ANDROID");
            map.put("uuid", UserPrefs.getUuid());
            map.put("schoolShopID", schoolShopId);
            // This entry is put after the fixed entries, so a key named source, uuid or
            // schoolShopID would replace that value.
            map.put(key, value);
            Gson serializer = new Gson();
            String data = serializer.toJson(map);
            Map<String, String> request = new HashMap<>();
            request.put("encipher", "1");
            try {
                request.put("data", AesCrypto.encrypt(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiClient.getInstance().getService().appUpdateSchoolShop(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
                @Override
                protected void handleSuccess(ResultBean<Object> result) throws Exception {
                    // The labels change only once the server has accepted the edit. For example,
                    // key invite with value 1 shows 支持, and key openType with value REST shows 休息.
                    // Other keys, such as distributionTime, leave the screen as the caller already
                    // set it.
                    if (key.equals("openType")) {
                        if (value.equals("OPEN")) {
                            tv_shop_type.setText("营业");
                        } else {
                            tv_shop_type.setText("休息");
                        }
                    } else if (key.equals("invite")) {
                        if (value.equals("1")) {
                            tv_is_myself.setText("支持");
                        } else {
                            tv_is_myself.setText("不支持");
                        }
                    }
                }

                @Override
                protected void handleFailure(ResultBean<Object> result) throws Exception {

                }

                @Override
                protected void handleError(Throwable error, boolean isFailure) throws Exception {

                }
            });
        }
    }

    /**
     * Sends two shop fields in one encrypted request, built the same way as the single-key
     * overload. The business-time picker uses it to send the opening and closing times together.
     * On success it only shows a short toast and changes no label.
     */
    public void appUpdateSchoolShop(final String key, final String value, String key2, String value2) {
        if (StringUtils.isValid(schoolShopId)) {
            Map<String, String> map = new HashMap<>();
            map.put("source", "ANDROID");
            map.put("uuid", UserPrefs.getUuid());
            map.put("schoolShopID", schoolShopId);
            map.put(key, value);
            // If key2 equals key, this second put replaces the first, so only value2 is sent for
            // that key.
            map.put(key2, value2);
            Gson serializer = new Gson();
            String data = serializer.toJson(map);
            Map<String, String> request = new HashMap<>();
            request.put("encipher", "1");
            try {
                request.put("data", AesCrypto.encrypt(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiClient.getInstance().getService().appUpdateSchoolShop(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
                @Override
                protected void handleSuccess(ResultBean<Object> result) throws Exception {
                    ToastUtils.showShortCenter(context, "修改成功");
                }

                @Override
                protected void handleFailure(ResultBean<Object> result) throws Exception {

                }

                @Override
                protected void handleError(Throwable error, boolean isFailure) throws Exception {

                }
            });
        }
    }

    public void schoolShopEnum() {
        // This uses the same query map as the page request and the same threading.
        ApiClient.getInstance().getService().getSchoolShopEnum(getMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<ShopEnumBean>() {
            @Override
            protected void handleSuccess(ResultBean<ShopEnumBean> result) throws Exception {
                // shopEnum is replaced only on success. After a failure, the delivery-time and
                // business-time rows stay inert, because their guards still see null.
                shopEnum = result.getData();
                Log.e("hwd", "---" + Integer.parseInt(shopEnum.getBusinessTime().getOpenTimeHour()) + "-------" + Integer.parseInt(shopEnum.getBusinessTime().getCloseTimeHour()));
            }

            @Override
            protected void handleFailure(ResultBean<ShopEnumBean> result) throws Exception {

            }

            @Override
            protected void handleError(Throwable error, boolean isFailure) throws Exception {

            }
        });
    }

    private void showShopInfo(MyShopBean shopInfo) {
        // Shows the stock log count from the server as a badge anchored to the top start corner of
        // tv_deltail.
        badgeView.bindTarget(tv_deltail).setBadgeNumber(shopInfo.getSchoolShopStockLogCount());
        ImageLoader.loadImage(context, shopInfo.getSchoolShop().getShopLogo(), shop_logo);
        tv_shop_name.setText(shopInfo.getSchoolShop().getShopName());
        tv_order_count.setText(shopInfo.getOrderCount());
        tv_warngoods_count.setText(shopInfo.getSalesMoney());
        tv_sales_money.setText(shopInfo.getProfit());
        tv_untreatedorder_count.setText(shopInfo.getUntreatedOrderCount());
        tv_profit_count.setText(shopInfo.getWarnGoodsCount());
        // Only the exact value REST counts as resting, and any other openType shows as open with
        // the switch checked.
        if (shopInfo.getSchoolShop().getOpenType().equals("REST")) {
            tv_shop_type.setText("休息");
            switchButton.setChecked(false);
        } else {
            tv_shop_type.setText("营业");
            switchButton.setChecked(true);
        }
        // Joins the two times with a hyphen, in the same start-end form the time picker writes
        // when a range is chosen.
        tv_shop_time.setText(shopInfo.getSchoolShop().getOpenTime() + "-" + shopInfo.getSchoolShop().getCloseTime());
        // Only the exact value 0 shows 不支持, and any other invite value shows 支持.
        if ((shopInfo.getSchoolShop().getInvite()).equals("0")) {
            tv_is_myself.setText("不支持");
        } else {
            tv_is_myself.setText("支持");
        }
        tv_send_time.setText(shopInfo.getSchoolShop().getDistributionTime());
    }

    /**
     * Builds and shows a range picker for business hours. Its hour limits are parsed as integers
     * from shopEnum's business time, so the caller must have checked that getBusinessTime is not
     * null.
     */
    private void initBeforeView() {
        // The formatted present moment is passed to the picker as its upper date bound.
        currentTime = DateFormatter.format(System.currentTimeMillis(), true);
        timePicker = new DateRangePicker(this, new DateRangePicker.RangeSelectListener() {
            @Override
            public void onRangeSelected(long start, long end) {
                // Both picked millisecond values are formatted with TimeFormat.formatTime(...,
                // false). These strings are shown on screen and are also the values that get sent.
                String time1 = TimeFormat.formatTime(start, false);
                String time2 = TimeFormat.formatTime(end, false);
                Log.d("hwd", "--" + time1 + "---" + time2);
                tv_shop_time.setText(time1 + "-" + time2);
                // The screen shows the new range first, and then both times go out in one request
                // as openTimeStr and closeTimeStr.
                appUpdateSchoolShop("openTimeStr", time1, "closeTimeStr", time2);
            }
        }, "2018-10-17 00:00", currentTime, Integer.parseInt(shopEnum.getBusinessTime().getOpenTimeHour()), Integer.parseInt(shopEnum.getBusinessTime().getCloseTimeHour()));
        timePicker.setCancelable(true);
        timePicker.setUnitsVisible(true);
        timePicker.setScrollLoop(true);
        timePicker.setShowAnim(true);
        timePicker.showWithMillis(0L);
    }

    @Override
    public void initOnclick() {
        //下拉刷新
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads only the shop page; the enum data is not fetched again.
                appMySchoolShopPage();
            }
        });
        re_is_myself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog(v);
            }
        });
        //配送时间
        re_send_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is null until schoolShopEnum succeeds, so taps before then open
                // nothing.
                if (shopEnum.getDistributionTime() != null) {
                    showBottomDialog1(v);
                }
            }
        });
        //营业时间
        re_shop_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker parses the hour limits from the business time, so it is only built
                // once the enum data has arrived.
                if (shopEnum.getBusinessTime() != null) {
                    initBeforeView();
                }
            }
        });
        //我的仓库调转
        li_my_ware_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each destination screen receives schoolShopID, so navigation is blocked while
                // the id is still empty.
                if (StringUtils.isValid(schoolShopId)) {
                    Intent intent = new Intent(MyShopActivity.this, MyWarehouseActivity.class);
                    intent.putExtra("schoolShopID", schoolShopId);
                    startActivity(intent);
                }
            }
        });
        //退货联系客服
        re_return_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lianxikefu(R.layout.dialog_lianxi);
            }
        });
        //店铺设置跳转
        tv_shop_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isValid(schoolShopId)) {
                    Intent intent = new Intent(MyShopActivity.this, ShopSettingActivity.class);
                    intent.putExtra("pic", shopInfo.getSchoolShop().getShopLogo());
                    intent.putExtra("name", shopInfo.getSchoolShop().getShopName());
                    intent.putExtra("distribFee", shopInfo.getSchoolShop().getDistribFee());
                    intent.putExtra("schoolShopID", schoolShopId);
                    // Started for a result with request code 999, unlike the other screens, which
                    // are started plainly.
                    startActivityForResult(intent, 999);
                }
            }
        });
        //店铺订单跳转
        li_owner_shop_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isValid(schoolShopId)) {
                    Intent intent = new Intent(MyShopActivity.this, OwnerShopOrderActivity.class);
                    intent.putExtra("schoolShopID", schoolShopId);
                    startActivity(intent);
                }
            }
        });
        //订货订单跳转
        re_replenishment_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isValid(schoolShopId)) {
                    Intent intent = new Intent(MyShopActivity.this, ReplenishmentOrderActivity.class);
                    intent.putExtra("schoolShopID", schoolShopId);
                    startActivity(intent);
                }
            }
        });
        //营业休息switch
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends OPEN and unchecked sends REST. On success, the single-key update
                // then rewrites tv_shop_type to match.
                if (isChecked) {
                    appUpdateSchoolShop("openType", "OPEN");
                } else {
                    appUpdateSchoolShop("openType", "REST");
                }
            }
        });
    }

    /**
     * Bottom sheet for whether the shop supports invites. Each button sends its value and closes
     * the sheet at once, without waiting for the server's reply.
     */
    public void showBottomDialog(View view) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_shop_myself)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog holder, View view, int df) {
                        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
                        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
                        tvYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The shown label changes only when this request succeeds, through
                                // the invite branch of the single-key update.
                                appUpdateSchoolShop("invite", "1");
                                holder.dismiss();
                            }
                        });
                        tvNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appUpdateSchoolShop("invite", "0");
                                holder.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(0.95f).setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Bottom sheet that lists the enum's delivery times in a grid, with the current one
     * preselected. Confirm shows the chosen value and sends its key as distributionTime.
     */
    public void showBottomDialog1(View view) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_shop_send_time)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog holder, View view, int df) {
                        distributionTimes = new ArrayList<>();
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                        // The list returned from the enum bean must actually be an ArrayList, or
                        // this cast throws.
                        distributionTimes = (ArrayList<ShopEnumBean.DistributionTimeBean>) shopEnum.getDistributionTime();
                        int selectedPosition = 0;
                        // Matches the shown text against each option's value, and the last match
                        // wins. For example, with values A, B, C and B shown, selectedPosition
                        // becomes 1. With no match it stays 0, so the first option is highlighted.
                        for (int i = 0; i < distributionTimes.size(); i++) {
                            if (tv_send_time.getText().toString().equals(distributionTimes.get(i).getValue())) {
                                selectedPosition = i;
                            }
                        }
                        // confirming without a tap keeps the currently shown delivery time
                        selectedIndex = selectedPosition;
                        // The adapter receives the same start position, so its highlight agrees
                        // with selectedIndex.
                        final DistributionTimeAdapter adapter = new DistributionTimeAdapter(R.layout.item_my_shop_dialog_send_time, distributionTimes, selectedPosition);
                        //RecyclerView 效果设置
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                                // A tap updates the index that Confirm reads and redraws the whole
                                // list, so only the tapped cell is highlighted.
                                selectedIndex = position;
                                adapter.setSelectedPosition(selectedIndex);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
                        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The value text is shown on screen, while the server receives the
                                // matching key.
                                tv_send_time.setText("" + distributionTimes.get(selectedIndex).getValue());
                                appUpdateSchoolShop("distributionTime", distributionTimes.get(selectedIndex).getKey());
                                holder.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f).setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Shows a centered support dialog built from the given layout id. Its tip text and phone
     * number come from the stored app config.
     */
    public void lianxikefu(int id) {
        new SYDialog.Builder(this).setDialogView(id)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.8F)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2F).setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(final IDialog dialog) {
                    }
                })
                .setBuildChildListener(new IDialog.OnBuildListener() {

                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int df) {
                        TextView tvYes = (TextView) dialogView.findViewById(R.id.tv_yes);
                        TextView tv_tip = (TextView) dialogView.findViewById(R.id.tv_tip);
                        TextView tvNo = (TextView) dialogView.findViewById(R.id.tv_no);
                        ImageView ivBack = (ImageView) dialogView.findViewById(R.id.iv_back);
                        // The tip is read from the config map each time the dialog is built.
                        tv_tip.setText(UserPrefs.getConfig().getConfigMap().getKfgzsj());
                        tvYes.setOnClickListener(new View.OnClickListener() {
                            //  拨打电话
                            @Override
                            public void onClick(View view) {
                                // Asks for the phone permission and closes the dialog straight
                                // away. The dial screen or settings screen opens later, from
                                // whichever result comes back.
                                com.yanzhenjie.permission.AndPermission.with(context)
                                        .permission(Manifest.permission.CALL_PHONE)
                                        .onGranted(new com.yanzhenjie.permission.Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                        String phone = UserPrefs.getConfig().getConfigMap().getPhone();
                                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                                        // The config phone number is turned into a tel: URI,
                                                        // and ACTION_DIAL opens the dialer with that number
                                                        // filled in.
                                                        intent.setData(Uri.parse("tel:" + phone));
                                                        startActivity(intent);
                                                    }
                                            })
                                        .onDenied(new com.yanzhenjie.permission.Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                    // When permission is refused, this opens the app's
                                                    // own details page in system settings and shows a
                                                    // long toast saying that calling needs the
                                                    // permission.
                                                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                    Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                                                }
                                            })
                                        .start();
                                dialog.dismiss();
                            }
                        });
                        tvNo.setOnClickListener(new View.OnClickListener() {
                            //  关闭弹窗
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        ivBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop;
    }
}
