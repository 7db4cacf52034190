/*
 * Lists school orders for the stored uuid as a paged vertical list with an empty-state view, and
 * opens OrderDetailsActivity for a tapped row. Orders reload from page 1 each time the fragment
 * resumes with a valid uuid, and the adapter's load-more callback fetches the next page. Each
 * request encrypts a JSON map of source, uuid and pageNumber into the data field. Results return
 * on the main thread, where they update the adapter and stop the hosting FreeMissionActivity's
 * swipe refresh.
 */
package com.misarex.younixiaoyuan.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.FreeMissionActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.adapter.OrderListAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SchoolOrder;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolOrderFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 当前页码
     */
    private int pageNumber = 1;
    /**
     * 总页数
     */
    private int pageSum;


    private OrderListAdapter adapter;

    /**
     * Backing list handed to the adapter at setup. requestOrders later replaces it on refresh and
     * appends each load-more page to it.
     */
    private List<SchoolOrder.OrderListBean> orderList = new ArrayList<>();


    @Override
    public void setupViews(View view) {
        adapter = new OrderListAdapter(R.layout.item_school_order, orderList);
        // Shown by the adapter when it has no rows.
        adapter.setEmptyView(createEmptyView());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);


        // 查看详情
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // The order ID goes out as a string extra named orderID, launched through the base
                // fragment's startIntent.
                intent.putExtra("orderID", "" + ((SchoolOrder.OrderListBean) ((ArrayList) adapter.getData()).get(position)).getOrderID());
                startIntent(intent);

            }
        });


    }

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
    }

    @Override
    public void onResume() {

        // Loading waits for a valid uuid, and every resume starts a fresh page-1 load, so
        // returning to this screen refreshes the list.
        if (StringUtils.isValid(UserPrefs.getUuid())) {
            loadOrders(true);
        }

        super.onResume();
    }

    /**
     * Left empty because onResume does all the loading.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {

        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrders(false);
            }
        });


    }


    /**
     * Same paging rules as the feed fragment: refresh restarts at page 1 and disables load-more. A
     * load-more past pageSum posts loadMoreEnd after 500 ms instead of sending anything. If
     * encryption throws, the request goes out without the data field.
     */
    public void loadOrders(boolean refresh) {

        if (refresh) {
            pageNumber = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // pageSum starts at 0, so a load-more before the first successful response ends paging
            // immediately.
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


        Map<String, String> temple = new HashMap<String, String>();
        temple.put("source", "ANDROID");
        temple.put("uuid", UserPrefs.getUuid());
        temple.put("pageNumber", "" + pageNumber);

        String params = new Gson().toJson(temple);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");

        try {
            map.put("data", AesCrypto.encrypt(params));/// 参数加密
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestOrders(map, refresh);
    }


    public void requestOrders(Map<String, String> map, final boolean refresh) {
        ApiClient.getInstance().getService().schoolOrderList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SchoolOrder>() {
                    @Override
                    protected void handleSuccess(ResultBean<SchoolOrder> orderListBeanResultBean) throws Exception {

                        // Stopping the refresh indicator requires the hosting activity to be a
                        // FreeMissionActivity.
                        if (adapter != null) {

                            if (refresh) {
                                orderList = new ArrayList<SchoolOrder.OrderListBean>();
                                orderList.addAll(orderListBeanResultBean.getData().getOrderList());

                            } else {
                                orderList.addAll(orderListBeanResultBean.getData().getOrderList());
                            }

                            pageSum = orderListBeanResultBean.getData().getPageSum();

                            onOrdersLoaded(refresh, orderListBeanResultBean.getData().getOrderList());
                            ((FreeMissionActivity)getActivity()).getSwipe_refresh().setRefreshing(false);
                        }
                    }

                    // Only load-more failures mark the footer failed; a failed refresh just stops
                    // the indicator and keeps the current rows.
                    @Override
                    protected void handleFailure(ResultBean<SchoolOrder> resultBean) throws Exception {
                        if (!refresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                        ((FreeMissionActivity)getActivity()).getSwipe_refresh().setRefreshing(false);

                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                        if (!refresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                        ((FreeMissionActivity)getActivity()).getSwipe_refresh().setRefreshing(false);

                    }
                });
    }

    /**
     * A page with fewer than 10 rows is treated as the last: 7 rows calls loadMoreEnd(refresh), while 10
     * rows calls loadMoreComplete().
     */
    private void onOrdersLoaded(boolean refresh, List<SchoolOrder.OrderListBean> data) {
        // Advances on any successful response, even a short or empty page.
        pageNumber++;
        int size = data == null ? 0 : data.size();
        if (refresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }


        if (size < 10) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }

    }


    /**
     * Runs the delayed loadMoreEnd calls so onDestroy can cancel them.
     */
    Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback keeps loadMoreEnd from running on a destroyed fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_orde;
    }
}
