/*
 * Shows a toolbox screen with a top bar, a row of three shortcut buttons, an image banner and a
 * three-column grid of goods. setupViews sizes the button row and banner from the screen width and
 * attaches the goods adapter. setListeners sends taps on those views to other screens, so it
 * relies on setupViews having created goodsAdapter first. loadData builds JSON request parameters,
 * encrypts them and fetches goods and banners off the main thread, then fills the grid and banner
 * on the main thread. The banner click handler reads bannerData, which only a successful banner
 * response sets.
 */
package com.misarex.younixiaoyuan.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.FirendCircleActivity;
import com.misarex.younixiaoyuan.activity.GoodsDetailsActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.adapter.ToolGoodsAdapter3;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.BannerBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ToolGoodsBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolFragment extends BaseFragment {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.li_three_btn)
    LinearLayout li_three_btn;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Created in setupViews and null before then; setListeners and the goods response both use it.
     */
    private ToolGoodsAdapter3 goodsAdapter;
    /**
     * Empty backing list handed to the adapter at creation, so the grid is empty until goods load.
     */
    private List<ToolGoodsBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Null until loadBanners succeeds; its listBanner order matches the banner pages, so a click
     * position indexes straight into it.
     */
    private BannerBean bannerData;
    @Bind(R.id.li_integral_mall)
    LinearLayout li_integral_mall;
    @Bind(R.id.re_more)
    RelativeLayout re_more;
    @Bind(R.id.li_school_spokesman)
    LinearLayout li_school_spokesman;
    @Bind(R.id.banner)
    XBanner banner;
    @Bind(R.id.li_circle)
    LinearLayout li_circle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    /**
     * Colors the status bar with the same color resource that setupViews uses for the top bar,
     * passing a status bar alpha of 0.
     */
    public void setStatusBarColor3() {
        StatusBarUtil.setColor(getActivity(), UiUtils.getColor2(R.color.color_status_my), 0);
    }

    @Override
    public void setupViews(View view) {
        toolbar_title.setText("工具箱");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));

        //设置三个按钮高度
        ViewGroup.LayoutParams layoutParams = li_three_btn.getLayoutParams();
        // Row height is 40% of the screen width minus 45dp. For example, 1080px wide at density 3
        // gives (1080 − 135) × 0.4 = 378px, truncated by the int cast.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 45)) * 0.4);
        li_three_btn.setLayoutParams(layoutParams);

        //设置banner高度
        ViewGroup.LayoutParams layoutParams1 = banner.getLayoutParams();
        // Banner height is 15% of the screen width minus 60dp. For example, 1080px at density 3
        // gives (1080 − 180) × 0.15 = 135px.
        layoutParams1.height = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 60)) * 0.15);
        banner.setLayoutParams(layoutParams1);

        goodsAdapter = new ToolGoodsAdapter3(R.layout.item_goods, goodsList, true);
        // Three items per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(goodsAdapter);

        // Click and image-loading callbacks are attached once here; later banner data only swaps
        // the pages.
        setBannerListeners(banner);
    }

    @Override
    public void loadData() {
        // The request body is a JSON object of source and uuid, which is encrypted and sent as the
        // "data" field.
        Map map = new HashMap();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        Gson gson = new Gson();
        String mapToJson = gson.toJson(map);
        Map<String, String> params = new HashMap<>();
        // Sent in plain text next to the encrypted "data" field.
        params.put("encipher","1");
        try {
            params.put("data", AesCrypto.encrypt(mapToJson));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Goods are requested only when the stored uuid passes StringUtils.isValid; otherwise the
        // grid stays empty. Banners load either way.
        if (StringUtils.isValid(UserPrefs.getUuid())){
            loadGoodsList(params);
        }
        loadBanners();
    }

    private void setBannerListeners(XBanner banner) {
        //banner图位置点击
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Dispatch on openType: SHOP_VIP opens NewVipActivity with no login check,
                // GOODS_DETAIL does nothing, SHOP opens the integral mall through the login check,
                // WEB_OU hands the URL to another app, and WEB_IN shows it in WebViewActivity. Any
                // other type is ignored.
                if (bannerData.getListBanner().get(position).getOpenType().equals("SHOP_VIP")) {//开通VIP会员
                    Intent intent = new Intent(context, NewVipActivity.class);
                    startActivity(intent);
                } else if (!bannerData.getListBanner().get(position).getOpenType().equals("GOODS_DETAIL")) {
                    if (bannerData.getListBanner().get(position).getOpenType().equals("SHOP")) {
                        startActivityIfLoggedIn(IntegralMallActivity.class);
                    } else if (bannerData.getListBanner().get(position).getOpenType().equals("WEB_OU")) {
                        // ACTION_VIEW with the parsed URI lets the system pick the app that opens
                        // it.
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
        //Banner图片加载
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The page view comes from layout_fresco_imageview, and model is a PicBean built
                // in loadBanners, so both casts depend on that call.
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
                PicBean pic = (PicBean) model;
                simpleDraweeView.setImageURI(Uri.parse(pic.getImgurl()));
            }
        });
    }

    @Override
    public void setListeners() {
        // This button and re_more both open IntegralMallActivity through the same login check.
        li_integral_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(IntegralMallActivity.class);
            }
        });
        li_school_spokesman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed page with a fixed title in the in-app WebViewActivity.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url","https://u.eqxiu.com/s/Q7B4O0Zf");
                intent.putExtra("title","校园大使招募");
                startActivity(intent);
            }
        });
        li_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(FirendCircleActivity.class);
            }
        });
        re_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(IntegralMallActivity.class);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The adapter's item is cast to Serializable for the extra, so each goods item
                // must implement it or the cast throws.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }


    /**
     * 加载工具箱商品列表
     */
    public void loadGoodsList(Map<String,String> params) {
        // The network call runs on an io thread and the result comes back on the main thread,
        // because handleSuccess updates the adapter.
        ApiClient.getInstance().getService().getToolGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ToolGoodsBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ToolGoodsBean> result) throws Exception {
                        // Replaces the grid's items with the server list.
                        goodsAdapter.setNewData(result.getData().getList());
                    }

                    // Failure and error are both ignored, so the grid keeps whatever it showed
                    // before.
                    @Override
                    protected void handleFailure(ResultBean<ToolGoodsBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }
                });
    }

    /**
     * 加载工具箱banner
     */
    public void loadBanners() {
        // Same encrypted envelope as loadData, but the JSON carries type TOOLS and no uuid.
        Map map = new HashMap();
        map.put("source", "ANDROID");
        map.put("type", "TOOLS");
        Gson gson = new Gson();
        String mapToJson = gson.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("encipher","1");
        try {
            params.put("data", AesCrypto.encrypt(mapToJson));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance()
                .getService()
                .getBannerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BannerBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<BannerBean> result) throws Exception {
                        // Saved before the pages are set, so clicks on the new pages find the
                        // matching banner entries.
                        bannerData = result.getData();
                        // Auto-play is on only with two or more banners; with one or none the
                        // banner stays still.
                        banner.setAutoPlayAble(result.getData().getListBanner().size() > 1);
                        List<PicBean> list = new ArrayList<PicBean>();
                        // Each banner's image URL goes into a PicBean in the same order, so banner
                        // page i maps to listBanner entry i.
                        for (int i = 0; i < result.getData().getListBanner().size(); i++) {
                            PicBean picBean = new PicBean(result.getData().getListBanner().get(i).getImgUrl());
                            list.add(picBean);
                        }
                        // Each page is inflated from layout_fresco_imageview and filled by the
                        // loadBanner callback in setBannerListeners.
                        banner.setBannerData(R.layout.layout_fresco_imageview, list);
                    }

                    // Both handlers are empty, so a failed load leaves bannerData and the banner
                    // pages as they were.
                    @Override
                    protected void handleFailure(ResultBean<BannerBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable error, boolean isNetworkError) throws Exception {

                    }
                });
    }

}
