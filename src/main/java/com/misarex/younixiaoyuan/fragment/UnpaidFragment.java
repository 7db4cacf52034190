/*
 * Shows one paged list of shop stock orders filtered by an order type, with pull-to-refresh,
 * load-more and tap-through to a detail screen. newInstance stores the type and shop id as
 * arguments, setupViews reads them and wires a one-column grid to a ShopStockAdapter, and loadData
 * starts a refresh. requestData builds the filter, encrypts it and hands it to requestOrders,
 * whose callbacks pass each page to onOrdersLoaded or onOrdersFailed. pageNumber, totalPages and
 * orders change only on a successful response, apart from pageNumber going back to 1 when a
 * refresh starts.
 */
package com.misarex.younixiaoyuan.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.ShopOrderDetail;
import com.misarex.younixiaoyuan.adapter.ShopStockAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ListShopStockBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnpaidFragment extends BaseFragment {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private ShopStockAdapter ordersAdapter;
    /**
     * Mirrors the adapter's rows, so the item click listener can look up an entity ID by adapter
     * position.
     */
    private List<ListShopStockBean.ListBean> orders = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is bumped only in onOrdersLoaded.
     */
    private int pageNumber = 1;  //翻页
    /**
     * Page count from the last successful response; it is 0 until one arrives, so a load-more
     * before any success stops at once.
     */
    private int totalPages;
    Handler handler = new Handler();
    private String orderType;
    private String schoolShopId = "";

    /**
     * Packs the order type and shop id into the arguments that setupViews reads; fragment
     * arguments are kept when the fragment is re-created.
     */
    public static UnpaidFragment newInstance(String args, String schoolShopId) {
        UnpaidFragment fragment = new UnpaidFragment();
        Bundle b = new Bundle();
        b.putString("type", args);
        b.putString("schoolShopID", schoolShopId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void setupViews(View root) {
        Bundle b = getArguments();
        if (b != null) {
            orderType = b.getString("type");
            schoolShopId = b.getString("schoolShopID");
        }
        // The adapter takes orderType, so the arguments must be read before it is built.
        ordersAdapter = new ShopStockAdapter(R.layout.item_shop_order, orders, orderType);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 1);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mGridLayoutManager);
        recycler_view.setAdapter(ordersAdapter);
    }

    @Override
    public void loadData() {
        requestData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unpaid;
    }

    public void requestData(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            if (ordersAdapter != null) {
                // Load-more is switched off during a refresh, so a scroll cannot start a later
                // page while page 1 is reloading.
                ordersAdapter.setEnableLoadMore(false);
            }
        } else {
            // Past the last page nothing is fetched and loadMoreEnd(false) is posted after 500 ms. For
            // example, with totalPages 3, pageNumber is 4 after page 3 loads.
            if (pageNumber > totalPages) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ordersAdapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }
        // These plain parameters are serialized by Gson and sent only as encrypted "data",
        // alongside "encipher" "1".
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("pageNumber", pageNumber + "");
        // Each type adds its own status keys: "0" unpaid only, "1" paid, untreated and unreceived,
        // "2" paid, processed and unreceived, "3" paid and received; any other value sends no
        // status filter.
        if (orderType.equals("0")) {
            map.put("payStatus", "PAY_UNPAID");
        } else if (orderType.equals("1")) {
            map.put("payStatus", "PAY_MENTED");
            map.put("dealStatus", "DEAL_UNTREATED");
            map.put("receivStatus", "RECEIV_UNRECEIVED");
        } else if (orderType.equals("2")) {
            map.put("payStatus", "PAY_MENTED");
            map.put("dealStatus", "DEAL_PROCESSED");
            map.put("receivStatus", "RECEIV_UNRECEIVED");
        } else if (orderType.equals("3")) {
            map.put("payStatus", "PAY_MENTED");
            map.put("receivStatus", "RECEIV_RECEIVED");
        }
        String temp = new Gson().toJson(map);
        Map<String, String> map2 = new HashMap<>();
        map2.put("encipher", "1");
        // If encryption throws, the trace is printed and the request still goes out carrying only
        // encipher.
        try {
            map2.put("data", AesCrypto.encrypt(temp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestOrders(map2, isRefresh);
    }

    /**
     * Runs the call on an IO thread and delivers the callbacks on the main thread, where the views
     * may be touched.
     */
    public void requestOrders(Map<String, String> map, final boolean isRefresh) {
        ApiClient.getInstance()
                .getService()
                .listShopStock(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ListShopStockBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ListShopStockBean> resultBean) throws Exception {
                        // ordersAdapter is only assigned in setupViews; while it is null the
                        // response is dropped.
                        if (ordersAdapter != null) {
                            if (isRefresh) {
                                // A refresh replaces orders with a fresh copy of page 1, so rows
                                // from earlier pages can no longer be reached by position.
                                orders = new ArrayList<>();
                                orders.addAll(resultBean.getData().getList());
                            } else {
                                orders.addAll(resultBean.getData().getList());
                            }
                            // totalPages is taken from every response, so the stop check in
                            // requestData uses the latest count.
                            totalPages = resultBean.getData().getPagebean().getPageSum();
                            onOrdersLoaded(isRefresh, resultBean.getData().getList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<ListShopStockBean> resultBean) throws Exception {
                        // Failure and error share one path and leave pageNumber unchanged, so a
                        // retried load-more asks for the same page again.
                        onOrdersFailed(isRefresh);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {
                        onOrdersFailed(isRefresh);
                    }
                });
    }

    /**
     * Stops the spinner in every case; only a load-more failure reaches the adapter through
     * loadMoreFail, and a failed refresh leaves the old rows in place.
     */
    private void onOrdersFailed(boolean isRefresh) {
        if (swipe_refresh != null) {
            swipe_refresh.setRefreshing(false);
        }
        if (ordersAdapter != null) {
            if (!isRefresh) {
                ordersAdapter.loadMoreFail();
            }
        }
    }

    private void onOrdersLoaded(boolean isRefresh, List<ListShopStockBean.ListBean> newOrders) {
        // Bumped before the size check, so after page 2 loads pageNumber is 3 even if that page
        // was empty.
        pageNumber++;
        int newCount = newOrders == null ? 0 : newOrders.size();
        if (isRefresh) {
            // A refresh hands the new page to the adapter whole; load-more appends only when the
            // page has rows.
            ordersAdapter.setNewData(newOrders);
        } else {
            if (newCount > 0) {
                ordersAdapter.addData(newOrders);
            }
        }
        // Fewer than 10 items counts as the final page. For example, 7 items calls loadMoreEnd(isRefresh)
        // and 10 items calls loadMoreComplete().
        if (newCount < 10) {
            ordersAdapter.loadMoreEnd(isRefresh);
        } else {
            ordersAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setListeners() {
        // swipe_refresh and ordersAdapter are dereferenced here, so setupViews must have run
        // first.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
        ordersAdapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        });
        ordersAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ShopOrderDetail.class);
                intent.putExtra("type", orderType);
                // position indexes orders, which is why handleSuccess keeps orders aligned with
                // the adapter's rows.
                intent.putExtra("schoolShopStockLogID", orders.get(position).getEntityID() + "");
                intent.putExtra("schoolShopID", schoolShopId);
                context.startActivity(intent);
            }
        });
    }
}
