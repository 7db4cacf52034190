/*
 * Shows VIP-only goods in a three-column grid, loaded page by page from the server.
 * Pull-to-refresh and the first data load request page 1 and replace the list; the adapter's
 * load-more callback requests the next page and appends it. Each request is a JSON map of source,
 * uuid and page number, AES-encrypted into a "data" parameter alongside encipher=1. Responses pass
 * through onDataLoaded, which advances pageNumber and decides from the page size whether more
 * pages exist. The adapter is built in initView and must exist before initOnclick attaches
 * listeners to it.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ToolGoodsAdapter3;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ToolGoodsBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipGoodsActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private ToolGoodsAdapter3 adapter;// 通用 的adapter
    /**
     * Only reassigned on refresh; the adapter keeps the list it was constructed with until
     * setNewData replaces its data.
     */
    private List<ToolGoodsBean.ListBean> goodsList = new ArrayList<>();
    private String keyword = "";
    /**
     * Total page count from the last successful response; 0 until the first one arrives.
     */
    private int pageSum;
    /**
     * Next page to request; reset to 1 on refresh and incremented after every successful load.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordinary_goods;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(VipGoodsActivity.this, context.getResources().getColor(R.color.color_status_my), 0);
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initView() {
        toolbar_title.setText("会员专属");
        adapter = new ToolGoodsAdapter3(R.layout.item_goods,goodsList,true);
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {
        getAppVipGoodsMore(true);
    }

    @Override
    public void initOnclick() {
        // 下拉刷新
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppVipGoodsMore(true);
            }});

        // 上拉加载更多数据
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAppVipGoodsMore(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter,View view,int position) {
                    Intent intent1 = new Intent(context, GoodsDetailsActivity.class);
                    // The clicked item is cast to Serializable to travel in the intent, so list
                    // items must be serializable or this cast throws.
                    intent1.putExtra("data", (Serializable) quickAdapter.getData().get(position));
                    startActivity(intent1);

            }
        });
    }


    /**
     * 会员专属商品列表
     */
    public void getAppVipGoodsMore(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            if (adapter != null) {
                // Load-more is switched off while a refresh is in flight so the two requests do
                // not interleave; loadMoreEnd or loadMoreComplete in onDataLoaded decide its state
                // afterwards.
                adapter.setEnableLoadMore(false);
            }
        } else {
            // Example: pageNumber 3 with pageSum 2 means every page has been fetched, so no
            // request is sent and the list is marked finished.
            if (pageNumber > pageSum) {
                // Delayed through the shared handler so onDestroy can cancel it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("pageNumber", pageNumber + "");
        String data = new Gson().toJson(map);

        Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        try {
            // If encryption throws, params lacks "data" but the request is still sent.
            params.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        appVipGoodsMore(params, isRefresh);
    }


    /**
     * 请求会员专属商品
     */
    public void appVipGoodsMore(Map<String, String> params, final boolean isRefresh) {
        ApiClient.getInstance().getService().appVipGoodsMore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ToolGoodsBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ToolGoodsBean> result) throws Exception {
                        // A null adapter means the view was never set up, so the response is
                        // dropped.
                        if (adapter == null) {
                            return;
                        }

                        // 下拉刷新
                        if (isRefresh) {
                            goodsList = new ArrayList<>();
                            goodsList = result.getData().getList();
                        }
                        // Refreshed on every success so the load-more bound in getAppVipGoodsMore
                        // follows the server's current count.
                        pageSum = result.getData().getPageSum();
                        onDataLoaded(isRefresh, result.getData().getList());
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleFailure(ResultBean<ToolGoodsBean> result) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        // Only a load-more request has a footer to mark as failed; a refresh just
                        // stops the spinner.
                        if (!isRefresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!isRefresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void onDataLoaded(boolean isRefresh, List<ToolGoodsBean.ListBean> data) {
        // Incremented even when the page is empty, so the next request moves past it.
        pageNumber++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }

        // A full page holds 12 items; fewer means this was the last page. Example: a load-more
        // returning 7 items calls loadMoreEnd(false), which shows the end footer.
        if (size < 12) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }


    /**
     * Created at construction, so it is available to getAppVipGoodsMore before any lifecycle
     * callback runs.
     */
    Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback, including a queued loadMoreEnd, so none
            // runs after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
