/*
 * Lists the coupons the server offers for either a shopping order or a plain payment, splits them
 * into usable and unusable rows, and returns a tapped usable coupon to the caller. init reads the
 * request extras, initView attaches CouponListAdapter to a single-column list, and initData calls
 * appOrderCouponList. That method sends the encrypted request and tags each returned coupon with
 * an item type before handing the list to the adapter. A tapped usable row finishes the activity
 * with RESULT_COUPON, the coupon's amount and its id; an unusable row can expand a nested list of
 * reasons.
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.NewCouponBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.google.gson.Gson;
import com.misarex.younixiaoyuan.utils.AesCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCouponActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Callers recognise a chosen coupon by RESULT_COUPON, which is set in the usable row's click
     * handler.
     */
    public static final int REQUEST_COUPON = 701;
    public static final int RESULT_COUPON = 702;
    private SelectCouponActivity.CouponListAdapter couponAdapter;

    /**
     * Selects the request shape in appOrderCouponList. It is dereferenced there, so the "type"
     * extra must be present.
     */
    private String type;
    private String orderID;
    private String deliveryWay;
    /**
     * Read from the extra key "isBuyVwip", so callers must use that exact key; it is sent to the
     * server under "isBuyVip".
     */
    private String isBuyVip;
    private String payment;
    /**
     * Reassigned each time an unusable row with reasons is bound. Each nested RecyclerView keeps
     * its own adapter, so this field only ever holds the most recent one.
     */
    private SelectCouponActivity.WhyAdapter whyAdapter;
    /**
     * A single flag for the whole activity: 0 means collapsed and 1 means expanded. A tap on any
     * row's reason header flips it and shows or hides that row's list to match.
     */
    private int whyExpanded = 0;

    private ArrayList<NewCouponBean.CouponListBean> coupons = new ArrayList<>();

    @Override
    public void init() {
        type = getIntent().getStringExtra("type");
        orderID = getIntent().getStringExtra("orderID");
        deliveryWay = getIntent().getStringExtra("deliveryWay");
        isBuyVip = getIntent().getStringExtra("isBuyVwip");
        payment = getIntent().getStringExtra("payment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("优惠券");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        couponAdapter = new CouponListAdapter(coupons);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(couponAdapter);

    }

    @Override
    public void initData() {
        appOrderCouponList();
    }


    public void appOrderCouponList() {

        Map map = new HashMap();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("type", type);
        // For "shopingOrder" the request carries orderID, deliveryWay and isBuyVip; every other
        // type sends only payment. A null type throws NullPointerException on this line.
        if (type.equals("shopingOrder")) {
            map.put("orderID", orderID);
            map.put("deliveryWay", deliveryWay);
            map.put("isBuyVip", isBuyVip);
        } else {
            map.put("payment", payment);
        }
        // Despite its name, this variable holds the whole JSON request body, which is then
        // encrypted into "data" alongside "encipher" = "1".
        String uuid = new Gson().toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("encipher",
                "1");
        try {
            // If encryption throws, the exception is only printed and the request is sent without
            // "data".
            params.put("data", AesCrypto.encrypt(uuid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and the callbacks run on the main thread. Errors
        // and failures are ignored, so the list stays as it was.
        ApiClient.getInstance().getService().appOrderCouponList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<NewCouponBean>() {
            @Override
            protected void handleSuccess(ResultBean<NewCouponBean> bean) throws Exception {
                // isTrue "1" maps to item type 0 and any other value maps to 1. These numbers must
                // match the ITEM_TYPE constants registered in CouponListAdapter, because convert
                // tests getItemViewType() against 0.
                for (int i = 0; i < bean.getData().getCouponList().size(); i++) {
                    if (bean.getData().getCouponList().get(i).getIsTrue().equals("1")) {
                        bean.getData().getCouponList().get(i).setItemType(0);
                    } else {
                        bean.getData().getCouponList().get(i).setItemType(1);

                    }
                }
                // The cast needs the list to be an ArrayList at runtime; Gson deserializes List
                // fields as ArrayList by default.
                coupons = (ArrayList<NewCouponBean.CouponListBean>) bean.getData().getCouponList();
                couponAdapter.setNewData(coupons);
            }

            @Override
            protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<NewCouponBean> bean) throws Exception {

            }
        });

    }


    /**
     * A multi-type adapter: each coupon's item type, set in appOrderCouponList, selects its
     * layout. convert fills in the shared fields and then either makes a row clickable or sets up
     * its reason list.
     */
    public class CouponListAdapter extends BaseMultiItemQuickAdapter<NewCouponBean.CouponListBean, BaseViewHolder> {


        public CouponListAdapter(List<NewCouponBean.CouponListBean> data) {
            super(data);
            // Usable coupons inflate item_coupon_select, and unusable ones inflate
            // item_coupon_select_unuser.
            addItemType(NewCouponBean.CouponListBean.ITEM_TYPE_USER, R.layout.item_coupon_select);
            addItemType(NewCouponBean.CouponListBean.ITEM_TYPE_UNUSER, R.layout.item_coupon_select_unuser);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewCouponBean.CouponListBean item) {

            helper.setText(R.id.tv_money, item.getMoney());
            helper.setText(R.id.tv_minMoney, "满" + item.getMinMoney() + "元可用");
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_time, "结束时间 ：" + item.getEndTime());
            helper.setText(R.id.tv_remark, item.getRemark());
            // Both branches set the VIP badge's visibility, so a recycled row is always reset.
            if (item.getCouponType().equals("VIP")) {
                helper.setVisible(R.id.iv_vip, true);

            } else {
                helper.setVisible(R.id.iv_vip, false);
            }


            // Type 0 is a usable coupon: its money and title are highlighted, and a tap on li_item
            // returns the coupon.
            if (helper.getItemViewType() == 0) {
                helper.setTextColor(R.id.tv_money, UiUtils.getColor2(R.color.red1));
                helper.setTextColor(R.id.tv_title, UiUtils.getColor2(R.color.date_picker_text_dark));


                helper.getView(R.id.li_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The result reuses the starting intent, so the caller's original extras
                        // come back along with couponPrice and couponID.
                        Intent intent = getIntent();
                        intent.putExtra("couponPrice", item.getMoney());
                        // Appending "" sends the entity id as a String extra, whatever type
                        // getEntityID returns.
                        intent.putExtra("couponID", item.getEntityID() + "");
                        setResult(RESULT_COUPON, intent);
                        finish();
                    }
                });

            } else {
                // Unusable rows hold a nested RecyclerView that lists the reasons from getWhyList.
                // It starts hidden and is toggled by tapping re_why.
                final RecyclerView view = helper.getView(R.id.recycler_view);

                helper.setTextColor(R.id.tv_money, UiUtils.getColor2(R.color.color_status_5));
                helper.setTextColor(R.id.tv_title, UiUtils.getColor2(R.color.color_status_5));

                if (item.getWhyList().size() > 0) {
                    view.setVisibility(View.GONE);


                    // A fresh WhyAdapter and layout manager are created on every bind, so a
                    // recycled row shows the reasons of its current item.
                    whyAdapter = new WhyAdapter(R.layout.item_unuser, item.getWhyList());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    view.setLayoutManager(gridLayoutManager);
                    view.setAdapter(whyAdapter);
                    helper.getView(R.id.re_why).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clicked) {
                            // Whether the list shows or hides depends on the shared whyExpanded
                            // flag, not on this row's current visibility.
                            if (whyExpanded == 0) {
                                view.setVisibility(View.VISIBLE);

                                whyExpanded = 1;
                            } else {
                                view.setVisibility(View.GONE);

                                whyExpanded = 0;

                            }
                        }
                    });

                } else {
                    // With no reasons, the list stays hidden and re_why gets no click listener
                    // from this bind.
                    view.setVisibility(View.GONE);


                }
            }

        }
    }


    /**
     * Shows each reason string as one line of text in item_unuser.
     */
    class WhyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public WhyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv, item);
        }
    }

}
