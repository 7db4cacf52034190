/*
 * Shows the user's withdrawal records as a single-column list with pull-to-refresh and paged
 * load-more. loadWithdrawals chooses the page and encrypts the request, requestWithdrawals fetches
 * it and merges it into dataList, and showList advances pageNumber and updates the adapter's
 * load-more state. pageNumber, totalPages and dataList are the state these steps share; tapping a
 * row opens the detail screen for that record.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.WithDrawalDetail;
import com.misarex.younixiaoyuan.adapter.WithdrawAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.WithdrawBean;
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

public class WithDrawalFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private WithdrawAdapter adapter;
    /**
     * Rows loaded so far; replaced by the server list on refresh and extended on load-more.
     */
    private List<WithdrawBean.ListBean> dataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; showList increments it after every successful load.
     */
    private int pageNumber = 1;
    /**
     * Page count from the last response; 0 until the first load succeeds, so a load-more before
     * that ends at once.
     */
    private int totalPages;
    /**
     * Posts the delayed end-of-list call; its pending callbacks are cleared in onDestroy.
     */
    Handler handler = new Handler();

    public WithDrawalFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    public void setupViews(View view) {
        adapter = new WithdrawAdapter(R.layout.item_withdrawal, dataList);
        // A span count of 1 in vertical orientation lays the grid out as a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadWithdrawals(true);
    }

    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWithdrawals(true);
            }
        });


        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadWithdrawals(false);
            }
        });

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, WithDrawalDetail.class);
                // The clicked row's entity id is passed as a string extra named withdrawID.
                intent.putExtra("withdrawID", "" + ((ArrayList<WithdrawBean.ListBean>) adapter.getData()).get(position).getEntityID());
                startActivity(intent);
            }
        });
    }

    //分页加载提现记录
    public void loadWithdrawals(boolean realRefresh) {
        // A refresh restarts at page 1 and turns load-more off while the request runs, so a scroll
        // does not ask for a later page at the same time.
        if (realRefresh) {
            pageNumber = 1;
            if (adapter != null) adapter.setEnableLoadMore(false);
        } else {
            // With totalPages 3, pages 1 to 3 load and pageNumber reaches 4, so the next load-more
            // skips the request and marks the end after 500 ms.
            if (pageNumber > totalPages) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("pageNumber", "" + pageNumber);
        String json = new Gson().toJson(params);
        // The body is the JSON of source, uuid and pageNumber, encrypted with AesCrypto; if
        // encryption throws, the map is sent with encipher only.
        Map<String, String> encrypted = new HashMap<>();
        encrypted.put("encipher", "1");//加密

        try {
            String val = AesCrypto.encrypt(json);
            encrypted.put("data", val);//加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestWithdrawals(encrypted, realRefresh);
    }

    public void requestWithdrawals(Map<String, String> params, final boolean realRefresh) {

        ApiClient.getInstance().getService().getWithdrawList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WithdrawBean>() {

                    @Override
                    protected void handleSuccess(final ResultBean<WithdrawBean> data) throws Exception {
                        // Acts only once setupViews has created the adapter; otherwise the
                        // response is dropped and the refresh indicator is left as it is.
                        if (adapter != null) {
                            if (realRefresh) {
                                dataList = new ArrayList<>();
                                // A refresh replaces dataList with the list from the response,
                                // while load-more appends to it.
                                dataList = data.getData().getList();
                            } else {
                                dataList.addAll(data.getData().getList());
                            }
                            totalPages = data.getData().getPageSum();
                            showList(realRefresh, data.getData().getList());
                            swipe_refresh.setRefreshing(false);
                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<WithdrawBean> data) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }

    private void showList(boolean realRefresh, List<WithdrawBean.ListBean> list) {
        // Advances to the next page for the following load-more, on refresh and append alike.
        pageNumber++;
        int length;
        if (dataList == null) {
            length = 0;
        } else {
            length = dataList.size();
        }
        if (realRefresh) {
            // The refresh path hands the adapter the new list; the append path only notifies, so
            // it relies on the adapter showing the same list object that dataList extended.
            adapter.setNewData(dataList);
        } else {
            if (list != null && list.size() > 0) adapter.notifyDataSetChanged();
        }
        // length counts all loaded rows, not just this page: 7 rows after a refresh marks the end,
        // while 25 rows keeps load-more open.
        if (length < 10) {//到底了
            adapter.loadMoreEnd(realRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending loadMoreEnd call so it cannot run against the adapter after
        // destruction.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }


}
