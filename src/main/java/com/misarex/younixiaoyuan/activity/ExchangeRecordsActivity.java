/*
 * Loads the user's exchange records from getGoodsConvertLog and shows them in a grid. initView
 * builds the adapter on the records list, initData does the first load, and the pull-down listener
 * set in initOnclick calls loadRecords again. Each load replaces the adapter's data as a whole
 * rather than appending to it. swipe_refresh and adapter must be set by initView before initData
 * or initOnclick runs, since both use them.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ExchangeRecordsAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ExchangeRecordsBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换记录: the goods the user exchanged points for, two to a row, with each exchange's status.
 * Pull down to reload.
 */
public class ExchangeRecordsActivity extends BaseActivity {

    private SwipeRefreshLayout swipe_refresh;
    private ExchangeRecordsAdapter adapter;
    /**
     * Starts empty, so the first frame shows the empty view until a load returns.
     */
    private List<ExchangeRecordsBean.ListBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_records;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("兑换记录");
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new ExchangeRecordsAdapter(R.layout.item_exchange_records, records);
        // Inflated with a null parent, so the layout's root layout params are not applied. The
        // adapter shows this view while the list is empty, and an answer without records produces
        // exactly that below.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_view, null));
        recycler_view.setLayoutManager(new GridLayoutManager(context, 2));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadRecords();
    }

    @Override
    public void initOnclick() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });
    }

    /**
     * Builds the plain request {source, uuid} and encrypts its JSON with AesCrypto into "data",
     * next to "encipher"="1". It then calls getGoodsConvertLog on an IO thread and handles the
     * answer on the main thread. If encryption throws, the stack trace is printed and the request
     * is sent without "data".
     */
    public void loadRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(new Gson().toJson(params)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().getGoodsConvertLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ExchangeRecordsBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ExchangeRecordsBean> result) throws Exception {
                        // Every outcome (success, refused answer or network error) stops the
                        // refresh spinner, so a reload never leaves it spinning.
                        swipe_refresh.setRefreshing(false);
                        // A missing data object or list becomes an empty list. setNewData then
                        // clears the old records and the empty view appears, instead of null being
                        // handed to the adapter.
                        List<ExchangeRecordsBean.ListBean> list = result.getData() == null ? null : result.getData().getList();
                        adapter.setNewData(list == null ? new ArrayList<ExchangeRecordsBean.ListBean>() : list);
                    }

                    @Override
                    protected void handleFailure(ResultBean<ExchangeRecordsBean> result) throws Exception {
                        // On failure the records already shown stay in place; only the spinner is
                        // stopped.
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }
}
