/*
 * Shows a paged, pull-to-refresh list of school safety entries, either the school feed or the
 * user's own, chosen by the type argument. loadData builds an encrypted page request, requestData
 * sends it and on success tags each entry with a row type by image count, and handleData feeds the
 * adapter and advances pageNumber. pageNumber and totalPages, shared across these calls, decide
 * when load-more stops. setupViews must run before setListeners, which registers listeners on the
 * adapter that setupViews creates.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.AskDetailActivity;
import com.misarex.younixiaoyuan.adapter.SchoolSafetyAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SchoolSafetyBean;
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
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ConsultationFragment  extends BaseFragment{
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    SchoolSafetyAdapter adapter;
    private int listType;// 0 本校动态，1 我的动态
    /**
     * Next page to request, counted from 1; reset to 1 on refresh and incremented after each
     * successful response.
     */
    private int pageNumber = 1;
    /**
     * Page count from the last response; 0 until the first response arrives.
     */
    private int totalPages;
    Handler handler = new Handler();
    private ArrayList<SchoolSafetyBean.ListSchoolSafetyBean> dataList=new ArrayList<>();
    /**
     * Stores the type under the key that setupViews reads back.
     */
    public static ConsultationFragment newInstance(int listType) {
        ConsultationFragment fragment = new ConsultationFragment();
        Bundle args = new Bundle();
        args.putInt("type", listType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consultation;
    }

    @Override
    public void setupViews(View view) {
        Bundle bundle = getArguments();
        // Without arguments listType stays 0, which requests the SCHOOL feed.
        if (bundle != null) {
            listType = bundle.getInt("type");
        }
        adapter = new SchoolSafetyAdapter(dataList);
        View emptyView = createEmptyView();
        adapter.setEmptyView(emptyView);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 1);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mGridLayoutManager);
        recycler_view.setAdapter(adapter);
    }
    /**
     * Inflated without a parent; the adapter shows it while it has no items.
     */
    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.item_empty_view1, null);
    }
    @Override
    public void loadData() {
        loadData(true);
    }

    /**
     * A refresh restarts at page 1 and turns load-more off while its request runs.
     */
    public void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // Past the last page no request is made: with totalPages 3, after three successes
            // pageNumber is 4, so load-more ends after a 500ms delay.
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

        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        // Any listType other than 0 asks for MY entries.
        if (listType == 0) {
            map.put("type", "SCHOOL");
        } else {
            map.put("type", "MY");
        }
        map.put("pageNumber", pageNumber + "");
        Gson converter = new Gson();
        String tem = converter.toJson(map);

        Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        // If encryption fails, the trace is printed and the request is sent without data.
        try {
            String json = AesCrypto.encrypt(tem);

            params.put("data", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestData(params, isRefresh);
    }

    public void requestData(Map<String, String> map, final boolean isRefresh) {
        // Callbacks run on the main thread, so the adapter and refresh layout can be updated from
        // them.
        ApiClient.getInstance().getService().getSchoolSafetyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SchoolSafetyBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<SchoolSafetyBean> schoolFriendDynamicBeanResultBean) throws Exception {
                        if (adapter != null) {
                            if(isRefresh){
                                // Refresh replaces dataList with a copy of the response list,
                                // which the adapter holds. The click handler indexes dataList, so
                                // it must match the adapter's item order.
                                dataList=new ArrayList<>();
                                if (schoolFriendDynamicBeanResultBean.getData().getListSchoolSafety() != null) {
                                    dataList.addAll(schoolFriendDynamicBeanResultBean.getData().getListSchoolSafety());
                                }
                            }else if (schoolFriendDynamicBeanResultBean.getData().getListSchoolSafety() != null){
                                dataList.addAll(schoolFriendDynamicBeanResultBean.getData().getListSchoolSafety());
                            }
                            // Every entry in dataList, not just the new page, is retagged: no
                            // images gives NOPIC, one gives PICONE, two or more give PICTWO.
                            for(int i=0;i<dataList.size();i++){
                                if(dataList.get(i).getSchoolSafetydynamic().getImgList().size()==0){
                                    dataList.get(i).setItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_NOPIC);
                                }else if(dataList.get(i).getSchoolSafetydynamic().getImgList().size()==1){
                                    dataList.get(i).setItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_PICONE);
                                }else{
                                    dataList.get(i).setItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_PICTWO);
                                }
                            }
                            // Stored before handleData so the next load-more compares against the
                            // latest total.
                            totalPages = schoolFriendDynamicBeanResultBean.getData().getPagebean().getPageSum();
                            handleData(isRefresh, schoolFriendDynamicBeanResultBean.getData().getListSchoolSafety());
                            swipe_refresh.setRefreshing(false);
                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<SchoolSafetyBean> schoolFriendDynamicBeanResultBean) throws Exception {
                        // Failure and error both stop the spinner; only a load-more marks the
                        // adapter as failed, which lets it offer a retry.
                        swipe_refresh.setRefreshing(false);
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
    /**
     * pageNumber advances on every success, even an empty page. A refresh replaces the adapter's
     * items with data, and a load-more appends only a non-empty page.
     */
    private void handleData(boolean isRefresh, List<SchoolSafetyBean.ListSchoolSafetyBean> data) {
        pageNumber++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // A page shorter than 10 items is the last one
        if (size < 10) {
            // After a refresh, true hides the end-of-list footer; after a load-more, false shows
            // it.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }


    }
    @Override
    public void setListeners() {
        // A swipe restarts from page 1; reaching the end of the list requests the next page.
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped position indexes dataList, and that entry's entity id goes to the
                // detail screen under the key id.
                Intent intent=new Intent(context, AskDetailActivity.class);
                intent.putExtra("id",dataList.get(i).getSchoolSafetydynamic().getEntityID());
                startActivity(intent);
            }
        });
    }
}
