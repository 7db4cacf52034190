/*
 * Lists campus shops page by page with pull-to-refresh and opens a shop's detail page on tap.
 * appListSchoolShop builds an encrypted request for the current pageNumber and sends it to one of
 * two endpoints, depending on whether the intent supplied a uniWarehouseId. Both success handlers
 * update shops and pageSum, then pass the page to onShopsLoaded, which advances pageNumber and
 * tells the adapter whether more pages may follow. pageNumber, pageSum and shops are shared by
 * these methods, and a refresh resets pageNumber to 1 before sending.
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.SchoolShopAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ListSchoolShopBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseShopActivity extends BaseActivity {
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    /**
     * recycleview 布局
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 下拉刷新
     */
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * 适配器
     */
    private SchoolShopAdapter shopAdapter;
    /**
     * 数据
     */
    private ArrayList<ListSchoolShopBean.ListBean> shops = new ArrayList<ListSchoolShopBean.ListBean>();
    /**
     * 总共多少页
     */
    private int pageSum;
    /**
     * 当前页面
     */
    private int pageNumber = 1;

    /**
     * Created with the activity, so it posts onto the main thread; used for the delayed
     * end-of-list signal.
     */
    Handler handler = new Handler();

    /**
     * When StringUtils.isValid accepts this value, it is added to the request and selects the
     * by-goods endpoint; otherwise the general endpoint is used.
     */
    private String uniWarehouseId = "";

    /**
     * 参数初始化
     */
    @Override
    public void init() {
        // Null when the caller omits the extra; every later use goes through StringUtils.isValid.
        uniWarehouseId = getIntent().getStringExtra("uniWarehouseId");
    }

    /**
     * 控件初始化
     */
    @Override
    public void initView() {
        // Only below API 23 is the status bar tinted gray with alpha 30 and switched to light
        // mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 30);
            StatusBarUtil.setLightMode(this);
        }
        toolbar_title.setText("选择店铺");
        toolbar_text_right.setText("申请宿舍小铺");
        shopAdapter = new SchoolShopAdapter(R.layout.item_choose_shop, shops);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               Intent intent = new Intent(ChooseShopActivity.this, ShopDetailActivity.class);
                // Reads the tapped shop from shops by position; type is 1 when runType is SELF and
                // 2 for any other value.
                intent.putExtra("schoolShopID", shops.get(position).getEntityID());
                if (shops.get(position).getRunType().equals("SELF")) {
                    intent.putExtra("type", 1);
                }else {
                    intent.putExtra("type", 2);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 数据处理
     */
    @Override
    public void initData() {
        appListSchoolShop(true);
    }

    /**
     * A refresh restarts at page 1 and turns load-more off at the start. Otherwise, once
     * pageNumber has passed pageSum, no request is sent and loadMoreEnd runs after 500 ms. For
     * example, with pageSum 3, three successful loads leave pageNumber at 4, so the next load-more
     * stops here.
     */
    public void appListSchoolShop(final boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            if (shopAdapter != null) {
                shopAdapter.setEnableLoadMore(false);
            }
        } else if (pageNumber > pageSum) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopAdapter.loadMoreEnd(false);
                }
            }, 500);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", "ANDROID");
        // All values are strings, so the page number is sent as text.
        params.put("uuid", UserPrefs.getUuid());
        if (StringUtils.isValid(uniWarehouseId)) {
            params.put("uniWarehouseId", uniWarehouseId);
        }
        params.put("pageNumber", pageNumber + "");
        String data = new Gson().toJson(params);
        Map<String, String> ecry = new HashMap<String, String>();
        ecry.put("encipher", "1");
        try {
            // If encryption throws, the request is sent with only encipher set.
            ecry.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isValid(uniWarehouseId)) {
            getAppListSchoolShopByGoodsId(ecry, isRefresh);
        }else {
            getAppListSchoolShop(ecry, isRefresh);
        }
    }
    public void getAppListSchoolShop(Map<String, String> params, final boolean isRefresh) {
        ApiClient.getInstance().getService().appListSchoolShop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ListSchoolShopBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ListSchoolShopBean> result) throws Exception {
                        // A success is ignored until the adapter exists.
                        if (shopAdapter != null) {
                            if (isRefresh) {
                                // On refresh, shops is rebuilt as a copy of the server list, kept
                                // apart from the list handed to the adapter.
                                shops = new ArrayList<>();
                                shops.addAll(result.getData().getList());
                            } else {
                                // Load-more appends to shops, so it holds the pages in the same
                                // order as the adapter's rows.
                                shops.addAll(result.getData().getList());
                            }
                            // Read on the next load-more call to decide whether another page
                            // exists.
                            pageSum = result.getData().getPagebean().getPageSum();
                            onShopsLoaded(isRefresh, result.getData().getList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<ListSchoolShopBean> result) throws Exception {
                        // pageNumber does not advance on failure or error, so the next attempt
                        // asks for the same page.
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean shouldRetry) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }
    /**
     * Same success and failure handling as getAppListSchoolShop, applied to the endpoint filtered
     * by uniWarehouseId.
     */
    public void getAppListSchoolShopByGoodsId(Map<String, String> params, final boolean isRefresh) {
        ApiClient.getInstance().getService().appListSchoolShopByGoodsId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ListSchoolShopBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ListSchoolShopBean> result) throws Exception {
                        if (shopAdapter != null) {
                            if (isRefresh) {
                                shops = new ArrayList<>();
                                shops.addAll(result.getData().getList());
                            } else {
                                shops.addAll(result.getData().getList());
                            }
                            pageSum = result.getData().getPagebean().getPageSum();
                            onShopsLoaded(isRefresh, result.getData().getList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<ListSchoolShopBean> result) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean shouldRetry) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }
    private void onShopsLoaded(boolean isRefresh, List<ListSchoolShopBean.ListBean> newShops) {
        // Advances after every successful load, so a refresh leaves pageNumber at 2.
        pageNumber += 1;
        // A null list counts as zero shops.
        final int size = newShops == null ? 0 : newShops.size();
        if (isRefresh) {
            // On refresh the adapter receives the server list itself, not the shops copy.
            shopAdapter.setNewData(newShops);
        } else if (size > 0) {
            shopAdapter.addData((Collection<? extends ListSchoolShopBean.ListBean>) newShops);
        }

        // A page with fewer than 10 shops is taken as the last one. For example, 7 shops call
        // loadMoreEnd(isRefresh), while 10 shops call loadMoreComplete so loading can go on.
        if (size < 10) {
            shopAdapter.loadMoreEnd(isRefresh);
        } else {
            shopAdapter.loadMoreComplete();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void initOnclick() {
       swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pulling down reloads from page 1.
                appListSchoolShop(true);
            }
        });
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop application page in WebViewActivity with the title shown in the
                // toolbar.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://www.shop-portal.example/dist/#/shop/applyBackCat");
                intent.putExtra("title", "申请宿舍小铺");
                startActivity(intent);
            }
        });
    }
    /**
     * Inflates the header layout and replaces the toolbar's right-text click listener with one
     * that uses a different page title; the header view is returned to the caller.
     */
    private View initBeforeView() {
        View view = getLayoutInflater().inflate(R.layout.item_choose_shop_head, null);
        ImageView iv_shenqing_shop = (ImageView) view.findViewById(R.id.iv_shenqing_shop);
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://www.shop-portal.example/dist/#/shop/applyBackCat");
                intent.putExtra("title", "申请夜猫店");
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 返回布局
     * @return
     */
    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen.
        return R.layout.activity_choose_shop;
    }
}
