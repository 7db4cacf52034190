/*
 * Shows the points mall screen: a banner carousel, a header with the user's avatar, name, VIP
 * badge and points, and two three-column grids of ordinary and VIP goods. initView sizes the
 * banner area and attaches empty adapters, initOnclick then hooks listeners onto those adapters,
 * and initData sends two encrypted requests. appIntegralPage fills both grids and the header
 * through setUserInfo, while appGetBanner stores bannerData and loads the carousel images. The
 * banner click handler reads bannerData, which is set only once the banner request has succeeded.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ToolGoodsAdapter;
import com.misarex.younixiaoyuan.adapter.ToolGoodsAdapter2;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.BannerBean;
import com.misarex.younixiaoyuan.bean.IntegralBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ToolGoodsBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城
 */
public class IntegralMallActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.li_banner)
    LinearLayout li_banner;

    @Bind(R.id.recycler_view_ordinary)
    RecyclerView recycler_view_ordinary;
    @Bind(R.id.recycler_view_vip)
    RecyclerView recycler_view_vip;
    @Bind(R.id.re_more)
    RelativeLayout re_more;
    @Bind(R.id.re_vip_more)
    RelativeLayout re_vip_more;

    @Bind(R.id.my_head)
    CircleImageView my_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_star)
    ImageView iv_star;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_join_vip)
    TextView tv_join_vip;
    @Bind(R.id.iv_more)
    ImageView iv_more;
    @Bind(R.id.tv_novip)
    TextView tv_novip;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.view_2)
    View view2;
    @Bind(R.id.banner)
    XBanner banner;

    /**
     * Ordinary goods use ToolGoodsAdapter2 and VIP goods use ToolGoodsAdapter; both start from the
     * empty lists below until setNewData replaces their data.
     */
    private ToolGoodsAdapter2 ordinaryGoodsAdapter;
    private List<ToolGoodsBean.ListBean> ordinaryGoods = new ArrayList<>();
    private ToolGoodsAdapter vipGoodsAdapter;
    private ArrayList<ToolGoodsBean.ListBean> vipGoods = new ArrayList<>();
    /**
     * Kept so a banner click at a position can look up that entry's open type, URL and title.
     */
    private BannerBean bannerData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    /**
     * Colors the status bar and the top layout alike so they read as one block; initView sets the
     * same background again.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initView() {
        toolbar_title.setText("积分商城");
        toolbar_text_right.setText("兑换记录");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        ViewGroup.LayoutParams linearParams = li_banner.getLayoutParams();
        // The banner height is 30% of the screen width minus 20dp of margin, e.g. 1080px wide at
        // density 3: (1080 − 60) × 0.3 = 306px, truncated by the int cast.
        linearParams.height = (int) ((ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 20)) * 0.3);
        li_banner.setLayoutParams(linearParams);

        // Both grids share the item_goods row layout and three columns; only the adapter class
        // differs.
        ordinaryGoodsAdapter = new ToolGoodsAdapter2(R.layout.item_goods, ordinaryGoods);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view_ordinary.setLayoutManager(gridLayoutManager);
        recycler_view_ordinary.setAdapter(ordinaryGoodsAdapter);
        vipGoodsAdapter = new ToolGoodsAdapter(R.layout.item_goods, vipGoods);
        GridLayoutManager vipGridLayoutManager = new GridLayoutManager(context, 3);
        vipGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view_vip.setLayoutManager(vipGridLayoutManager);
        recycler_view_vip.setAdapter(vipGoodsAdapter);

        // Only listeners and the image loader are set here; images arrive when appGetBanner
        // succeeds.
        initBanner(banner);
    }

    @Override
    public void initData() {
        // The plain params become JSON, and the JSON is encrypted. Only "encipher" and
        // "data" go on the wire.
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Map<String, String> param = new HashMap<>();
        param.put("encipher", "1");
        try {
            // If encryption throws, the stack trace is printed and the request still goes out with
            // only "encipher" in the map.
            param.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two requests are independent, so their results can arrive in either order.
        appIntegralPage(param);

        appGetBanner();
    }

    /**
     * Clicks are dispatched on the open type of the banner entry at the same position; this works
     * because appGetBanner builds the image list in listBanner order.
     */
    private void initBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (bannerData.getListBanner().get(position).getOpenType().equals("SHOP_VIP")) {
                    Intent intent = new Intent(context, NewVipActivity.class);
                    startActivity(intent);
                } else if (bannerData.getListBanner().get(position).getOpenType().equals("GOODS_DETAIL")) {

                } else if (bannerData.getListBanner().get(position).getOpenType().equals("SHOP")) {
                    // "SHOP" opens this same mall screen again.
                    jumpToActivity(IntegralMallActivity.class);
                } else if (bannerData.getListBanner().get(position).getOpenType().equals("WEB_OU")) {
                    // "WEB_OU" hands the URL to any app that handles ACTION_VIEW, whereas "WEB_IN"
                    // opens it inside WebViewActivity with the entry's title.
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
        });
        // Each model is the PicBean built in appGetBanner, and each page view comes from
        // layout_fresco_imageview, which is why the casts to PicBean and SimpleDraweeView hold.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                PicBean peckageEntity = (PicBean) model;
                ((SimpleDraweeView) view).setImageURI(Uri.parse(peckageEntity.getImgurl()));
            }
        });
    }

    /**
     * Must run after initView, since it attaches listeners to the two adapters created there.
     */
    @Override
    public void initOnclick() {
        tv_join_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipActivity.class);
                // The stored user's VIP status and message are passed along so VipActivity can
                // show them.
                intent.putExtra("vipStatus", UserPrefs.getUser().getVipStatus());
                intent.putExtra("vipMsg", UserPrefs.getUser().getVipMsg());
                context.startActivity(intent);
            }
        });
        re_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(OrdinaryGoodsActivity.class);
            }
        });
        re_vip_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(VipGoodsActivity.class);
            }
        });
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(ExchangeRecordsActivity.class);
            }
        });
        ordinaryGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // Both grids open the same detail screen with the bean at the tapped position; the
                // Serializable cast requires ToolGoodsBean.ListBean to be serializable.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        vipGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Avatar and name are always set. When vipType is anything but "N", the star, the points text
     * (e.g. 120 gives "120 积分") and the badge show, and the join prompts hide. For "N", visibility
     * stays as the layout defines it.
     */
    public void setUserInfo(IntegralBean data) {
        ImageLoader.loadImage(context, data.getHead(), my_head);
        tv_name.setText(data.getUsername());
        if (!data.getVipType().equals("N")) {
            iv_star.setVisibility(View.VISIBLE);
            tv_integral.setVisibility(View.VISIBLE);
            tv_integral.setText(data.getIntegral() + " 积分");
            tv_join_vip.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
            tv_novip.setVisibility(View.GONE);
            iv_vip.setVisibility(View.VISIBLE);
            // "M" and "Y" pick their badge images; any other non-"N" type keeps the badge visible
            // with whatever drawable it already has.
            if (data.getVipType().equals("M"))
                iv_vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.m_vip));
            else if (data.getVipType().equals("Y"))
                iv_vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.y_vip));
        }
    }

    /**
     * Holds the last page result; in this class it is only written.
     */
    IntegralBean integralData;

    /**
     * The request runs on an io thread and its callbacks on the main thread, so handleSuccess can
     * change views directly.
     */
    public void appIntegralPage(Map<String, String> params) {
        ApiClient.getInstance().getService().appIntegralPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<IntegralBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<IntegralBean> result) throws Exception {
                        // An empty ordinary list hides its "more" link and both divider views; an
                        // empty VIP list only hides the VIP "more" link.
                        if (result.getData().getGoodsList().size() == 0) {
                            re_more.setVisibility(View.GONE);
                            view1.setVisibility(View.GONE);
                            view2.setVisibility(View.GONE);
                        }
                        ordinaryGoodsAdapter.setNewData(result.getData().getGoodsList());
                        if (result.getData().getVipGoodsList().size() == 0) {
                            re_vip_more.setVisibility(View.GONE);
                        }
                        vipGoodsAdapter.setNewData(result.getData().getVipGoodsList());
                        integralData = result.getData();
                        setUserInfo(result.getData());
                    }

                    // Failures and errors leave the screen as initView left it, with empty grids
                    // and the default header.
                    @Override
                    protected void handleFailure(ResultBean<IntegralBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }
                });
    }

    public void appGetBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        // type "INTEGRAL" selects this mall's banners; the map is JSON-encoded and encrypted the
        // same way as in initData.
        params.put("type", "INTEGRAL");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Map<String, String> param = new HashMap<>();
        param.put("encipher", "1");
        try {
            param.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().getBannerList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BannerBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<BannerBean> result) throws Exception {
                        bannerData = result.getData();
                        // Autoplay runs only with more than one banner, e.g. 1 entry stays still
                        // and 3 entries rotate.
                        banner.setAutoPlayAble(result.getData().getListBanner().size() > 1);
                        List<PicBean> picbeansList = new ArrayList<>();
                        // One PicBean per entry, in list order, so a carousel position equals its
                        // index in bannerData's list.
                        for (int i = 0; i < result.getData().getListBanner().size(); i++) {
                            picbeansList.add(new PicBean(result.getData().getListBanner().get(i).getImgUrl()));
                        }
                        banner.setBannerData(R.layout.layout_fresco_imageview, picbeansList);
                    }

                    @Override
                    protected void handleFailure(ResultBean<BannerBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }
                });
    }
}
