/*
 * Shows a paged, single-column list of orders and opens an order's details when a row is tapped.
 * loadOrders builds the request parameters, serializes them with Gson and encrypts them into a
 * "data" field beside encipher=1. requestOrders then fetches on an IO thread and handles the reply
 * on the main thread. pageNumber and pageSum are shared state: a request sends pageNumber, and
 * only a successful reply, through showOrders, advances it and updates pageSum. Replies stop the
 * swipe spinner of the hosting activity, which must be a FreeMissionActivity, and setupViews must
 * run before setListeners, which uses the adapter setupViews creates.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.FreeMissionActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.adapter.SchoolOrderAdapter;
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

public class NearOrderFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private SchoolOrderAdapter orderAdapter;
    /**
     * Next page to request, starting at 1; a refresh resets it and showOrders advances it after
     * each successful reply.
     */
    private int pageNumber = 1;
    /**
     * Page count from the last successful reply; it is 0 until one arrives, so a load-more before
     * that ends at once because 1 > 0.
     */
    private int pageSum;

    /**
     * Posts the delayed load-more end on the main thread; onDestroy drops its pending posts.
     */
    Handler handler = new Handler();
    /**
     * List first handed to the adapter; a refresh assigns a new list to this field.
     */
    private List<SchoolOrder.OrderListBean> orderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_near_order;
    }

    @Override
    public void setupViews(View contentView) {
        orderAdapter = new SchoolOrderAdapter(R.layout.item_school_order, orderList);
        // The adapter shows this view while it has no rows.
        orderAdapter.setEmptyView(createEmptyView());
        final GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // The tapped row's order ID is read from the adapter's current data and passed as
                // a String extra named orderID.
                intent.putExtra("orderID", "" + ((ArrayList<SchoolOrder.OrderListBean>) baseQuickAdapter.getData()).get(i).getOrderID());
                startIntent(intent);
            }
        });
    }

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
    }

    @Override
    public void loadData() {
        // The first load is a refresh, so it restarts at page 1 and replaces the rows.
        loadOrders(true);
    }

    @Override
    public void setListeners() {
        // The adapter calls this when the list is scrolled to its end; it requests the page after
        // the last one shown.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrders(false);
            }
        });
    }

    /**
     * Example: a refresh requests page 1; if the reply gives pageSum 2, pageNumber becomes 2, the
     * next load-more requests page 2 and moves it to 3, and the one after finds 3 > 2 and only
     * ends loading.
     */
    public void loadOrders(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            if (orderAdapter != null) {
                // Load-more is switched off while the first page is fetched, so scrolling to the
                // end cannot request a later page meanwhile.
                orderAdapter.setEnableLoadMore(false);
            }
        } else {
            // Past the last page no request is made; after 500 ms the adapter is told loading has
            // ended, with the end footer shown.
            if (pageNumber > pageSum) {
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

        // the serialized parameters are sent encrypted in the "data" field
        String json = new Gson().toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No request is made unless a valid uuid is stored.
        if (StringUtils.isValid(UserPrefs.getUuid())) {
            requestOrders(params, refresh);
        }
    }

    /**
     * The request runs on an IO thread and its callbacks run on the main thread, so they can
     * update the adapter and the spinner.
     */
    public void requestOrders(Map<String, String> params, final boolean refresh) {
        ApiClient.getInstance().getService().getSchoolOrders(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<SchoolOrder>() {
            @Override
            protected void handleSuccess(ResultBean<SchoolOrder> resultBean) throws Exception {
                // Nothing is updated if the adapter has not been created yet.
                if (orderAdapter != null) {
                    if (refresh) {
                        // A refresh copies the response list, which the adapter holds, so that a
                        // later page goes into each once.
                        orderList = new ArrayList<>();
                        orderList.addAll(resultBean.getData().getOrderList());
                    } else {
                        orderList.addAll(resultBean.getData().getOrderList());
                    }
                    pageSum = resultBean.getData().getPageSum();
                    showOrders(refresh, resultBean.getData().getOrderList());
                    ((FreeMissionActivity) getActivity()).getSwipe_refresh().setRefreshing(false);
                }
            }

            @Override
            protected void handleFailure(ResultBean<SchoolOrder> resultBean) throws Exception {
                ((FreeMissionActivity) getActivity()).getSwipe_refresh().setRefreshing(false);
                // Only a load-more has a footer to mark as failed; a failed refresh just stops the
                // spinner.
                if (!refresh) {
                    orderAdapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(Throwable e, boolean netWork) throws Exception {
                ((FreeMissionActivity) getActivity()).getSwipe_refresh().setRefreshing(false);
                if (!refresh) {
                    orderAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Advances pageNumber for the next request, then replaces the rows on a refresh or appends a
     * non-empty later page.
     */
    private void showOrders(boolean refresh, List<SchoolOrder.OrderListBean> orderList1) {
        pageNumber += 1;
        int size = orderList1 == null ? 0 : orderList1.size();
        if (refresh) {
            orderAdapter.setNewData(orderList1);
        } else {
            if (size > 0) {
                // append the next page
                orderAdapter.addData(orderList1);
            }
        }
        // A page with fewer than 10 items ends loading, and refresh is passed as the gone flag:
        // the end footer is hidden after a short first page and shown after a short later page.
        // For example, 7 items on page 2 give loadMoreEnd(false).
        if (size < 10) {
            orderAdapter.loadMoreEnd(refresh);
        } else {
            orderAdapter.loadMoreComplete();
        }
    }


    /**
     * Drops any pending delayed load-more end, so it cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
