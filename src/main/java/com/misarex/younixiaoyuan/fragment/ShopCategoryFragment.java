/*
 * Shows one goods category as a two-column grid under a banner header, with pull-to-refresh, paged
 * load-more and taps that open a goods detail screen. setupViews builds the adapter and header,
 * loadData starts the goods and banner requests, and setListeners routes refresh and load-more
 * back into loadGoods. Each request turns its parameters into JSON, encrypts it with AesCrypto and
 * sends it under a data key with an encipher flag, then handles the result on the main thread. The
 * fields page and totalPages are shared between loadGoods and the goods callbacks to decide when
 * paging stops.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.GoodsDetailsActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CategoryGoodsBean;
import com.misarex.younixiaoyuan.bean.NewBannerBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCategoryFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;


    /**
     * Passed to the adapter at creation; item clicks read items through adapter.getData() rather
     * than this list.
     */
    private ArrayList<CategoryGoodsBean.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Next page number to request: reset to 1 by a refresh and raised by one after each successful
     * response, so after loading page n it holds n + 1.
     */
    private int page = 1;//当前页
    /**
     * Page count from the last successful goods response; it stays 0 until one arrives.
     */
    private int totalPages;//总页数
    private GoodsAdapter adapter;
    private String categoryId;
    private XBanner banner;
    Handler handler = new Handler();
    /**
     * Last banner response. Its listBanner order matches the images handed to the banner, so a
     * click position indexes it directly.
     */
    private NewBannerBean bannerData;

    /**
     * Stores the id under goodsCategoryId, the same key setupViews reads back.
     */
    public static ShopCategoryFragment newInstance(String categoryId) {
        ShopCategoryFragment fragment = new ShopCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsCategoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_category;
    }

    @Override
    public void setupViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("goodsCategoryId");
        }
        // Two columns. The header is added after the adapter is attached.
        adapter = new GoodsAdapter(R.layout.item_category, goodsList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.addHeaderView(createHeaderView());

    }

    private View createHeaderView() {
        // Inflated with no parent, so the root's layout params are not applied here; the banner
        // gets its size later, when banner data arrives.
        View view = getLayoutInflater().inflate(R.layout.item_category_head, null);
        banner = view.findViewById(R.id.banner);
        return view;
    }

    @Override
    public void loadData() {
        // Goods load as a refresh from page 1, while the banner request runs on its own and may
        // finish first.
        loadGoods(true);
        loadBanners();
    }

    /**
     * Called after each banner response, so the click listener and image loader are set again
     * every time data arrives.
     */
    private void initBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Dispatch on the tapped entry's openType: SHOP_VIP opens NewVipActivity,
                // GOODS_DETAIL and any unmatched type do nothing, SHOP opens the integral mall
                // only through startActivityIfLoggedIn, and the two WEB types use gotoUrl.
                if (bannerData.getListBanner().get(position).getOpenType().equals("SHOP_VIP")) {
                    Intent intent = new Intent(context, NewVipActivity.class);
                    startActivity(intent);
                } else if (!bannerData.getListBanner().get(position).getOpenType().equals("GOODS_DETAIL")) {
                    if (bannerData.getListBanner().get(position).getOpenType().equals("SHOP")) {
                        startActivityIfLoggedIn(IntegralMallActivity.class);
                    } else if (bannerData.getListBanner().get(position).getOpenType().equals("WEB_OU")) {
                        // WEB_OU hands the URL to whatever app handles ACTION_VIEW, while WEB_IN
                        // keeps it inside WebViewActivity along with the banner title.
                        Uri uri = Uri.parse(bannerData.getListBanner().get(position).getGotoUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else if (bannerData.getListBanner().get(position).getOpenType().equals("WEB_IN")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", bannerData.getListBanner().get(position).getGotoUrl());
                        intent.putExtra("title", bannerData.getListBanner().get(position).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
        // The cast below requires each banner page view to be a SimpleDraweeView, and each model
        // to be a PicBean built in loadBanners.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
               ((SimpleDraweeView) view).setImageURI(Uri.parse(((PicBean) model).getImgurl()));
            }
        });
    }

    @Override
    public void setListeners() {
        // Reloads from page 1; the spinner is stopped in the goods callbacks.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGoods(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadGoods(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The item is passed whole as a Serializable extra, so the cast succeeds only if
                // GoodsListBean is serializable.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    /*********
     * 加载banner
     **********/
    public void loadBanners() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("type", "INTEGRAL");

        String reslt = new Gson().toJson(map);
        Map<String, String> map2 = new HashMap<>();
        map2.put("encipher", "1");
        try {
            // If encryption throws, the request still goes out, carrying only the encipher flag
            // and no data entry.
            map2.put("data", AesCrypto.encrypt(reslt));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request runs on the io scheduler and its results come back on the main thread, where
        // views can be touched.
        ApiClient.getInstance().getService().getNewBanner(map2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<NewBannerBean>() {
                    /**
                     * 返回正确数据处理
                     * @param resultBean
                     */
                    @Override
                    protected void handleSuccess(ResultBean<NewBannerBean> resultBean) throws Exception {
                        // Builds one PicBean per banner entry in listBanner order, so image
                        // positions match bannerData.
                        List<PicBean> models1 = new ArrayList<>();
                        for (int i = 0; i < resultBean.getData().getListBanner().size(); i++) {
                            models1.add(new PicBean(resultBean.getData().getListBanner().get(i).getImgUrl()));
                        }
                        bannerData = resultBean.getData();

                        banner.setBannerData(R.layout.layout_fresco_imageview1, models1);
                        // Banner height is 30 percent of screen width, truncated to whole pixels:
                        // a 1080-pixel-wide screen gives 324.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                                .MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.3));
                        banner.setLayoutParams(layoutParams);
                        initBanner(banner);
                    }

                    /**
                     * 错误数据处理
                     * @param failBean
                     */
                    @Override
                    protected void handleFailure(ResultBean<NewBannerBean> failBean) throws Exception {
                    }

                    /**
                     * 请求出错时的处理
                     * @param throwable
                     * @param isNetWorkError
                     */
                    @Override
                    protected void handleError(Throwable throwable, boolean isNetWorkError) throws Exception {
                    }
                });

    }

    public void loadGoods(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // Load-more is switched off while page is reset. The null check covers calls made
            // before setupViews has created the adapter.
            if (adapter != null)
                adapter.setEnableLoadMore(false);
        } else {
            // Example: with totalPages 3, the refresh and then pages 2 and 3 leave page at 4. The
            // next load-more then sends no request and ends paging after 500 ms.
            if (page > totalPages) {//数据请求完了,隐藏分页,加载更多使用handler以进行延时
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
        map.put("pageNumber", page + "");
        map.put("goodsCategoryId", categoryId);

        String reslt = new Gson().toJson(map);
        Map<String, String> map2 = new HashMap<>();
        map2.put("encipher", "1");
        try {
            map2.put("data", AesCrypto.encrypt(reslt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestGoods(map2, isRefresh);

    }


    /**
     * The callbacks capture isRefresh to decide whether the response replaces the list or extends
     * it.
     */
    public void requestGoods(Map<String, String> map, boolean isRefresh) {
        ApiClient.getInstance().getService().getCategoryGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<CategoryGoodsBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<CategoryGoodsBean> resultBean) throws Exception {
                        // With no adapter the response is dropped, and neither page nor the
                        // spinner changes.
                        if (adapter != null) {
                            // totalPages is set before updateGoods, so the next load-more check
                            // uses the latest count.
                            totalPages = resultBean.getData().getPagebean().getPageSum();
                            updateGoods(isRefresh, resultBean.getData().getGoodsList());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<CategoryGoodsBean> failBean) throws Exception {
                        onGoodsLoadFailed(isRefresh);
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean isNetWorkError) throws Exception {
                        onGoodsLoadFailed(isRefresh);
                    }
                });
    }

    /**
     * A failure leaves page unchanged, so a retry requests the same page again.
     */
    private void onGoodsLoadFailed(boolean isRefresh) {
        if (adapter != null) {
            swipe_refresh.setRefreshing(false);
            // Only a failed load-more calls loadMoreFail; a failed refresh just stops the spinner.
            if (!isRefresh) {
                adapter.loadMoreFail();
            }
        }
    }


    /**
     * The only place page advances. It decides between replacing the list and appending to it.
     */
    private void updateGoods(boolean isRefresh, List<CategoryGoodsBean.GoodsListBean> data) {
        {
            page++;
            // A null list counts as size 0, so it ends paging below.
            int size = data == null ? 0 : data.size();
            if (isRefresh) {
                // On refresh the data, possibly null, replaces the adapter's contents. An empty
                // load-more page adds nothing.
                adapter.setNewData(data);
            } else {
                if (size > 0) {
                    adapter.addData(data);
                }
            }
            // 少于一页(10条)时视为没有更多数据
            if (size < 10) {
                // isRefresh is passed as the flag, so a short first page (say 7 items) ends with
                // true and a short later page ends with false. A full page of 10 or more keeps
                // load-more on.
                adapter.loadMoreEnd(isRefresh);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    public class GoodsAdapter extends BaseQuickAdapter<CategoryGoodsBean.GoodsListBean, BaseViewHolder> {

        public GoodsAdapter(int layoutResId, @Nullable List<CategoryGoodsBean.GoodsListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryGoodsBean.GoodsListBean goodsListBean) {
            ImageLoader.loadImage(mContext, goodsListBean.getImg(), ((ImageView) helper.getView(R.id.goodsImg)));
            // equals is called on getType(), so each item needs a non-null type; the iv_vip view
            // shows only for VIPSP.
            if (goodsListBean.getType().equals("VIPSP")) {
                helper.setVisible(R.id.iv_vip, true);
            } else {
                helper.setVisible(R.id.iv_vip, false);
            }

            helper.setText(R.id.goodsName, goodsListBean.getName());
            // The integral value is shown with a fixed unit label appended.
            helper.setText(R.id.saleMoney, goodsListBean.getIntegral() + "积分");
        }

    }
}
