/*
 * Shows the platform message list in a paged RecyclerView and routes taps to detail screens or web
 * pages. onResume and pull-to-refresh call loadData(true), and the load-more footer calls
 * loadData(false); loadData builds and encrypts the request and requestList sends it, passing each
 * page to showList, which advances pageNumber and settles the footer. Opening an unread message,
 * or for some types merely binding it, calls markAsRead, which lowers the stored platform unread
 * count and posts the new total on EventBus. setupViews must run before setListeners, because the
 * listeners attach to the adapter it creates.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.BalanceDetailsActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.activity.WithDrawalDetail;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.MessageEvent;
import com.misarex.younixiaoyuan.bean.PlatformMsgBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

// 平台公告
public class PlatformInformationFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Loaded messages: replaced on refresh and appended to on load-more; the adapter's binder
     * looks entries up here by row position to flag them LOOK.
     */
    ArrayList<PlatformMsgBean.ListBean> messages = new ArrayList<>();
    private PlatformMsgAdapter adapter;
    /**
     * Next page to request, counting from 1; reset to 1 on refresh and advanced by showList after
     * each successful page.
     */
    private int pageNumber = 1;
    /**
     * Page count from the last response's pageSum; it is 0 until then, so a load-more before any
     * page has arrived ends at once because 1 > 0.
     */
    private int totalPages;
    /**
     * Posts the delayed loadMoreEnd; its pending callbacks are dropped in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * True until the first successful refresh, which is the only point where the stored platform
     * unread count is seeded from the server.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_information;
    }

    @Override
    public void setupViews(View view) {
        adapter = new PlatformMsgAdapter(R.layout.item_platform_msg,messages);
        // The empty view is shown while the adapter holds no items, for example when a refresh
        // returns an empty page.
        adapter.setEmptyView(getEmptyView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
    }

    private View getEmptyView() {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from a detail screen shows current
        // read states.
        loadData(true);
    }

    /**
     * Left empty; loading is driven through loadData(boolean) from onResume, pull-to-refresh and
     * load-more.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        });
        // Routes on the tapped item's type and openType. Unread items are first marked read by
        // entityID, while the detail screens get foreignKey. Types that match no branch, and
        // READ_ONLY notices, do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getType().equals("ORDER_WITHDRAW_V2")){
                    if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getLookStatus().equals("NO_LOOK")){
                        markAsRead(((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getEntityID()+"");
                    }
                    // Withdrawal messages open WithDrawalDetail keyed by withdrawID.
                    Intent intent = new Intent(context, WithDrawalDetail.class);
                    intent.putExtra("withdrawID",((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getForeignKey()+"");
                    startActivity(intent);
                }else if(((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getType().equals("ORDER_ERRAND_V2")){
                    if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getLookStatus().equals("NO_LOOK")){
                        markAsRead(((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getEntityID()+"");
                    }
                    Intent intent=new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("orderID",((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getForeignKey()+"");
                    startIntent(intent);
                }else if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getType().equals("PLATFORM_NOTICE_V2")){
                    // READ_ONLY notices have no target; they are marked read when bound instead.
                    if (!((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getOpenType().equals("READ_ONLY")){
                        if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getOpenType().equals("WEB_IN")){
                            // Unlike the other branches, WEB_IN notices are marked read whatever
                            // their lookStatus.
                            markAsRead(((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getEntityID()+"");
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", ((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getGotoUrl());
                            intent.putExtra("title", ((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getTitle());
                            startActivity(intent);
                        }else if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getOpenType().equals("WEB_OU")){
                            if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getLookStatus().equals("NO_LOOK")) {
                                markAsRead(""+((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getEntityID());
                            }
                            // WEB_OU opens gotoUrl with ACTION_VIEW, leaving the choice of handler
                            // app to the system.
                            Uri uri = Uri.parse(((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getGotoUrl());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }
                    }
                }else if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getType().equals("PLATFORM_HUODONG_V2")){
                    if (!((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getOpenType().equals("READ_ONLY")){
                        if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getOpenType().equals("WEB_IN")){
                            if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getLookStatus().equals("NO_LOOK")) {
                                markAsRead(""+((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getEntityID());
                            }
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", ((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getGotoUrl());
                            intent.putExtra("title", ((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getTitle());
                            startActivity(intent);
                        }else if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getOpenType().equals("WEB_OU")){
                            if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getLookStatus().equals("NO_LOOK")) {
                                markAsRead(""+((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getEntityID());
                            }
                            Uri uri = Uri.parse(((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getGotoUrl());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }else if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getOpenType().equals("BALANCE_ZC") || ((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getOpenType().equals("BALANCE_SR")){
                            if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getLookStatus().equals("NO_LOOK")) {
                                markAsRead(""+((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getEntityID());
                            }
                            Intent intent = new Intent(context, BalanceDetailsActivity.class);
                            startIntent(intent);
                        }
                    }
                }else if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getType().equals("SCHOOL_ORDER_DZJUJD_V3") ||  ((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getType().equals("SCHOOL_ORDER_DDWC_USER_V3") || ((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getType().equals("SCHOOL_ORDER_DDWC_DZ_V3") || ((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getType().equals("SCHOOL_ORDER_NEW_V3")){
                    if (((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getLookStatus().equals("NO_LOOK")) {
                        markAsRead(""+((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getEntityID());
                    }
                    Intent intent=new Intent(context, ShopOrderDetailActivity.class);
                    intent.putExtra("shopingOrderID",((ArrayList<PlatformMsgBean.ListBean>) baseQuickAdapter.getData()).get(i).getForeignKey()+"");
                    startIntent(intent);
                }
            }
        });
    }

    // 加载信息列表
    public void loadData(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            // adapter is null if this runs before setupViews, so the guard keeps an early refresh
            // from failing. Load-more is switched off while page 1 is fetched.
            if (adapter != null)
                adapter.setEnableLoadMore(false);
        } else {
            // Once every page has arrived, no request is sent: with pageSum 3, pages 1 to 3 leave
            // pageNumber at 4, and 4 > 3 ends the list here.
            if (pageNumber > totalPages) {
                // The 500 ms delay lets the footer show its loading state before it is switched to
                // the end state.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }
        // The fields are serialised to JSON, encrypted with AesCrypto and sent as data, with
        // encipher set to 1.
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("pageNumber", pageNumber + "");
        String json = new Gson().toJson(params);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        // If encryption throws, the trace is printed and the request still goes out with no data
        // entry.
        try {
            map.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestList(map, refresh);
    }

    public void requestList(Map<String, String> map, final boolean refresh) {
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can touch the views directly.
        ApiClient.getInstance().getService().getPlatformMsgList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PlatformMsgBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<PlatformMsgBean> result) throws Exception {
                        // Skips the update when the adapter has not been created.
                        if (adapter != null) {
                            if (refresh) {
                                // Refresh replaces the list with a copy of the server's page;
                                // load-more appends to it.
                                messages = new ArrayList<>();
                                messages.addAll(result.getData().getList());
                                // Only the first successful refresh stores the server's count.
                                // Later refreshes keep the stored count, which markAsRead lowers
                                // locally.
                                if (firstLoad) {
                                    UserPrefs.saveMsgPlatNumber(result.getData().getCount());
                                    // The posted total adds the other stored message count: 3
                                    // stored plus a server count of 5 posts 7.
                                    int total = UserPrefs.getMsgNumber() + result.getData().getCount();
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(total));
                                    firstLoad = false;
                                }
                            } else {
                                messages.addAll((result.getData().getList()));
                            }
                            // totalPages is refreshed on every page, so a changed pageSum takes
                            // effect on the next load-more check.
                            totalPages = result.getData().getPageSum();
                            showList(refresh, result.getData().getList());
                            // This stops the pull-to-refresh spinner on success, as the failure
                            // handlers also do.
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    // On failure or error the spinner stops and a failed load-more row can be
                    // tapped to retry. pageNumber is not advanced, so the next try asks for the
                    // same page.
                    @Override
                    protected void handleFailure(ResultBean<PlatformMsgBean> result) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean Status) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void showList(boolean refresh, List<PlatformMsgBean.ListBean> list) {
        // pageNumber moves past the page just shown: after a refresh it goes from 1 to 2, so the
        // next load-more asks for page 2.
        pageNumber++;
        // A null list counts as 0 items, so it takes the end-of-list path below.
        int size = list == null ? 0 : list.size();
        if (refresh) {
            // Refresh hands the server's list to the adapter, replacing what it showed.
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // A page with fewer than 10 items is taken as the last page: 7 items calls loadMoreEnd,
        // while 10 calls loadMoreComplete and leaves load-more available. The refresh flag is
        // passed through as loadMoreEnd's argument.
        if (size < 10) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
    /**
     * Reports msgId as read with the same encrypted request shape as loadData. On success it
     * lowers the stored platform count by one and posts the new total.
     */
    public void markAsRead(String msgId) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("msgID", msgId);
        String json = new Gson().toJson(map);
        Map<String, String> data = new HashMap<>();
        data.put("encipher", "1");
        try {
            data.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().readPlatformMsg(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        // Worked example: msgZong 3 and msgplat stored as 5 saves 4 and posts 7.
                        // The count drops once per successful call, so reading the same message
                        // twice lowers it twice.
                        int msgZong = UserPrefs.getMsgNumber();
                        int msgplat = UserPrefs.getMsgPlatNumber() - 1;
                        UserPrefs.saveMsgPlatNumber(msgplat);
                        int total = msgZong + msgplat;
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(total));
                    }

                    // A failure or error leaves the stored count and the badge total unchanged.
                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean Status) throws Exception {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping the pending loadMoreEnd keeps it from running against the adapter after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Binds each message row. Binding can also mark messages read, since some rows have no tap
     * action.
     */
    public class PlatformMsgAdapter extends BaseQuickAdapter<PlatformMsgBean.ListBean, BaseViewHolder> {
        public PlatformMsgAdapter(int layoutResId, @Nullable List<PlatformMsgBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlatformMsgBean.ListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_sendTime, item.getSendTime());
            helper.setText(R.id.tv_attachTitle, item.getAttachTitle());
            helper.setText(R.id.tv_content, item.getContent());
            // The li_detail view is shown only when the item can be opened, that is, when openType
            // is not READ_ONLY.
            if(item.getOpenType().equals("READ_ONLY")) {
                helper.setGone(R.id.li_detail, false);
            }else{
                helper.setGone(R.id.li_detail, true);
            }
            // lookStatus values other than NO_LOOK and LOOK leave tv_lookStatus as the recycled
            // view had it.
            if(item.getLookStatus().equals("NO_LOOK")){
                helper.setVisible(R.id.tv_lookStatus,true);
            }else if(item.getLookStatus().equals("LOOK")){
                helper.setVisible(R.id.tv_lookStatus,false);
            }
            // Unread notices are marked read as soon as they are bound. The entry in messages at
            // this row's position is set to LOOK so a later bind of that entry does not send the
            // request again.
            if (item.getType().equals("PLATFORM_NOTICE_V2")){
                if (item.getLookStatus().equals("NO_LOOK")){
                    markAsRead(item.getEntityID());
                    messages.get(helper.getPosition()).setLookStatus("LOOK");
                }
            }else if (item.getType().equals("PLATFORM_HUODONG_V2")){
                // Activity messages are marked read on bind only when READ_ONLY, because the click
                // handler gives those no action. The others are marked when tapped.
                if (item.getOpenType().equals("READ_ONLY")){
                    if (item.getLookStatus().equals("NO_LOOK")){
                        markAsRead(item.getEntityID());
                        messages.get(helper.getPosition()).setLookStatus("LOOK");
                    }
                }
            }
        }
    }
}
