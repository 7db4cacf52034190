/*
 * Shows the coupons the user can still use as a paged one-column list with pull-to-refresh and
 * load-more. requestPage decides whether a request is needed, builds an encrypted request body and
 * hands it to requestCoupons. The success callback stores the items, records the page count and
 * calls updateList, which moves pageNumber forward and sets the adapter's load-more state.
 * pageNumber and totalPages link one response to the next request's end-of-list check. The adapter
 * is created in setupViews and used in setListeners, so that order is required.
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
import com.misarex.younixiaoyuan.adapter.CouponAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CouponBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponUsableFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private CouponAdapter adapter;//自定义适配器
    /**
     * The list passed to the adapter at construction. Each refresh replaces it with a new list,
     * and load-more pages are appended to it.
     */
    private List<CouponBean.ListBean> coupons = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * 0 until the first successful response, so an early load-more is treated as past the end,
     * because pageNumber 1 > 0.
     */
    private int totalPages;
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_usable;
    }

    @Override
    public void setupViews(View view) {
        // Passes 0 as the adapter's last argument, where the history screen passes 1.
        adapter = new CouponAdapter(R.layout.item_coupon_usable, coupons,0);
        // Span count 1 makes the grid a single vertical column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);
    }
    @Override
    public void loadData() {
        requestPage(true);
    }

    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPage(true);
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestPage(false);
            }
        });
    }

    //请求分页
    public void requestPage(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // Example: with pageSum 3 and three pages loaded, pageNumber is 4, so 4 > 3 and the
            // end signal is sent instead of a request.
            if (pageNumber > totalPages) {
                // The end signal goes through handler 500 ms later, and onDestroy removes it if it
                // is still pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }
        // Plain fields are passed to Gson and the output is AES-encrypted into "data", with
        // "encipher" set to "1".
        Map<String, String> reqHashMap = new HashMap<>();
        reqHashMap.put("source", "ANDROID");
        reqHashMap.put("uuid", UserPrefs.getUuid());
        reqHashMap.put("pageNumber", pageNumber + "");

        String api_sign_secret = new Gson().toJson(reqHashMap);

        Map<String, String> dataHashMap = new HashMap<>();
        dataHashMap.put("encipher", "1");
        try {
            // When encryption throws, the map is sent without "data".
            dataHashMap.put("data", AesCrypto.encrypt(api_sign_secret));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // refresh is passed through so the callback knows whether to replace the items or append
        // them.
        requestCoupons(dataHashMap, refresh);
    }

    //请求可使用优惠券
    public void requestCoupons(Map<String, String> dataHashMap, final boolean refresh) {
        // The request is subscribed on an IO thread, and the results are delivered on the main
        // thread, where the views and adapter live.
        ApiClient.getInstance().getService().getUsableCoupons(dataHashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<CouponBean>() {

            @Override
            protected void handleSuccess(ResultBean<CouponBean> data) throws Exception {//解析成功后调用的方法
                // Nothing is stored and the spinner keeps running when adapter is null.
                if (adapter != null) {
                    if (refresh) {
                        // A fresh list gets the items from the server, and a null list from the
                        // server leaves it empty. The load-more branch below has no such null
                        // check.
                        coupons = new ArrayList<>();//创建新的集合
                        if (data.getData().getList() != null) {
                            coupons.addAll(data.getData().getList());
                        }
                    } else {
                        coupons.addAll(data.getData().getList());
                    }
                    // The stored count is used by the next load-more check in requestPage.
                    totalPages = data.getData().getPageSum();

                    // Called after totalPages is set. It increments pageNumber, so a page that
                    // comes back empty still counts.
                    updateList(refresh, data.getData().getList());
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            protected void handleFailure(ResultBean<CouponBean> data) throws Exception {
                swipe_refresh.setRefreshing(false);
                // Only a load-more attempt is marked failed. A refresh failure just stops the
                // spinner, and pageNumber is unchanged, so the same page is asked for next time.
                if (!refresh && adapter != null) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(Throwable e, boolean silent) throws Exception {
                // An error during the request or while parsing it is handled the same way as a
                // failed response.
                swipe_refresh.setRefreshing(false);
                if (!refresh && adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    // 更新列表
    private void updateList(boolean refresh, List<CouponBean.ListBean> data) {
        pageNumber++;
        int size = data == null ? 0 : data.size();
        if (refresh) {
            // The server's list itself goes to the adapter, unlike the new list built in coupons.
            adapter.setNewData(data);//刷新数据
        } else {
            {
                if (size > 0) {
                    adapter.addData(data);//追加数据
                }
            }
        }
        // Fewer than 10 items is taken as the last page. loadMoreEnd is passed refresh, so the
        // value differs between a first page and a later one. A full page of 10 calls
        // loadMoreComplete.
        if (size < 10) {//说明已经加载完毕
            adapter.loadMoreEnd(refresh);

        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        //每次调用时，先删除之前所有的Runnable和Message。
        super.onDestroy();
        if (handler != null) {
            // Removes a still-pending end-of-list post so it cannot run on the adapter after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
