/*
 * Shows the coupons the server returns for a payment amount and hands the coupon the user taps
 * back to the caller. init reads the payment extra. initView sets up the title bar and a
 * single-column list backed by CouponAdapter. initData builds an encrypted request, and
 * appOrderCoupon loads its result into the adapter. initOnclick writes the tapped coupon's amount,
 * minimum and id into the launching intent and finishes with RESULT_COUPON.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CouponBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeclectCouponActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;


    /**
     * Created in initView; initOnclick dereferences it, so initView must run before initOnclick.
     */
    private CouponAdapter adapter;
    /**
     * Taken from the "payment" extra and sent unchanged in the request, null included if the extra
     * is absent.
     */
    private String payment;
    /**
     * RESULT_COUPON is the code set when a coupon is chosen, so a caller must compare against it
     * rather than RESULT_OK.
     */
    public static final int REQUEST_COUPON = 701;
    public static final int RESULT_COUPON = 702;

    /**
     * Handed to the adapter at construction; appOrderCoupon later points it at the list the server
     * returned.
     */
    private List<CouponBean.CouponList> coupons = new ArrayList<>();

    @Override
    public void init() {
        payment = getIntent().getStringExtra("payment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seclect_coupon;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("优惠券");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));


        adapter = new CouponAdapter(R.layout.item_coupon_usable, coupons);

        // A GridLayoutManager with a span count of 1 lays the items out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // The request fields are serialized to JSON, encrypted by AesCrypto and sent as the "data"
        // parameter, with "encipher" set to "1". If encryption throws, the exception is only
        // printed and the request goes out without "data".
        Map map = new HashMap();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("payment", payment);
        String mapJson = new Gson().toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("encipher",
                "1");
        try {
            params.put("data", AesCrypto.encrypt(mapJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appOrderCoupon(params);
    }

    @Override
    public void initOnclick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getIntent returns the intent that started this activity, so the result carries
                // the caller's original extras plus the three coupon fields.
                Intent intent = getIntent();
                // adapter.getData() is cast to ArrayList, and each of the three lines reads the
                // item at the tapped position.
                intent.putExtra("couponPrice", ((CouponBean.CouponList) ((ArrayList) adapter.getData()).get(position)).getMoney());
                intent.putExtra("minMoney", ((CouponBean.CouponList) ((ArrayList) adapter.getData()).get(position)).getMinMoney());
                intent.putExtra("couponID", ((CouponBean.CouponList) ((ArrayList) adapter.getData()).get(position)).getEntityID());
                setResult(RESULT_COUPON, intent);
                finish();
            }
        });
    }

    public void appOrderCoupon(Map<String, String> params) {
        // The call runs on the io scheduler and delivers its result on the main thread, so the
        // callbacks can touch the adapter directly. Errors and failures are ignored, which leaves
        // the list as it was.
        ApiClient.getInstance().getService().appOrderCoupon(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<CouponBean>() {
            @Override
            protected void handleSuccess(ResultBean<CouponBean> bean) throws Exception {
                // setNewData replaces the adapter's list with the server's list, and the field is
                // then pointed at that same list.
                adapter.setNewData(bean.getData().getCouponList());
                coupons = bean.getData().getCouponList();
            }

            @Override
            protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<CouponBean> bean) throws Exception {


            }
        });

    }


    /**
     * Binds one CouponList entry into item_coupon_usable: amount, minimum-spend label, title,
     * validity range, allowed weekdays, business type, a status badge, and a colour scheme chosen
     * by isTrue.
     */
    public class CouponAdapter extends BaseQuickAdapter<CouponBean.CouponList, BaseViewHolder> {

        public CouponAdapter(int layoutResId, @Nullable List<CouponBean.CouponList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponBean.CouponList item) {
            helper.setText(R.id.tv_coupon_money, item.getMoney());
            helper.setText(R.id.tv_minMoney, "满" + item.getMinMoney() + "元可用");
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_start_endTime, item.getStarTime() + "至" + item.getEndTime());
            StringBuffer stringBuffer = new StringBuffer();
            String day = "";

            // The labels run Monday through Sunday, so getUseWeek is read as a list of flags in
            // which index 0 is Monday.
            ArrayList<String> weekMums = new ArrayList<>();
            weekMums.add("周一");
            weekMums.add("周二");
            weekMums.add("周三");
            weekMums.add("周四");
            weekMums.add("周五");
            weekMums.add("周六");
            weekMums.add("周日");
            // Each "1" flag appends that day's label followed by a comma. For example, flags
            // "1","0","1" give the Monday and Wednesday labels, each with a trailing comma. The
            // loop expects at most seven flags; an eighth would make weekMums.get throw.
            for (int i = 0; i < item.getUseWeek().size(); i++) {
                if (item.getUseWeek().get(i).equals("1")) {
                    day = weekMums.get(i);
                    stringBuffer.append(day + ",");
                }
            }
            helper.setText(R.id.tv_date, "仅限" + stringBuffer + "可以使用");
            helper.setText(R.id.tv_type_coupon, "业务条件：" + item.getTypeMsg());
            // Status OK shows the VIP icon and hides the status badge. Any other status shows the
            // badge and hides the VIP icon. USE and OVER each pick a badge image; any other value
            // keeps whatever image the recycled row already had.
            if (!item.getStatus().equals("OK")) {
                helper.setVisible(R.id.iv_status, true);
                helper.setVisible(R.id.iv_vip, false);
                if (item.getStatus().equals("USE")) {
                    helper.setImageResource(R.id.iv_status, R.mipmap.coupon_use);
                } else if (item.getStatus().equals("OVER")) {
                    helper.setImageResource(R.id.iv_status, R.mipmap.coupon_over);
                }
            } else {
                helper.setVisible(R.id.iv_vip, true);
                helper.setVisible(R.id.iv_status, false);

            }//可用
            // isTrue "1" selects the red left background and highlight colours; any other value
            // selects the gray background and muted colours. Both branches set the same three text
            // views, so a recycled row does not keep its previous scheme.
            if (item.getIsTrue().equals("1")) {
                helper.setBackgroundRes(R.id.re_left, R.mipmap.coupon_background_red_left);
                helper.setTextColor(R.id.tv_user, UiUtils.getColor2(R.color.color_status_my));
                helper.setTextColor(R.id.tv_coupon_money, UiUtils.getColor2(R.color.color_status_my));
                helper.setTextColor(R.id.tv_minMoney, UiUtils.getColor2(R.color.color_reol));

            } else {


                helper.setBackgroundRes(R.id.re_left, R.mipmap.coupon_background_gray_left);
                helper.setTextColor(R.id.tv_coupon_money, UiUtils.getColor2(R.color.color_coupon_no));
                helper.setTextColor(R.id.tv_minMoney, UiUtils.getColor2(R.color.color_coupon_no1));
                helper.setTextColor(R.id.tv_user, UiUtils.getColor2(R.color.color_coupon_no1));


            }
        }
    }


}
