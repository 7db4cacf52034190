/*
 * Shows a paged, pull-to-refresh list of the user's shop orders, filtered by an order state read
 * from the fragment arguments, and lets the user delete an order after confirming in a dialog.
 * loadOrders builds the request parameters, turns them into JSON with Gson, AES-encrypts them and
 * passes them to requestOrders. The main-thread callback of requestOrders updates orders and
 * pageCount, then updates the adapter through showOrders. pageNumber, pageCount and orders are
 * shared across these steps: a refresh resets pageNumber to 1, and each successful page advances
 * it. onResume, the swipe gesture and a successful delete each start a refresh, while the
 * adapter's load-more callback asks for the next page.
 */
package com.misarex.younixiaoyuan.fragment;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fastgo.sydialoglib.SYDialog;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopOrderBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部--订单页面
 */


public class ShopOrderAllFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Created in setupViews, so it stays null until then, and the network callbacks check for
     * that.
     */
    private ShopOrderAdapter adapter;
    /**
     * The next page to request, starting at 1; showOrders increments it after each successful
     * response.
     */
    private int pageNumber = 1;
    /**
     * Total page count reported by the server; it is 0 until the first response arrives.
     */
    private int pageCount;
    Handler handler = new Handler();
    /**
     * Orders backing item clicks and delete clicks by position; a refresh replaces it with a new
     * list, and load-more appends to it.
     */
    private ArrayList<ShopOrderBean.ListBean> orders = new ArrayList<>();
    /**
     * Order state sent as the "state" parameter; it stays 0 if no arguments were set.
     */
    int orderState;

    /**
     * Stores the given value under "type", which setupViews reads back into orderState.
     */
    public static ShopOrderAllFragment newInstance(int posotion) {
        ShopOrderAllFragment fregment = new ShopOrderAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", posotion);
        fregment.setArguments(bundle);
        return fregment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_order_all;
    }

    /**
     * Creates the adapter, which setListeners dereferences, so this must run before setListeners.
     */
    @Override
    public void setupViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderState = bundle.getInt("type");
        }
        adapter = new ShopOrderAdapter(R.layout.item_shop_order1, orders);
        View emptyView = createEmptyView();
        adapter.setEmptyView(emptyView);

        // A grid with one column works as a plain vertical list.
        GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(context, 1);
        mGridLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mGridLayoutManager1);
        recycler_view.setAdapter(adapter);
    }

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.item_empty_view, null);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        // Reloads page 1 every time the fragment resumes, for example when the user returns from
        // the order detail screen.
        loadOrders(true);
        super.onResume();
    }

    /**
     * Deletes an order on the server with the same encrypted-parameter scheme as loadOrders, then
     * reloads the list from page 1 on success. The error and failure handlers are empty, so a
     * failed delete shows nothing to the user.
     */
    public void cancelOrder(String shopingOrderID,String schoolShopID) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("shopingOrderID", shopingOrderID);
        params.put("schoolShopID", schoolShopID+"");
        params.put("type", "customer ");

        // If encryption throws, the stack trace is printed and the request is still sent, with
        // only the "encipher" entry in the map.
        String str = new Gson().toJson(params);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("encipher", "1");
        try {
            paramsMap.put("data", AesCrypto.encrypt(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler, and results come back on the main thread so the
        // callbacks can touch views.
        ApiClient.getInstance().getService().userDelOrder(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        ToastUtils.showToast(context, "删除成功");
                        loadOrders(true);

                    }

                    @Override
                    protected void handleError(Throwable e, boolean finish) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }


    /**
     * With refresh true it always requests page 1; otherwise it requests pageNumber, unless that
     * is past the last page. Example: after a refresh pageNumber is 2; with a pageSum of 3,
     * load-more fetches pages 2 and 3. Then pageNumber is 4, which is greater than 3, so no
     * request is made.
     */
    public void loadOrders(final boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            if (adapter != null) {
                // Turns off load-more while page 1 is being fetched, so a paging request does not
                // overlap the refresh.
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (pageNumber > pageCount) {
                // When no pages remain, it only tells the adapter that loading has ended, after
                // 500 ms, and sends no request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("pageNumber", pageNumber + "");
        params.put("state", orderState + "");
        String str = new Gson().toJson(params);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("encipher", "1");
        try {
            paramsMap.put("data", AesCrypto.encrypt(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestOrders(paramsMap, refresh);
    }


    /**
     * Sends the encrypted page request. On success it updates orders, pageCount and the adapter.
     * On failure or error it stops the refresh spinner and, for a load-more request only, marks
     * the load-more as failed.
     */
    public void requestOrders(Map<String, String> paramsMap, final boolean refresh) {
        ApiClient.getInstance().getService().getShopOrders(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ShopOrderBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ShopOrderBean> result) throws Exception {
                        if (adapter != null) {
                            if (refresh) {
                                // A refresh replaces orders with a new list holding only the first
                                // page, dropping earlier pages; a load-more appends the page to
                                // the existing list.
                                orders = new ArrayList<>();
                                orders.addAll(result.getData().getList());
                            } else {
                                orders.addAll(result.getData().getList());
                            }
                            // Taken from the response's page info and used by loadOrders to decide
                            // when paging stops.
                            pageCount = result.getData().getPagebean().getPageSum();
                            showOrders(refresh, result.getData().getList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<ShopOrderBean> result) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean finish) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!refresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });

    }


    /**
     * Advances pageNumber after any successful page, even an empty one. Then it either replaces
     * the adapter data on refresh, or appends non-empty pages on load-more. Example: a page of 7
     * items calls loadMoreEnd, so no further pages are requested by scrolling. A page of 10 calls
     * loadMoreComplete, so scrolling to the end triggers loadOrders(false) again. Passing refresh
     * to loadMoreEnd hides the end footer when the short page is the first one.
     */
    private void showOrders(boolean refresh, List<ShopOrderBean.ListBean> data) {
        pageNumber++;
        int size = data == null ? 0 : data.size();
        if (refresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // 不足一页时结束加载更多
        if (size < 10) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }

    }


    /**
     * Depends on adapter and swipe_refresh being set, so it must run after setupViews and view
     * binding.
     */
    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrders(false);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order detail screen, passing the order id as a string plus the run
                // type and shop id taken from orders at the clicked position.
                Intent intent = new Intent(context, ShopOrderDetailActivity.class);
                intent.putExtra("shopingOrderID", orders.get(position).getShopingOrderID() + "");
                intent.putExtra("runType", orders.get(position).getRunType());
                intent.putExtra("schoolShopID", orders.get(position).getSchoolShopID());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come only from tv_dele, the one view registered in convert, so
                // every child click opens the delete confirmation for that row's order.
                showDeleteDialog(R.layout.dialog_dele, orders.get(position).getShopingOrderID() + "",orders.get(position).getSchoolShopID() + "");
            }
        });

    }

    /**
     * Renders one order row: logo, shop name, formatted creation time, description, amount with a
     * currency sign and status text. The status type decides which action views are shown.
     */
    public class ShopOrderAdapter extends BaseQuickAdapter<ShopOrderBean.ListBean, BaseViewHolder> {

        public ShopOrderAdapter(int layoutResId, @Nullable List<ShopOrderBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopOrderBean.ListBean item) {
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
            ImageLoader.load(mContext, item.getShopLogo(), iv_pic);
            helper.setText(R.id.tv_name, item.getShopName());
            helper.setText(R.id.tv_time, DateUtil.normalizeDateString( item.getCreateTime()));
            helper.setText(R.id.tv_content, item.getIntroductionToThe());
            helper.setText(R.id.tv_money, "￥" + item.getOrderMoney());
            helper.setText(R.id.tv_state, item.getStatus());
            // Each known status type sets all four of tv_dele, tv_detail, tv_pay and tv_tip. For
            // example, an unpaid order shows only tv_pay, and a completed order shows tv_detail
            // and tv_dele.
            if (item.getStatusType().equals("STATUSTYPE_ORDER_UNPAYMENT")){
                helper.setVisible(R.id.tv_dele,false);
                helper.setVisible(R.id.tv_detail,false);
                helper.setVisible(R.id.tv_pay,true);
                helper.setVisible(R.id.tv_tip,false);
            }else if (item.getStatusType().equals("STATUSTYPE_CANCELLATION_ORDER_UNPAYMENT")){
                helper.setVisible(R.id.tv_detail,true);
                helper.setVisible(R.id.tv_pay,false);
                helper.setVisible(R.id.tv_dele,true);
                helper.setVisible(R.id.tv_tip,false);
            }else if (item.getStatusType().equals("STATUSTYPE_WAITING_RECEIPT")){
                helper.setVisible(R.id.tv_dele,false);
                helper.setVisible(R.id.tv_detail,true);
                helper.setVisible(R.id.tv_pay,false);
                helper.setVisible(R.id.tv_tip,false);
            }else if (item.getStatusType().equals("STATUSTYPE_ORDER_DELIVERY")){
                helper.setVisible(R.id.tv_dele,false);
                helper.setVisible(R.id.tv_detail,true);
                helper.setVisible(R.id.tv_pay,false);
                helper.setVisible(R.id.tv_tip,false);
            }else if (item.getStatusType().equals("STATUSTYPE_WAITING_DELIVERY")){
                helper.setVisible(R.id.tv_dele,false);
                helper.setVisible(R.id.tv_detail,false);
                helper.setVisible(R.id.tv_pay,false);
                helper.setVisible(R.id.tv_tip,false);
            }else if (item.getStatusType().equals("STATUSTYPE_ORDER_COMPLETED")){
                helper.setVisible(R.id.tv_detail,true);
                helper.setVisible(R.id.tv_pay,false);
                helper.setVisible(R.id.tv_dele,true);
                helper.setVisible(R.id.tv_tip,false);
            }else if (item.getStatusType().equals("STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER")){
                helper.setVisible(R.id.tv_detail,true);
                helper.setVisible(R.id.tv_pay,false);
                helper.setVisible(R.id.tv_dele,false);
                helper.setVisible(R.id.tv_tip,true);
            }else if (item.getStatusType().equals("STATUSTYPE_CANCELLATION_ORDER_PAYMENT")){
                helper.setVisible(R.id.tv_detail,true);
                helper.setVisible(R.id.tv_pay,false);
                helper.setVisible(R.id.tv_dele,true);
                helper.setVisible(R.id.tv_tip,true);
            }else if (item.getStatusType().equals("STATUSTYPE_UNKNOW_STATUS")){
                helper.setVisible(R.id.tv_dele,false);
                helper.setVisible(R.id.tv_detail,false);
                helper.setVisible(R.id.tv_pay,false);
                helper.setVisible(R.id.tv_tip,false);
            }
            // Registers tv_dele so its clicks reach the fragment's OnItemChildClickListener.
            helper.addOnClickListener(R.id.tv_dele);
        }
    }


    /**
     * Shows a centered dialog built from the given layout, 80% of the screen wide, over a dimmed
     * background, and dismissable by back or an outside tap. The layout must contain tv_yes, tv_no
     * and iv_back, which are looked up by id. tv_yes deletes the order through cancelOrder and
     * then closes the dialog; the other two only close it.
     */
    public void showDeleteDialog(int layoutid, String shopingOrderID,String schoolShopID) {
        new SYDialog.Builder(getActivity())
                .setDialogView(layoutid)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(com.fastgo.sydialoglib.IDialog holder) {
                    }
                })
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View rootView, int i) {
                        TextView tv_yes = (TextView) rootView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) rootView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) rootView.findViewById(R.id.iv_back);

                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder(shopingOrderID,schoolShopID);
                                dialog.dismiss();
                            }
                        });

                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
}
