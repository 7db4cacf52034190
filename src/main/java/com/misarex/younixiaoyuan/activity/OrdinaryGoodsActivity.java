/*
 * Shows a paged, three-column grid of goods from the server, with pull-to-refresh and load-more.
 * getAppGoodsMore builds and encrypts the request for the page in pageNumber, then hands it to
 * appGoodsMore, which runs the call on an IO thread and delivers the result on the main thread. On
 * success addGoodsToAdapter replaces or appends the items and advances pageNumber. The pageSum
 * from each response caps later load-more requests.
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrdinaryGoodsActivity extends BaseActivity {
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
    private ToolGoodsAdapter3 goodsAdapter;
    /**
     * Backs the adapter when it is built. On each successful refresh this field is pointed at that
     * page's list.
     */
    private List<ToolGoodsBean.ListBean> goodsList = new ArrayList<>();
    private String text = "";
    /**
     * Next page to request, starting at 1. Refresh resets it and each successful response adds
     * one. A failure leaves it unchanged, so a retry asks for the same page.
     */
    private int pageNumber = 1;
    /**
     * Page count from the last reply. It is 0 until then, which does no harm because the first
     * request is a refresh and skips the pageSum check.
     */
    private int pageSum;
    Handler handler = new Handler();

    @Override
    public void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordinary_goods;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initView() {
        toolbar_title.setText("普通商品");
        /**
         * 商品适配器
         */
        goodsAdapter = new ToolGoodsAdapter3(R.layout.item_goods, goodsList, false);
        // Vertical grid of three columns. goodsAdapter is created over the still-empty goodsList
        // and is filled later by setNewData and addData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(goodsAdapter);
    }

    @Override
    public void initData() {
        getAppGoodsMore(true);
    }

    @Override
    public void initOnclick() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppGoodsMore(true);
            }
        });
        // Relies on goodsAdapter built in initView, so initView must have run before this.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAppGoodsMore(false);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The clicked item is cast to Serializable to travel as the "data" extra, so the
                // list item type must implement Serializable or this cast throws.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Builds and sends one page request. Refresh goes back to page 1. A load-more past the last
     * page (for example pageNumber 4 with pageSum 3) sends nothing and only calls
     * goodsAdapter.loadMoreEnd(false) after 500 ms.
     */
    public void getAppGoodsMore(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            if (null != goodsAdapter) goodsAdapter.setEnableLoadMore(false);
        } else if (pageNumber > pageSum) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goodsAdapter.loadMoreEnd(false);
                }
            }, 500);
            return;
        }
        // The three parameters become one JSON object, with pageNumber sent as a string such as
        // "2". That JSON is then encrypted into the data entry of a second map flagged with
        // encipher 1.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("source", "ANDROID");
        parameter.put("uuid", UserPrefs.getUuid());
        parameter.put("pageNumber", pageNumber + "");
        Gson gson = new Gson();
        String data = gson.toJson(parameter);

        Map<String, String> encParams = new HashMap<>();
        encParams.put("encipher", "1");
        try {
            encParams.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appGoodsMore(encParams, refresh);
    }

    public void appGoodsMore(Map<String, String> parameter, boolean refresh) {
        ApiClient.getInstance().getService()
                .appGoodsMore(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ToolGoodsBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ToolGoodsBean> responseInfo) throws Exception {
                        if (null != goodsAdapter) {
                            if (refresh) {
                                goodsList = new ArrayList<>();
                                goodsList = responseInfo.getData().getList();
                            }
                            // pageSum is taken from every reply, so the last-page check in
                            // getAppGoodsMore uses the latest server count.
                            pageSum = responseInfo.getData().getPageSum();
                            addGoodsToAdapter(refresh, responseInfo.getData().getList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<ToolGoodsBean> bean) throws Exception {
                        // Both failure paths stop the spinner. Only a load-more marks the adapter
                        // as failed, and pageNumber is not advanced, so a retry fetches the same
                        // page.
                        swipe_refresh.setRefreshing(false);
                        if (!refresh) {
                            goodsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh) {
                            goodsAdapter.loadMoreFail();
                        }
                    }
                });
    }


    private void addGoodsToAdapter(boolean isRefresh, List<ToolGoodsBean.ListBean> list) {
        // Advanced first, so after a refresh of page 1 the next load-more asks for page 2. With
        // pageSum 3, pages 2 and 3 load, and the fourth request stops in getAppGoodsMore.
        pageNumber++;
        // A null list counts as zero items. On refresh setNewData still receives it, and on
        // load-more nothing is added.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            goodsAdapter.setNewData(list);
        } else {
            if (size > 0) {
                goodsAdapter.addData(list);
            }
        }

        // A page of fewer than 12 items takes the loadMoreEnd(isRefresh) branch; 12 or more calls loadMoreComplete().
        if (size < 12) {
            goodsAdapter.loadMoreEnd(isRefresh);
        } else {
            goodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending loadMoreEnd runnable so it cannot run against the adapter after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
