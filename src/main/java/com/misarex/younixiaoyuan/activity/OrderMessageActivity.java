/*
 * Shows the user's order messages in a paged list with pull-to-refresh. getAppListOrderMsg builds
 * the request for the current page, encrypts its parameters into a header map and passes it to
 * appListMsg. appListMsg calls the service on an io thread and handles the reply on the main
 * thread. A successful reply sets totalPages, and updateList then advances pageNumber and tells
 * the adapter whether more can load. Pull-to-refresh restarts at page 1, while the adapter's
 * load-more hook asks for the next page. initView must create the adapter before initOnclick
 * registers that hook on it.
 */
package com.misarex.younixiaoyuan.activity;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.MessageBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderMessageActivity extends BaseActivity {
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

    MessageAdapter adapter;
    /**
     * A running copy of the loaded messages: a refresh swaps in a new list and a load-more appends
     * to it.
     */
    private List<MessageBean.ListBean> items = new ArrayList<>();
    /**
     * The next page to request, starting at 1. updateList adds one after each successful reply, so
     * after the first load it is 2.
     */
    private int pageNumber = 1;
    /**
     * The page count from the latest reply. It stays 0 until a reply arrives.
     */
    private int totalPages;
    /**
     * Posts the delayed end-of-list signal. onDestroy clears its pending posts so none runs after
     * the activity is gone.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    public void init() {

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("订单信息");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        adapter = new MessageAdapter(R.layout.item_message_detail, items);
        // A one-column grid lays the items out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getAppListOrderMsg(true);
    }

    @Override
    public void initOnclick() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppListOrderMsg(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAppListOrderMsg(false);
            }
        });
    }

    /**
     * A refresh goes back to page 1 and turns off load-more while it runs. A load-more past the
     * last page sends nothing and only marks the list ended after 500 ms. For example, after page
     * 3 of 3 loads, pageNumber is 4, and 4 > 3 stops the request.
     */
    public void getAppListOrderMsg(final boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (pageNumber > totalPages) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500L);
                return;
            }
        }
        Map<String, String> mPamare = new HashMap<>();
        mPamare.put("source", "ANDROID");
        mPamare.put("uuid", UserPrefs.getUuid());
        // The page is sent as text, for example "2" for the second page.
        mPamare.put("pageNumber", pageNumber + "");
        // the parameters are serialized and sent encrypted in the "data" field
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(mPamare);
        Map<String, String> headers = new HashMap<>();
        headers.put("encipher", "1");
        // If encryption throws, the request still goes out, but with only the encipher header and
        // no data field.
        try {
            headers.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appListMsg(headers, refresh);
    }

    /**
     * The refresh flag is carried into the callback. It decides whether the reply replaces or
     * extends the list, and whether a failure is reported to load-more.
     */
    public void appListMsg(Map<String, String> map, final boolean refresh) {
        ApiClient.getInstance().getService().appListMsg(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<MessageBean>() {

            @Override
            protected void handleSuccess(ResultBean<MessageBean> messageBeanResultBean) throws Exception {
                // If the adapter is missing, the whole reply is skipped, including stopping the
                // refresh spinner.
                if (adapter != null) {
                    if (refresh) {
                        items = new ArrayList<MessageBean.ListBean>();
                        // A refresh accepts a null list. updateList then counts it as 0 items.
                        if (messageBeanResultBean.getData().getList() != null) {
                            items.addAll(messageBeanResultBean.getData().getList());
                        }
                    } else {
                        items.addAll(messageBeanResultBean.getData().getList());
                    }
                    // The count is taken from every reply, so the page check in getAppListOrderMsg
                    // always uses the newest total.
                    totalPages = messageBeanResultBean.getData().getPageSum();
                    updateList(refresh, messageBeanResultBean.getData().getList());
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            protected void handleFailure(ResultBean<MessageBean> messageBeanResultBean) throws Exception {
                // A failed load-more is marked failed on the adapter. pageNumber was not advanced,
                // so the next request asks for the same page again.
                swipe_refresh.setRefreshing(false);
                if (!refresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(Throwable e, boolean toastError) throws Exception {
                // Network or parse errors get the same handling as a failed result: the spinner
                // stops, and a load-more is marked failed.
                swipe_refresh.setRefreshing(false);
                if (!refresh) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Advances to the next page, then shows the data. A refresh replaces the adapter's list, while
     * a load-more appends only when something came back.
     */
    private void updateList(boolean refresh, List<MessageBean.ListBean> list) {
        pageNumber++;
        int size = list == null ? 0 : list.size();
        if (refresh) {
            adapter.setNewData(list);
        } else if (size > 0) {
            adapter.addData(list);
        }
        // fewer than a full page means there is nothing more to load
        if (size < 10) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending post, including a delayed loadMoreEnd.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Fills one message row from its bean: avatar, order number, content, times and points. It
     * uses the activity's context because it is an inner class.
     */
    public class MessageAdapter extends BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder> {

        public MessageAdapter(int layoutResId, @Nullable List<MessageBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageBean.ListBean item) {
            ImageLoader.loadImage(context, item.getImg(), (ImageView) helper.getView(R.id.my_head));
            helper.setText(R.id.tv_order_id, item.getOrderNo());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_over_time, item.getOverTime());
            helper.setText(R.id.tv_gainIntegral, item.getGainIntegral());
            // Only the exact type RUN shows the releasing user labelled 发布者. Any other type shows
            // the run user labelled 骑手. A null type throws here, because equals is called on it.
            if (item.getOrderType().equals("RUN")) {
                helper.setText(R.id.tv_run, "发布者");
                helper.setText(R.id.tv_name, item.getReleaseUser());
            } else {
                helper.setText(R.id.tv_run, "骑手");
                helper.setText(R.id.tv_name, item.getRunUser());
            }
        }
    }
}
