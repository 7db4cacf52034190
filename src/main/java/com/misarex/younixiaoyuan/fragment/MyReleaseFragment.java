/*
 * Shows the orders the user has published as a paged, pull-to-refresh list. setupViews builds the
 * adapter and copies the "flag" argument into state; onResume, a swipe or the adapter's load-more
 * request call requestOrders, which encrypts source, uuid, page and state and passes them to
 * postOrders. On the main thread onOrdersLoaded advances pageNumber and replaces or extends the
 * list, and pageNumber with totalPages decides when paging stops. A tapped unpaid order opens the
 * confirm screen, any other the details screen, and rows also style a published state and show the
 * time since publishing.
 */
package com.misarex.younixiaoyuan.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.OrderConfirmActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.MyOrderListBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Create it through newInstance; setupViews reads the "flag" argument and fails if none were set.
 */
public class MyReleaseFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private GridLayoutManager layoutManager;
    /**
     * Built in setupViews; setListeners and the response handlers use it afterwards.
     */
    ReleaseOrderAdapter orderAdapter;
    /**
     * Page to request next: set to 1 on refresh and raised only after a successful response, so a
     * failed load asks for the same page again.
     */
    private int pageNumber = 1;
    Handler handler = new Handler();

    /**
     * Server page count from the last success; while it is 0, a load-more request ends the list at
     * once.
     */
    private int totalPages;

    /**
     * The adapter starts on this list; a refreshing success replaces it with a new list, while
     * onOrdersLoaded feeds the adapter the response list.
     */
    private List<MyOrderListBean.OrderListBean> orders = new ArrayList<>();//数据源

    //fragment的判别标志
    private int state = 0;

    private long endTime;
    private long startTime;
    private long refreshIntervalSeconds = 30L;
    private Timer timer;
    private TimerTask timerTask;
    private long elapsedSeconds = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myrelease;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupViews(View view) {
        // A one-column grid in vertical orientation lays the rows out as a simple list, with the
        // empty view shown when there are no items.
        orderAdapter = new ReleaseOrderAdapter(R.layout.item_school_order, orders);
        orderAdapter.setEmptyView(createEmptyView());
        layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(orderAdapter);

        // The "flag" value set by newInstance becomes the state sent in every requestOrders body.
        Bundle bundle = getArguments();
        state = bundle.getInt("flag");
    }

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
    }

    /**
     * Puts currentPosition under "flag", which setupViews reads back into state.
     */
    public static MyReleaseFragment newInstance(int currentPosition) {
        MyReleaseFragment f = new MyReleaseFragment();
        Bundle b = new Bundle();
        b.putInt("flag", currentPosition);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume on every resume, so page 1 is always reloaded when the
        // fragment returns.
        requestOrders(true);//进行刷新订单列表
        super.onResume();
    }

    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrders(true);
            }
        });

        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called by the adapter for the next page; requestOrders posts it or ends the list
                // once pageNumber passes totalPages.
                requestOrders(false);
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An unpaid order opens OrderConfirmActivity instead of the details screen. The
                // state text must equal "未支付" exactly, getState() must not be null, and getData() must
                // return an ArrayList for the cast.
                if (((MyOrderListBean.OrderListBean) ((ArrayList) adapter.getData()).get(position)).getState().equals("未支付")) {
                    // This branch starts the activity with startActivity, the other with
                    // startIntent; both pass the order id as a String.
                    Intent intent = new Intent(context, OrderConfirmActivity.class);
                    intent.putExtra("orderID", "" + ((MyOrderListBean.OrderListBean) ((ArrayList) adapter.getData()).get(position)).getOrderID());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("orderID", "" + ((MyOrderListBean.OrderListBean) ((ArrayList) adapter.getData()).get(position)).getOrderID());
                    startIntent(intent);
                }
            }
        });

    }

    /**
     * 加载加密方式的数据
     *
     * @param refresh
     */
    public void requestOrders(final boolean refresh) {

        // Refresh starts again from page 1 and turns load-more off while that page loads.
        if (refresh) {
            pageNumber = 1;
            if (orderAdapter != null) {
                orderAdapter.setEnableLoadMore(false);
            }
        } else {
            // Example: totalPages 2 and pages 1 and 2 loaded leave pageNumber at 3, so the request
            // is skipped and loadMoreEnd(false) is posted for 500 ms later.
            if (pageNumber > totalPages) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderAdapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }

        // Plain body with source, uuid, page and state, each as a string.
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("pageNumber", "" + pageNumber);
        map.put("state", "" + state);

        // The JSON is AES-encrypted into "data" beside "encipher" = "1"; if encryption throws, the
        // stack trace is printed and the map is posted without "data".
        String json = new Gson().toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        postOrders(params, refresh);
    }

    /**
     * 不带状态参数的数据
     *
     * @param refresh
     */
    public void requestOrdersBasic(final boolean refresh) {

        // Same paging logic as requestOrders, but the body has no state and goes to
        // postOrdersBasic.
        if (refresh) {
            pageNumber = 1;
            if (orderAdapter != null) {
                orderAdapter.setEnableLoadMore(false);
            }
        } else {
            if (pageNumber > totalPages) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderAdapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("pageNumber", "" + pageNumber);

        String json = new Gson().toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        postOrdersBasic(params, refresh);
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so the handlers below may
     * update views directly.
     */
    public void postOrders(Map<String, String> map, final boolean refresh) {
        ApiClient.getInstance().getService().getMyReleaseOrders(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<MyOrderListBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<MyOrderListBean> bean) throws Exception {
                        // With no adapter the response is ignored and swipe_refresh keeps
                        // spinning.
                        if (orderAdapter != null) {

                            if (refresh) {
                                orders = new ArrayList<MyOrderListBean.OrderListBean>();
                                orders.addAll(bean.getData().getOrderList());
                            } else {
                                orders.addAll(bean.getData().getOrderList());
                            }
                            // Every success, refresh or load more, overwrites totalPages with the
                            // server's page sum.
                            totalPages = bean.getData().getPageSum();
                            onOrdersLoaded(refresh, bean.getData().getOrderList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    // Failure and error both stop the spinner; only load more calls loadMoreFail,
                    // and since pageNumber was not raised the retry fetches the same page.
                    @Override
                    protected void handleFailure(ResultBean<MyOrderListBean> bean) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh) {
                            orderAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh) {
                            orderAdapter.loadMoreFail();
                        }
                    }

                });

    }

    /**
     * Mirrors postOrders for the getMyReleaseOrdersBasic service call used by requestOrdersBasic.
     */
    public void postOrdersBasic(Map<String, String> map, final boolean refresh) {
        ApiClient.getInstance().getService().getMyReleaseOrdersBasic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<MyOrderListBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<MyOrderListBean> bean) throws Exception {
                        if (orderAdapter != null) {

                            if (refresh) {
                                orders = new ArrayList<MyOrderListBean.OrderListBean>();
                                orders.addAll(bean.getData().getOrderList());
                            } else {
                                orders.addAll(bean.getData().getOrderList());
                            }
                            totalPages = bean.getData().getPageSum();
                            onOrdersLoaded(refresh, bean.getData().getOrderList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<MyOrderListBean> bean) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh) {
                            orderAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh) {
                            orderAdapter.loadMoreFail();
                        }
                    }

                });

    }

    /**
     * pageNumber rises after every success, even with no items; a refresh then replaces the
     * adapter data and a load more appends only a non-empty list.
     */
    private void onOrdersLoaded(boolean refresh, List<MyOrderListBean.OrderListBean> list) {

        pageNumber = pageNumber + 1;

        // A null list is treated as 0 items: nothing is appended and loading ends.
        int length = list == null ? 0 : list.size();

        if (refresh) {
            orderAdapter.setNewData(list);
        } else {
            if (length > 0) {
                orderAdapter.addData(list);
            }
        }

        // A page under 10 items takes the same d path as running past totalPages, with refresh
        // passed through. Example: 4 items give loadMoreEnd(refresh), 10 give loadMoreComplete().
        if (length < 10) {
            orderAdapter.loadMoreEnd(refresh);
        } else {
            orderAdapter.loadMoreComplete();
        }

    }

    /**
     * Binds one recycled item_school_order row per order; anything a branch leaves unset keeps the
     * row's earlier value.
     */
    public class ReleaseOrderAdapter extends BaseQuickAdapter<MyOrderListBean.OrderListBean, BaseViewHolder> {

        public ReleaseOrderAdapter(int layoutResId, @Nullable List<MyOrderListBean.OrderListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyOrderListBean.OrderListBean bean) {
            holder.setText(R.id.school_name, bean.getSchoolName());
            holder.setText(R.id.tv_name, bean.getUsername());
            ImageLoader.loadImage(context, bean.getHead(), (ImageView) holder.getView(R.id.my_head));
            // Sex is matched as a string, "1" for the man icon and "0" for the woman icon; other
            // values, null among them, leave the icon unchanged.
            if ("1".equals(bean.getUserSex())) {
                holder.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
            } else if ("0".equals(bean.getUserSex())) {
                holder.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
            }
            holder.setText(R.id.tv_distributionTime, bean.getDistributionTime());
            holder.setText(R.id.tv_content, bean.getContent());
            // getState() must be non-null. Each of the five known states sets the background and
            // text colour of ronned_order; other states keep the earlier styling, and the text is
            // always the raw state.
            if (bean.getState().equals("未支付")) {
                holder.setBackgroundRes(R.id.ronned_order, R.drawable.button_nopress);//背景
                holder.setTextColor(R.id.ronned_order, UiUtils.getColor2(R.color.white));
            } else if (bean.getState().equals("未接单")) {
                holder.setBackgroundColor(R.id.ronned_order, UiUtils.getColor2(R.color.white));
                holder.setTextColor(R.id.ronned_order, UiUtils.getColor2(R.color.color_status_my));
            } else if (bean.getState().equals("已接单")) {
                holder.setTextColor(R.id.ronned_order, UiUtils.getColor2(R.color.color_order1));
                holder.setBackgroundColor(R.id.ronned_order, UiUtils.getColor2(R.color.white));
            } else if (bean.getState().equals("取消中")) {
                holder.setBackgroundColor(R.id.ronned_order, UiUtils.getColor2(R.color.white));
                holder.setTextColor(R.id.ronned_order, UiUtils.getColor2(R.color.color_order2));
            } else if (bean.getState().equals("已发布")) {
                holder.setBackgroundColor(R.id.ronned_order, UiUtils.getColor2(R.color.white));
                holder.setTextColor(R.id.ronned_order, UiUtils.getColor2(R.color.color_status_my));
            }
            holder.setText(R.id.ronned_order, bean.getState());//设置按钮文本
            // Shows the payment money and writes getTimeDfference into send_time, which this list
            // leaves visible.
            holder.setText(R.id.tv_paymentMoney, bean.getPaymentMoney());
            holder.setText(R.id.send_time, bean.getTimeDfference());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler's pending callbacks so a delayed loadMoreEnd does not run after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
