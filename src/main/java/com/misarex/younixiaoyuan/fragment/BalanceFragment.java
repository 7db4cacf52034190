/*
 * Shows the user's balance detail records in a paged list with pull-to-refresh and
 * scroll-to-load-more. Every page request goes through loadPage, which builds and encrypts the
 * request body and hands it to fetchBalanceDetails. The response callback stores pageSum and calls
 * bindPageData, which advances pageNumber and feeds the adapter. pageNumber and pageSum are the
 * shared paging state: a refresh restarts at page 1, and a load-more past pageSum is answered
 * locally without a request. setListeners needs the adapter that setupViews creates, so setupViews
 * must run first.
 */
package com.misarex.younixiaoyuan.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.adapter.BalanceDetailAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.BalanceDetailBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 余额Fragment
 */

public class BalanceFragment extends BaseFragment {


    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Next page to request, counted from 1; reset to 1 on refresh and incremented by bindPageData
     * after each successful response.
     */
    private int pageNumber = 1;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives, so a
     * load-more before then ends paging at once.
     */
    private int pageSum;
    /**
     * Runs the delayed loadMoreEnd; its pending callbacks are removed in onDestroy.
     */
    Handler handler = new Handler();
    private List<BalanceDetailBean.ListBean> balanceList = new ArrayList<>();
    private BalanceDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    public void setupViews(View view) {
        // balanceList is still empty here; rows arrive later through setNewData or addData.
        adapter = new BalanceDetailAdapter(R.layout.item_balance, balanceList);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadPage(true);
    }

    @Override
    public void setListeners() {
        //下拉刷新
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }
        });


        //上拉加载
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(false);
            }
        });

    }


    public void loadPage(final boolean refresh) {
        // A refresh restarts at page 1 and turns load-more off while the first page is requested.
        if (refresh) {
            pageNumber = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // Past the last page no request is sent and loadMoreEnd is posted 500 ms later.
            // Example: pageSum 3 and pageNumber 4 after three loaded pages stops here.
            if (pageNumber > pageSum) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("pageNumber", pageNumber + "");
        // The parameters go out as JSON encrypted into the data entry, with encipher set to 1; if
        // encryption throws, the request is still sent, just without data.
        String s = new Gson().toJson(params);
        Map<String, String> mp2 = new HashMap<>();
        mp2.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(s);
            mp2.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fetchBalanceDetails(mp2, refresh);
    }

    public void fetchBalanceDetails(Map<String, String> requestBody, final boolean refresh) {
        // The call runs on an IO thread and delivers results on the main thread, so the callbacks
        // can update views directly.
        ApiClient
                .getInstance()
                .getService()
                .getBalanceDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BalanceDetailBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<BalanceDetailBean> resultBean) throws Exception {
                        // A success is ignored while adapter is null, that is, before setupViews
                        // has run.
                        if (adapter != null) {
                            if (refresh) {
                                // A refresh starts a new list and treats a null page as empty; a
                                // load-more appends to the existing list.
                                balanceList = new ArrayList<>();
                                if (resultBean.getData().getList() != null) {
                                    balanceList.addAll(resultBean.getData().getList());
                                }
                            } else {
                                balanceList.addAll(resultBean.getData().getList());
                            }
                            pageSum = resultBean.getData().getPageSum();
                            bindPageData(refresh, resultBean.getData().getList());
                            // The spinner is stopped on success, failure and error alike, so it
                            // never stays spinning after a response.
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<BalanceDetailBean> resultBean) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }

    private void bindPageData(boolean isRefresh, List<BalanceDetailBean.ListBean> orderBeen) {
        // pageNumber only moves on success, so after a failed request the same page is requested
        // again.
        pageNumber++;
        // len is the size of this page, 0 when the page is null.
        int len = orderBeen == null ? 0 : orderBeen.size();
        if (isRefresh) {
            adapter.setNewData(orderBeen);
        } else {
            if (len > 0) {
                adapter.addData((Collection<BalanceDetailBean.ListBean>) orderBeen);
            }
        }
        // A page with fewer than 10 items is taken as the last one: after a refresh loadMoreEnd
        // gets true, after a load-more false. Example: a refresh returning 7 items ends paging at
        // once, while a load-more returning exactly 10 calls loadMoreComplete and allows another
        // request.
        if (len < 10) {
            if (isRefresh) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreEnd(false);
            }
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages keeps the delayed loadMoreEnd from running after the fragment
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
