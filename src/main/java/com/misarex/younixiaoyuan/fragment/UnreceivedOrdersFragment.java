/*
 * Lists a school shop's store orders for one state, optionally narrowed by a search text, with
 * pull-to-refresh, tap-through to an order detail screen and deletion after a confirm dialog.
 * Arguments set by newInstance or newSearchInstance are read in setupViews, which builds the inner
 * OrdersAdapter over the shared orders list. Every onResume starts a refresh through requestData,
 * which encrypts the filter and passes it to requestOrders; successful pages reach the adapter
 * through onOrdersLoaded. A confirmed delete calls deleteOrder, whose success reloads page 1.
 */
package com.misarex.younixiaoyuan.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.fastgo.sydialoglib.SYDialog;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.ShopkeeperOrderDetailActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SotreOrderListBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnreceivedOrdersFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Inner, non-static adapter, so its convert method can read this fragment's orderType.
     */
    private OrdersAdapter ordersAdapter;
    /**
     * Rows used by the item and child click listeners, looked up by adapter position.
     */
    private List<SotreOrderListBean.ListBean> orders = new ArrayList<>();
    private String orderType;
    private String searchText;
    /**
     * True only for search instances, and then querys is added to each request.
     */
    private boolean searching = false;
    private int pageNumber = 1;  //翻页
    private int totalPages;
    Handler handler = new Handler();
    private String schoolShopId;

    public static UnreceivedOrdersFragment newInstance(String args, String schoolShopId) {
        UnreceivedOrdersFragment fragment = new UnreceivedOrdersFragment();
        Bundle b = new Bundle();
        b.putString("type", args);
        b.putString("schoolShopID", schoolShopId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Same arguments as newInstance plus isSearch and text; newInstance sets no isSearch, so
     * setupViews reads false for it and searchText stays null.
     */
    public static UnreceivedOrdersFragment newSearchInstance(boolean args, String text, String type, String schoolShopId) {
        UnreceivedOrdersFragment fragment = new UnreceivedOrdersFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("schoolShopID", schoolShopId);
        b.putBoolean("isSearch", args);
        b.putString("text", text);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void setupViews(View root) {
        Bundle b = getArguments();
        if (b != null) {
            orderType = b.getString("type");
            schoolShopId = b.getString("schoolShopID");
            searching = b.getBoolean("isSearch");
            searchText = b.getString("text");
        }
        ordersAdapter = new OrdersAdapter(R.layout.item_shop_order1, orders);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 1);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mGridLayoutManager);
        recycler_view.setAdapter(ordersAdapter);
    }

    /**
     * Does nothing; the list is loaded from onResume instead, which refreshes each time the
     * fragment resumes.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        // Refreshing on every resume shows changes made on the detail screen once the user comes
        // back, and it also drops any later pages already loaded.
        requestData(true);
        super.onResume();
    }

    public void requestData(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            if (ordersAdapter != null) {
                ordersAdapter.setEnableLoadMore(false);
            }
        } else {
            // Past the last page nothing is fetched and loadMoreEnd(false) is posted after 500 ms.
            if (pageNumber > totalPages) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ordersAdapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        // state carries orderType as given, schoolShopID scopes the list to one shop, and querys
        // is added only when searching.
        map.put("state", orderType);
        map.put("schoolShopID", schoolShopId);
        if (searching) {
            map.put("querys", searchText);
        }
        map.put("pageNumber", pageNumber + "");
        String temp = new Gson().toJson(map);
        Map<String, String> map2 = new HashMap<>();
        map2.put("encipher", "1");
        // If encryption throws, the trace is printed and the request still goes out carrying only
        // encipher.
        try {
            map2.put("data", AesCrypto.encrypt(temp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestOrders(map2, isRefresh);
    }

    public void requestOrders(Map<String, String> map, final boolean isRefresh) {
        ApiClient.getInstance()
                .getService()
                .listStoreOrders(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SotreOrderListBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<SotreOrderListBean> resultBean) throws Exception {
                        // ordersAdapter is only assigned in setupViews; while it is null the
                        // response is dropped.
                        if (ordersAdapter != null) {
                            if (isRefresh) {
                                orders = new ArrayList<>();
                                // On a refresh, orders becomes the server's list object itself,
                                // and the ArrayList made on the line before is thrown away.
                                orders = resultBean.getData().getList();
                            } else {
                                // When orders is the same object as the adapter's data list, the
                                // append is skipped, so the page reaches that list once, through
                                // addData in onOrdersLoaded, instead of twice.
                                if (orders != ordersAdapter.getData()) {
                                    orders.addAll(resultBean.getData().getList());
                                }
                            }
                            // totalPages is taken from every response, so the stop check in
                            // requestData uses the latest count.
                            totalPages = resultBean.getData().getPagebean().getPageSum();
                            onOrdersLoaded(isRefresh, resultBean.getData().getList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<SotreOrderListBean> resultBean) throws Exception {
                        // Failure and error only stop the spinner; pageNumber stays put and the
                        // adapter is not told, so load-more stays as it was when the request
                        // began.
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
        // ordersAdapter is used here, so setupViews must have run first.
        ordersAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ShopkeeperOrderDetailActivity.class);
                // The order ID is joined with an empty string so it travels as a string extra.
                intent.putExtra("shopingOrderID", orders.get(position).getShopingOrderID() + "");
                intent.putExtra("schoolShopID", schoolShopId);
                startActivity(intent);
            }
        });
        // Fires for tv_dele, the child view registered in convert, and asks before deleting that
        // row's order.
        ordersAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                showConfirmDialog(R.layout.dialog_dele, orders.get(position).getShopingOrderID() + "", schoolShopId);
            }
        });
    }

    /**
     * Shows a cancelable, centered dialog built from layoutResId; its dismiss listener does
     * nothing, and its child views are wired in onBuildChildView.
     */
    public void showConfirmDialog(int layoutResId, final String orderID, final String schoolShopId) {
        new SYDialog.Builder(getActivity())
                .setDialogView(layoutResId)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(com.fastgo.sydialoglib.IDialog dialog) {
                    }
                })
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View view, final int positin) {
                        // The layout must contain tv_yes, tv_no and iv_back, since each one is
                        // used without a null check.
                        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete request starts before the dialog closes; its result
                                // arrives later on the main thread.
                                deleteOrder(orderID, schoolShopId);
                                dialog.dismiss();
                            }
                        });
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tv_no and iv_back only close the dialog and send no request.
                                dialog.dismiss();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Sends an encrypted delete for one order with type "owner"; on success it toasts and
     * refreshes, and the failure and error callbacks do nothing.
     */
    public void deleteOrder(String orderID, String schoolShopId) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("shopingOrderID", orderID);
        // Joining with an empty string turns a null schoolShopId into the text "null" rather than
        // leaving the value null.
        map.put("schoolShopID", schoolShopId + "");
        map.put("type", "owner");
        String temp = new Gson().toJson(map);
        Map<String, String> map2 = new HashMap<>();
        map2.put("encipher", "1");
        try {
            map2.put("data", AesCrypto.encrypt(temp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance()
                .getService()
                .userDelOrder(map2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                        ToastUtils.showShortCenter(context, "删除成功");
                        // Reloading page 1 makes the list match the server after the delete.
                        requestData(true);
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    private void onOrdersLoaded(boolean isRefresh, List<SotreOrderListBean.ListBean> newOrders) {
        // Bumped before the size check, so after page 2 loads pageNumber is 3 even if that page
        // was empty.
        pageNumber++;
        int newCount = newOrders == null ? 0 : newOrders.size();
        if (isRefresh) {
            ordersAdapter.setNewData(newOrders);
        } else {
            if (newCount > 0) {
                ordersAdapter.addData(newOrders);
            }
        }
        // A page of 10 or more rows calls loadMoreComplete; for example, a refresh that returns 4
        // rows calls loadMoreEnd(true).
        if (newCount < 10) {
            ordersAdapter.loadMoreEnd(isRefresh);
        } else {
            ordersAdapter.loadMoreComplete();
        }
    }

    /**
     * Binds one order per row from the shared orders list; mContext is the adapter's own context.
     */
    public class OrdersAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SotreOrderListBean.ListBean, com.chad.library.adapter.base.BaseViewHolder> {
        public OrdersAdapter(int layoutResId, @Nullable List<SotreOrderListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SotreOrderListBean.ListBean item) {
            ImageLoader.loadImage(mContext, item.getHead(), (ImageView) helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_name, item.getUsername());
            String time = DateUtil.normalizeDateString(item.getPayTime());
            helper.setText(R.id.tv_time, time);
            helper.setText(R.id.tv_content, item.getIntroductionToThe());
            // The amount gets a full-width yen sign in front, so an orderMoney of 12.5 shows as
            // ￥12.5.
            helper.setText(R.id.tv_money, "￥" + item.getOrderMoney());
            helper.setText(R.id.tv_state, item.getStatus());
            // tv_tip is hidden on every row.
            helper.setVisible(R.id.tv_tip, false);
            // Registering tv_dele sends its taps to the OnItemChildClickListener set in
            // setListeners, which opens the delete dialog.
            helper.addOnClickListener(R.id.tv_dele);
            // tv_dele gets setVisible(..., true) only for state "3", and setVisible(..., false) for every other
            // state.
            if (orderType.equals("3")) {
                helper.setVisible(R.id.tv_dele, true);
            } else {
                helper.setVisible(R.id.tv_dele, false);
            }
        }
    }

    /**
     * The layout must contain recycler_view and swipe_refresh, because the view binder requires
     * both.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unreceived_orders;
    }
}
