/*
 * Home tab screen that shows a two-column grid of recommended goods under a header holding two
 * image banners, a shop-type button and shortcut buttons. Each resume fires three encrypted
 * requests (shop type, index banners and the first goods page), and each response is applied on
 * the main thread to views cached by createHeaderView. The shop-type and banner responses are kept
 * in fields, so later banner and button clicks read the same lists that built the pictures. Goods
 * paging is tracked with pageNumber and totalPages, and scrolling fades the parent fragment's top
 * bar.
 */
package com.misarex.younixiaoyuan.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.ChooseShopActivity;
import com.misarex.younixiaoyuan.activity.FreeMissionActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.ShopDetailActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.adapter.SchoolShopGoodsAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.HasShopShopGoodsBean;
import com.misarex.younixiaoyuan.bean.NewBannerBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopTypeBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniFragment extends BaseFragment {


    /**
     * Looked up in createHeaderView; the response handlers below use these views directly, so the
     * header must exist before any request completes.
     */
    XBanner topBanner;
    XBanner secondBanner;
    RelativeLayout bannerContainer;
    private LinearLayout leftLayout;
    private ImageView shopImage;
    private LinearLayout takeOutLayout;
    private LinearLayout freeMissionLayout;
    private SchoolShopGoodsAdapter goodsAdapter;
    private HasShopShopGoodsBean shopGoodsBean;
    /**
     * Page count from the latest goods response; it starts at 0, so a load-more before any
     * response ends paging at once.
     */
    private int totalPages;
    private NewBannerBean newBannerBean;
    private TextView recommendText;


    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;


    /**
     * Next page to request: reset to 1 on refresh and incremented by updateGoodsList after each
     * successful page.
     */
    private int pageNumber = 1;

    /**
     * Main-thread handler used only to delay loadMoreEnd when no pages remain.
     */
    Handler handler = new Handler();
    /**
     * Same list object handed to the adapter at construction; a refresh replaces it and setNewData
     * hands the new list to the adapter, while load-more appends in place.
     */
    private List<HasShopShopGoodsBean.GoodsIncludSchoolShopListBean> goodsList = new ArrayList<>();
    /**
     * Running total of vertical scroll deltas, driving the top-bar fade.
     */
    private int scrollY = 0;
    /**
     * Empty bean until loadShopType succeeds; the shop button and second banner read their routing
     * data from it.
     */
    private ShopTypeBean shopType = new ShopTypeBean();

    @Override
    public void setupViews(View view) {
        // setListeners and the response handlers all use goodsAdapter, so this must run before
        // them; the grid shows two goods per row.
        goodsAdapter = new SchoolShopGoodsAdapter(R.layout.item_recommending_goods, goodsList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);


        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(goodsAdapter);

        // createHeaderView also caches the banner, button and text views that the load methods
        // later update.
        goodsAdapter.addHeaderView(createHeaderView());

    }

    @Override
    public void onResume() {
        // Every resume refetches shop type, banners and page one, so returning from another screen
        // shows fresh data; the three requests run independently and may finish in any order.
        loadShopType();
        loadBanners();
        loadRecommendGoods(true);
        super.onResume();
    }

    /**
     * Picks the shop-button image from showShopIn and fills the second banner from the type's
     * banner list. With pictures, the banner is sized to 30% of screen width, e.g. 324 px on a
     * 1080 px screen; with none, its whole container is hidden.
     */
    public void showShopType(ShopTypeBean shopTypeBean) {
        //判断顶部类型 UNI 为校园店  BACKCAT 为宿舍店  其他为申请宿舍店
        if (shopTypeBean.getShowShopIn().equals("UNI")) {
            shopImage.setImageResource(R.mipmap.uni_shop);

        } else if (shopTypeBean.getShowShopIn().equals("BACKCAT")) {
            shopImage.setImageResource(R.mipmap.night_shop);
        } else {
            shopImage.setImageResource(R.mipmap.apply_night_shop);
        }
        //展示banner

        List<PicBean> picBean = new ArrayList<>();
        // A null banner list is treated like an empty one and leads to the hidden container.
        if (shopTypeBean.getBannerList() != null) {
            for (int i = 0; i < shopTypeBean.getBannerList().size(); i++) {
                picBean.add(new PicBean(shopTypeBean.getBannerList().get(i).getImgUrl()));

            }
        }
        if (picBean.size() > 0) {
            secondBanner.setBannerData(R.layout.layout_fresco_imageview, picBean);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.3));

            secondBanner.setLayoutParams(layoutParams);
            // Clicks map back through shopType's banner list by position, which lines up because
            // the pictures were built from that same list in order.
            setShopBannerListener(secondBanner);

        } else {
            bannerContainer.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uni;
    }

    /**
     * Refresh restarts at page 1 and turns off load-more while the first page is fetched; a
     * load-more past totalPages sends no request. Example: with totalPages 3, after page 3
     * succeeds pageNumber is 4, so the next load-more only ends paging.
     */
    public void loadRecommendGoods(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            if (goodsAdapter != null) {
                goodsAdapter.setEnableLoadMore(false);
            }
        } else {
            if (pageNumber > totalPages) {
                // loadMoreEnd(false) is posted 500 ms later instead of being called now; false
                // keeps the end-of-list footer visible.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goodsAdapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }

        // Request fields: client source, user uuid from prefs, page number as a string and a flag
        // asking for recommended goods.
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("pageNumber", pageNumber + "");
        map.put("isRecommend", "1");


        // 参数序列化后加密提交
        Gson converter = new Gson();
        // The whole field map is sent as one encrypted string under data with encipher set to 1;
        // if encryption throws, the trace is printed and the request still goes out without data.
        String payload = converter.toJson(map);
        final Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(payload));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passes isRefresh through so the response either replaces or extends the list.
        requestGoods(params, isRefresh);


    }

    public void loadBanners() {

        // Same encrypted envelope as loadRecommendGoods, with type INDEX in place of the paging
        // fields.
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("type", "INDEX");


        Gson converter = new Gson();
        String payload = converter.toJson(map);
        final Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(payload));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on an io thread and delivers to the main thread, so the handler can touch views
        // directly; errors and failures leave the banner as it was.
        ApiClient.getInstance().getService().getNewBanner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<NewBannerBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<NewBannerBean> result) throws Exception {
                        // Stored before the listener is set, so clicks resolve against the list
                        // the pictures came from.
                        newBannerBean = result.getData();
                        List<PicBean> picBean = new ArrayList<>();
                        for (int i = 0; i < result.getData().getListBanner().size(); i++) {
                            picBean.add(new PicBean(result.getData().getListBanner().get(i).getImgUrl()));

                        }

                        topBanner.setBannerData(R.layout.layout_fresco_imageview, picBean);
                        // Top banner height is 74% of screen width: 1080 px gives 799 px after the
                        // int cast.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.74));

                        topBanner.setLayoutParams(layoutParams);
                        setNewBannerListener(topBanner);

                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean isNetworkError) throws Exception {


                    }

                    @Override
                    protected void handleFailure(ResultBean<NewBannerBean> result) throws Exception {

                    }
                });

    }

    /**
     * Shared by refresh and load-more; success, failure and error each stop the swipe spinner,
     * though success does so only when the adapter exists.
     */
    public void requestGoods(final Map<String, String> Params, final boolean isRefresh) {
        ApiClient.getInstance().getService().getRecommendGoods(Params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<HasShopShopGoodsBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<HasShopShopGoodsBean> result) throws Exception {
                        if (goodsAdapter != null) {
                            if (isRefresh) {
                                // A refresh takes the server's list as the new goodsList and hides
                                // the recommend heading when it is empty.
                                goodsList = new ArrayList<>();
                                goodsList = result.getData().getGoodsIncludSchoolShopList();
                                if (goodsList.size() == 0) {
                                    recommendText.setVisibility(View.GONE);
                                } else {
                                    recommendText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Load-more appends into the list the adapter already holds.
                                goodsList.addAll(result.getData().getGoodsIncludSchoolShopList());
                            }

                            // pageSum from each response updates totalPages for the next load-more
                            // check.
                            totalPages = result.getData().getPagebean().getPageSum();
                            updateGoodsList(isRefresh, result.getData().getGoodsIncludSchoolShopList());
                            swipe_refresh.setRefreshing(false);
                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<HasShopShopGoodsBean> result) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);

                    }
                });
    }

    /**
     * Advances pageNumber, then pushes the list to the adapter: a refresh hands over the new list
     * object, a load-more just redraws the shared one. size counts all items shown, not just this
     * page.
     */
    private void updateGoodsList(boolean isRefresh, List<HasShopShopGoodsBean.GoodsIncludSchoolShopListBean> list) {
        pageNumber++;
        int size = goodsList == null ? 0 : goodsList.size();

        if (isRefresh) {
            goodsAdapter.setNewData(goodsList);
        } else {
            // Nothing is redrawn when the shared list is empty.
            if (size > 0) {
                goodsAdapter.notifyDataSetChanged();

            }
        }
        // With fewer than 10 items in total, the adapter gets loadMoreEnd(isRefresh). Otherwise it gets loadMoreComplete().
        if (size < 10) {
            // Example: a refresh returning 6 goods calls loadMoreEnd(true), which hides the
            // footer; a load-more that brings the total to 25 calls loadMoreComplete, so paging
            // stays open.
            goodsAdapter.loadMoreEnd(isRefresh);
        } else {
            goodsAdapter.loadMoreComplete();
        }


    }

    /**
     * Asks for the user's shop type with just source and uuid in the encrypted envelope; on
     * success the field is replaced before showShopType runs, so later clicks see the same data.
     * Errors and failures change nothing.
     */
    public void loadShopType() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());


        Gson converter = new Gson();
        String payload = converter.toJson(map);
        final Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(payload));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().getShopType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ShopTypeBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ShopTypeBean> result) throws Exception {

                        shopType = result.getData();
                        showShopType(shopType);


                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean isNetworkError) throws Exception {


                    }

                    @Override
                    protected void handleFailure(ResultBean<ShopTypeBean> result) throws Exception {

                    }
                });

    }

    @Override
    public void setListeners() {
        // Pull-to-refresh reloads only the goods page, not the banners or shop type.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecommendGoods(true);
            }
        });
        // Requires goodsAdapter from setupViews. A goods row with a valid school-shop ID opens
        // that shop's detail page with type 1; otherwise the user picks a shop for the goods'
        // warehouse, whose ID is sent as a string.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isValid(goodsList.get(position).getSchoolShop().getEntityID())) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("schoolShopID", goodsList.get(position).getSchoolShop().getEntityID());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ChooseShopActivity.class);
                    intent.putExtra("uniWarehouseId", goodsList.get(position).getSchoolShopGoods().getGoods().getUniWarehouseId() + "");
                    startActivity(intent);
                }
            }
        });
        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY sums every dy, so it follows the list's offset from the top.
                scrollY += dy;


                // 根据滑动距离渐变父页面顶部栏透明度
                if (scrollY <= 0) {
                    ((HomeFragmentV2) getParentFragment()).getTopBar().setBackgroundColor(Color.argb(1, 0xFF,
                            0x45, 0x29));

                } else if (scrollY > 0 && scrollY <= 350) {
                    // Between 0 and 350 px the alpha grows linearly: scrollY 175 gives scale 0.5
                    // and alpha 127 after the cast. Past 350 the bar is opaque, and at 0 or less
                    // the alpha is 1 of 255. The parent fragment must be a HomeFragmentV2 for
                    // these casts.
                    float scale = (float) scrollY / 350;
                    float alpha = (255 * scale);
                    ((HomeFragmentV2) getParentFragment()).getTopBar().setBackgroundColor(Color.argb((int) alpha, 0xFF,
                            0x45, 0x29));
                } else {
                    ((HomeFragmentV2) getParentFragment()).getTopBar().setBackgroundColor(Color.argb(255, 0xFF,
                            0x45, 0x29));
                }
            }
        });

    }


    /**
     * Inflates the header, caches the views the load methods update, sizes the shortcut row and
     * wires its buttons, then returns the header to be added once to the adapter.
     */
    private View createHeaderView() {
        final View mHeaderView = getLayoutInflater().inflate(R.layout.item_recommending_head, null);
        topBanner = (XBanner) mHeaderView.findViewById(R.id.banner);
        secondBanner = (XBanner) mHeaderView.findViewById(R.id.banner1);
        bannerContainer = (RelativeLayout) mHeaderView.findViewById(R.id.li_banner1);

        LinearLayout li_three_btn = (LinearLayout) mHeaderView.findViewById(R.id.li_three_btn);
        leftLayout = (LinearLayout) mHeaderView.findViewById(R.id.li_left);
        shopImage = (ImageView) mHeaderView.findViewById(R.id.iv_shop);

        takeOutLayout = (LinearLayout) mHeaderView.findViewById(R.id.li_take_out_order);
        freeMissionLayout = (LinearLayout) mHeaderView.findViewById(R.id.li_freemission);
        recommendText = (TextView) mHeaderView.findViewById(R.id.tv_tuijian);


        // Row height is 85% of half the screen width after 25 dp of margins: at 1080 px, with 75
        // px for 25 dp, about 427 px.
        li_three_btn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (((ScreenUtils.getScreenWidth(getActivity())
                        - UiUtils.dpToPx(25)) / 2 * (0.85)))));


        // Routes from the current shopType, so the target depends on the last shop-type response:
        // UNI opens that school shop, BACKCAT opens the shop picker, and any other value opens the
        // apply page in the in-app web view.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopType.getShowShopIn().equals("UNI")) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("schoolShopID", shopType.getSchoolShopID());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (shopType.getShowShopIn().equals("BACKCAT")) {
                    Intent intent = new Intent(context, ChooseShopActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://www.shop-portal.example/dist/#/shop/applyBackCat");
                    intent.putExtra("title", "申请宿舍小铺");
                    startActivity(intent);
                }
            }
        });
        takeOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChooseShopActivity.class);
                startActivity(intent);
            }
        });
        freeMissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityIfLoggedIn(FreeMissionActivity.class);
            }
        });

        return mHeaderView;
    }

    /**
     * Attaches click routing and image loading to a banner built from shopType's list. By open
     * type: SHOP_VIP opens the VIP page, SHOP goes through startActivityIfLoggedIn to the integral
     * mall, WEB_OU opens gotoUrl in an outside app via ACTION_VIEW, and WEB_IN opens it in the
     * in-app web view with the banner title; GOODS_DETAIL and any other type do nothing.
     */
    private void setShopBannerListener(XBanner xBannerView) {
        xBannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {


            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (shopType.getBannerList().get(position).getOpenType().equals("SHOP_VIP")) {
                    Intent intent = new Intent(context, NewVipActivity.class);
                    startActivity(intent);
                } else if (!shopType.getBannerList().get(position).getOpenType().equals("GOODS_DETAIL")) {
                    if (shopType.getBannerList().get(position).getOpenType().equals("SHOP")) {
                        startActivityIfLoggedIn(IntegralMallActivity.class);
                    } else if (shopType.getBannerList().get(position).getOpenType().equals("WEB_OU")) {
                        Uri uri = Uri.parse(shopType.getBannerList().get(position).getGotoUrl());
                        Intent launchWebBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(launchWebBrowser);
                    } else if (shopType.getBannerList().get(position).getOpenType().equals("WEB_IN")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", shopType.getBannerList().get(position).getGotoUrl());
                        intent.putExtra("title", shopType.getBannerList().get(position).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
        // Each slide view is cast to SimpleDraweeView, so layout_fresco_imageview must inflate
        // one; it shows the PicBean's image URL.
        xBannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((SimpleDraweeView) view).setImageURI(Uri.parse(((PicBean) model).getImgurl()));

            }
        });

    }

    /**
     * Same routing as setShopBannerListener but reading newBannerBean's list, so it relies on that
     * field being set before the banner is clickable.
     */
    private void setNewBannerListener(XBanner xBannerView) {
        xBannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {

            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (newBannerBean.getListBanner().get(position).getOpenType().equals("SHOP_VIP")) {
                    Intent intent = new Intent(context, NewVipActivity.class);
                    startActivity(intent);
                } else if (!newBannerBean.getListBanner().get(position).getOpenType().equals("GOODS_DETAIL")) {
                    if (newBannerBean.getListBanner().get(position).getOpenType().equals("SHOP")) {
                        startActivityIfLoggedIn(IntegralMallActivity.class);
                    } else if (newBannerBean.getListBanner().get(position).getOpenType().equals("WEB_OU")) {
                        Uri uri = Uri.parse(newBannerBean.getListBanner().get(position).getGotoUrl());
                        Intent launchWebBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(launchWebBrowser);
                    } else if (newBannerBean.getListBanner().get(position).getOpenType().equals("WEB_IN")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", newBannerBean.getListBanner().get(position).getGotoUrl());
                        intent.putExtra("title", newBannerBean.getListBanner().get(position).getTitle());
                        startActivity(intent);
                    }

                }
            }
        });
        xBannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((SimpleDraweeView) view).setImageURI(Uri.parse(((PicBean) model).getImgurl()));

            }
        });

    }

    /**
     * Nothing to do here; all loading starts from onResume.
     */
    @Override
    public void loadData() {

    }
}
