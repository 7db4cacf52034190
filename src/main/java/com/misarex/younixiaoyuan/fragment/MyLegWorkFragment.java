/*
 * Shows the user's own errand orders as a paged, pull-to-refresh list. setupViews builds the
 * adapter and copies the "flag" argument into state. onResume, a swipe or the adapter's load-more
 * request then calls requestOrders, which packs source, uuid, page and state into JSON,
 * AES-encrypts it and hands it to postOrders. Results arrive on the main thread, where
 * onOrdersLoaded advances pageNumber and either replaces or extends the adapter's data. pageNumber
 * and totalPages are shared by every request path and decide when paging stops; handler delays the
 * end signal and is cleared in onDestroy.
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

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Must be built through newInstance, because setupViews reads the "flag" argument without a null
 * check.
 */
public class MyLegWorkFragment extends BaseFragment {


    /**
     * Filled by the view binder from fragment_my_legwork and set back to null on unbind.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * A grid of one column, so rows stack as a plain vertical list.
     */
    private GridLayoutManager layoutManager;
    LegWorkOrderAdapter orderAdapter;
    /**
     * Next page to ask for: reset to 1 on refresh and advanced only by onOrdersLoaded after a
     * success, so a failed load retries the same page.
     */
    private int pageNumber = 1;
    /**
     * Carries the delayed loadMoreEnd call; its pending callbacks are removed in onDestroy.
     */
    Handler handler = new Handler();

    /**
     * Page count from the last successful response. It is 0 until then, so a load-more request
     * before any success ends the list without a network call.
     */
    private int totalPages;

    /**
     * Given to the adapter at setup; a refreshing success swaps in a new list, while the adapter
     * itself receives each response list through onOrdersLoaded.
     */
    private List<MyOrderListBean.OrderListBean> orders = new ArrayList<>();//数据源

    //fragment的判别标志
    private int state = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_legwork;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupViews(View view) {
        // The adapter starts on the orders list and falls back to the empty view when it holds no
        // items.
        orderAdapter = new LegWorkOrderAdapter(R.layout.item_school_order, orders);
        orderAdapter.setEmptyView(createEmptyView());
        layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(orderAdapter);

        // The flag stored by newInstance becomes the state value sent with every requestOrders
        // call.
        Bundle bundle = getArguments();
        state = bundle.getInt("flag");
    }

    /**
     * Inflated with a null parent, so it is not attached here; the adapter places it.
     */
    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
    }

    /**
     * Stores currentPosition under "flag", the key setupViews reads, so the caller's position
     * becomes the state in each request.
     */
    public static MyLegWorkFragment newInstance(int currentPosition) {
        MyLegWorkFragment f = new MyLegWorkFragment();
        Bundle b = new Bundle();
        b.putInt("flag", currentPosition);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onResume() {
        // Every resume, the first included, reloads page 1; orderAdapter already exists because
        // setupViews has run by then.
        requestOrders(true);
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
                // Asks for the next page; requestOrders either posts it or, past the last page,
                // ends the list.
                requestOrders(false);
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // The cast requires getData() to return an ArrayList. The order ID is passed as a String
                // whatever its type.
                intent.putExtra("orderID", "" + ((MyOrderListBean.OrderListBean) ((ArrayList) adapter.getData()).get(position)).getOrderID());
                startIntent(intent);
            }
        });

    }

    /**
     * 加载加密方式的数据
     *
     * @param refresh
     */
    public void requestOrders(final boolean refresh) {//获取我的校园代跑单

        // A refresh restarts at page 1 and switches load-more off while that page is fetched.
        if (refresh) {
            pageNumber = 1;
            if (orderAdapter != null) {
                orderAdapter.setEnableLoadMore(false);
            }
        } else {
            // Example: with totalPages 3, after pages 1 to 3 succeed pageNumber is 4, so no
            // request is sent and loadMoreEnd(false) runs 500 ms later through handler.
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

        // Request body before encryption: source, uuid, page and state, all as strings.
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("pageNumber", "" + pageNumber);
        map.put("state", "" + state);

        // The JSON goes into "data" in encrypted form, next to "encipher" set to "1". If
        // encryption throws, only the stack trace is printed and the request is still posted
        // without "data".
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
    public void requestOrdersBasic(final boolean refresh) {//获取我的校园代跑单

        // Same paging checks as requestOrders; the body only leaves out state, and it is posted
        // through postOrdersBasic.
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
     * The request runs on the io scheduler and its result is observed on the main thread, where
     * the callback handlers update the adapter and swipe_refresh.
     */
    public void postOrders(Map<String, String> map, final boolean refresh) {
        ApiClient.getInstance().getService().getMyLegWorkOrders(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<MyOrderListBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<MyOrderListBean> bean) throws Exception {
                        // When orderAdapter is null the whole response is dropped and the spinner
                        // is left as it is.
                        if (orderAdapter != null) {

                            if (refresh) {
                                orders = new ArrayList<MyOrderListBean.OrderListBean>();
                                orders.addAll(bean.getData().getOrderList());
                            } else {
                                orders.addAll(bean.getData().getOrderList());
                            }
                            // Refreshed on every success, refresh or load more, from the server's
                            // page sum.
                            totalPages = bean.getData().getPageSum();
                            onOrdersLoaded(refresh, bean.getData().getOrderList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<MyOrderListBean> bean) throws Exception {
                        // Failure and error are handled alike: the spinner stops and only a
                        // load-more request marks loading as failed; pageNumber is unchanged, so
                        // the next try asks for the same page.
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
     * Same flow as postOrders, against the getMyLegWorkOrdersBasic service call that
     * requestOrdersBasic feeds.
     */
    public void postOrdersBasic(Map<String, String> map, final boolean refresh) {
        ApiClient.getInstance().getService().getMyLegWorkOrdersBasic(map)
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
     * Runs after each success: pageNumber goes up even for an empty page, then a refresh replaces
     * the adapter data and a load more appends a non-empty page.
     */
    private void onOrdersLoaded(boolean refresh, List<MyOrderListBean.OrderListBean> list) {

        pageNumber = pageNumber + 1;

        // A null list counts as 0 items, so nothing is appended and the check below ends loading.
        int length = list == null ? 0 : list.size();

        if (refresh) {
            orderAdapter.setNewData(list);
        } else {
            if (length > 0) {
                orderAdapter.addData(list);
            }
        }

        // A page under 10 items takes the same d call that requestOrders makes once pageNumber
        // passes totalPages, with refresh passed through. Example: 7 items give loadMoreEnd(refresh), 10
        // items give loadMoreComplete().
        if (length < 10) {
            orderAdapter.loadMoreEnd(refresh);
        } else {
            orderAdapter.loadMoreComplete();
        }

    }

    /**
     * Fills one recycled item_school_order row per order; fields that a branch below does not set
     * keep what the row held before.
     */
    public class LegWorkOrderAdapter extends BaseQuickAdapter<MyOrderListBean.OrderListBean, BaseViewHolder> {

        public LegWorkOrderAdapter(int layoutResId, @Nullable List<MyOrderListBean.OrderListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyOrderListBean.OrderListBean bean) {
            holder.setText(R.id.school_name, bean.getSchoolName());
            holder.setText(R.id.tv_name, bean.getUsername());
            ImageLoader.loadImage(context, bean.getHead(), (ImageView) holder.getView(R.id.my_head));
            // Sex is compared as a string: "1" picks the man icon, "0" the woman icon, and any
            // other value, null included, sets no icon.
            if ("1".equals(bean.getUserSex())) {
                holder.setImageResource(R.id.iv_my_sex, R.mipmap.home_man);
            } else if ("0".equals(bean.getUserSex())) {
                holder.setImageResource(R.id.iv_my_sex, R.mipmap.home_woman);
            }
            holder.setText(R.id.tv_distributionTime, bean.getDistributionTime());
            holder.setText(R.id.tv_content, bean.getContent());
            // getState() must not be null here. Each of the four known states gets its own
            // background and text colour on ronned_order; the label is set to the raw state text
            // below in all cases.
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
            }
            holder.setText(R.id.ronned_order, bean.getState());//设置按钮文本
            // This list shows the run money in the payment field and hides send_time.
            holder.setText(R.id.tv_paymentMoney, bean.getRunMoney());

            holder.setVisible(R.id.send_time, false);//不显示发布时间
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback keeps a delayed loadMoreEnd from reaching the adapter
        // after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
