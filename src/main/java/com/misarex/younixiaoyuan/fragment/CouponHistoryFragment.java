/*
 * Shows the user's past coupons as a one-column list that pages in more items on load-more and
 * reloads on pull-to-refresh. Both gestures call requestPage, which resets or checks the page
 * counter, encrypts the request fields and passes them to requestCoupons. On success,
 * requestCoupons stores the page and the total page count, then updateList advances pageNumber and
 * tells the adapter whether more pages remain. setListeners uses the adapter built in setupViews,
 * so setupViews has to run first.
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

public class CouponHistoryFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private CouponAdapter adapter;//自定义适配器
    private List<CouponBean.ListBean> coupons = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and it goes up by one only
     * after a successful response.
     */
    private int pageNumber = 1;
    /**
     * Set from the last successful response and 0 until then, so a load-more before any response
     * stops at once, because 1 > 0.
     */
    private int totalPages;
    /**
     * Created on the thread that builds the fragment and used only for the delayed end-of-list
     * post.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_history;
    }

    @Override
    public void setupViews(View view) {
        // The last argument is 1 here. The usable-coupon screen passes 0 with the same item
        // layout.
        adapter = new CouponAdapter(R.layout.item_coupon_usable, coupons, 1);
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
        // Refresh restarts at page 1 and turns load-more off on the adapter while that page is
        // reloaded.
        if (refresh) {
            pageNumber = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // Example: after both pages of a two-page result, pageNumber is 3 and totalPages is 2,
            // so no request is sent and the adapter is told the list has ended.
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
        // These fields go through Gson and the result is encrypted into "data". "encipher" is sent
        // as "1" beside it.
        Map<String, String> reqHashMap = new HashMap<>();
        reqHashMap.put("source", "ANDROID");
        reqHashMap.put("uuid", UserPrefs.getUuid());
        reqHashMap.put("pageNumber", pageNumber + "");

        String api_sign_secret = new Gson().toJson(reqHashMap);

        Map<String, String> dataHashMap = new HashMap<>();
        dataHashMap.put("encipher", "1");
        // If encryption throws, the trace is printed and the request still goes out carrying only
        // "encipher".
        try {
            dataHashMap.put("data", AesCrypto.encrypt(api_sign_secret));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestCoupons(dataHashMap, refresh);
    }

    //请求历史优惠券
    public void requestCoupons(Map<String, String> dataHashMap, final boolean refresh) {
        // The request runs on an IO thread and the callbacks run on the main thread, so they can
        // touch the views and the adapter directly.
        ApiClient.getInstance().getService().getHistoryCoupons(dataHashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<CouponBean>() {

            @Override
            protected void handleSuccess(ResultBean<CouponBean> data) throws Exception {//解析成功后调用的方法
                if (adapter != null) {
                    if (refresh) {
                        // On refresh, coupons is pointed at the server's list. On load-more, the
                        // new page is appended to whatever coupons then holds.
                        coupons = new ArrayList<>();//创建新的集合
                        coupons = data.getData().getList();
                    } else {
                        coupons.addAll(data.getData().getList());
                    }
                    totalPages = data.getData().getPageSum();

                    updateList(refresh, data.getData().getList());
                    swipe_refresh.setRefreshing(false);
                }
            }

            //解析错误的情况
            @Override
            protected void handleFailure(ResultBean<CouponBean> data) throws Exception {
                // A failed response and an error are handled the same way. The spinner stops, only
                // a load-more attempt is marked failed, and pageNumber stays put, so the next
                // load-more asks for the same page.
                swipe_refresh.setRefreshing(false);
                if (!refresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(Throwable e, boolean silent) throws Exception {
                swipe_refresh.setRefreshing(false);
                if (!refresh) {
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
            // The adapter gets its own copy of the page, not the list coupons now refers to. A
            // null page passes null.
            adapter.setNewData(data == null ? null : new ArrayList<>(data));//刷新数据
        } else {
            {
                if (size > 0) {
                    adapter.addData(data);//追加数据
                }
            }
        }
        // A page of fewer than 10 items counts as the last one. For example, 7 items end
        // load-more, while 10 items complete it and allow another request.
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
            // Removes a pending end-of-list post so it cannot reach the adapter after the fragment
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
