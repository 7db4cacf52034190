/*
 * Shows a school-safety feed: a header with an image banner and three shortcut buttons above a
 * paged list fetched from the server. loadData requests the first page and the banner together;
 * each request turns its parameters into JSON, encrypts them with AesCrypto, sends them through
 * ApiClient on an io thread and handles the reply on the main thread. Paging state (pageNumber,
 * pageSum, items) is shared by loadPage, fetchSafetyList and handleListResult: pull-to-refresh
 * restarts at page 1, and the adapter's load-more callback asks for the next page. Scrolling the
 * list fades in the background colour of the parent fragment's indicator.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.AskDetailActivity;
import com.misarex.younixiaoyuan.activity.ConsultationActivity;
import com.misarex.younixiaoyuan.activity.FraudInformationActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.adapter.SchoolSafetyAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.NewBannerBean;
import com.misarex.younixiaoyuan.bean.PicBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SchoolSafetyBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SafeSchoolFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private LinearLayout btnLayout1,btnLayout2,btnLayout3;
    XBanner banner;

    /**
     * Total page count from the last list response; it stays 0 until a response arrives.
     */
    private int pageSum;
    SchoolSafetyAdapter adapter;
    private ArrayList<SchoolSafetyBean.ListSchoolSafetyBean> items = new ArrayList<>();
    /**
     * Running sum of vertical scroll deltas, used to pick the indicator's alpha.
     */
    private int scrollY = 0;
    /**
     * Next page to request; it is reset to 1 on refresh and moves up by one after each successful
     * response.
     */
    private int pageNumber = 1;
    NewBannerBean bannerBean;
    Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_school;
    }

    /**
     * The header is created here, and this also sets the banner field, so this must run before
     * loadData or setListeners use banner or adapter.
     */
    @Override
    public void setupViews(View view) {
        adapter = new SchoolSafetyAdapter(items);
        // A one-span vertical grid gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.addHeaderView(createHeaderView());
    }

    @Override
    public void loadData() {
        loadPage(true);
        loadBanner2();
    }

    /**
     * The banner request has no page number; its type value selects which banner set is returned.
     */
    public void loadBanner2() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("source", "ANDROID");
        paramsMap.put("uuid", UserPrefs.getUuid());
        paramsMap.put("type", "SCHOOL_SAFETY");
        String data = new Gson().toJson(paramsMap);
        Map<String, String> paramsTwo = new HashMap();
        paramsTwo.put("encipher", "1");
        // If encryption throws, the request is still sent, but with only the encipher entry.
        try {
            paramsTwo.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance()
                .getService()
                .getNewBanner(paramsTwo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.misarex.younixiaoyuan.callback.ResultCallback<NewBannerBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<NewBannerBean> resultBean) throws Exception {
                        // The whole response is kept so the click listener in setupBanner can look
                        // up each banner's open type and target by position.
                        bannerBean = resultBean.getData();
                        List<PicBean> imgs = new ArrayList<>();
                        for (int i = 0; i < resultBean.getData().getListBanner().size(); i++) {
                            PicBean picBean = new PicBean(resultBean.getData().getListBanner().get(i).getImgUrl());
                            imgs.add(picBean);
                        }
                        banner.setBannerData(R.layout.layout_fresco_imageview, imgs);
                        // The banner height is 0.74 of the screen width: for example, 1080 px wide
                        // gives (int) 799.2 = 799 px.
                        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.74));
                        banner.setLayoutParams(headParams);
                        // Listeners and the image loader are attached again on each successful
                        // banner load.
                        setupBanner(banner);
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean state) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<NewBannerBean> resultBean) throws Exception {

                    }
                });
    }

    /**
     * A refresh turns off load-more while the first page is fetched. A load-more call stops
     * without a request once pageNumber passes pageSum: with pageSum 3, after pages 1 to 3 have
     * loaded pageNumber is 4, so the adapter is only told, after 500 ms, that there is no more
     * data.
     */
    public void loadPage(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            if ( pageNumber>pageSum) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        adapter.loadMoreEnd(false);
                    }
                }, 500);
                return;
            }
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("source", "ANDROID");
        paramsMap.put("uuid", UserPrefs.getUuid());
        paramsMap.put("pageNumber",pageNumber + "");
        String data = new Gson().toJson(paramsMap);
        Map<String, String> paramsTwo = new HashMap();
        paramsTwo.put("encipher", "1");
        try {
            paramsTwo.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The refresh flag is passed along so that the response either replaces the list or
        // extends it.
        fetchSafetyList(paramsTwo, isRefresh);
    }

    public void fetchSafetyList(Map<String, String> params, final boolean isRefresh) {
        ApiClient.getInstance().getService()
                .getSchoolSafetyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SchoolSafetyBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<SchoolSafetyBean> resultBean) throws Exception {
                        // The response is handled only while an adapter exists.
                        if (adapter != null) {
                            if (isRefresh) {
                                // On refresh, the list is replaced by a copy of the response's
                                // list, which the adapter holds; a later page goes into both.
                                items = new ArrayList<SchoolSafetyBean.ListSchoolSafetyBean>();
                                if (resultBean.getData().getListSchoolSafety() != null) {
                                    items.addAll(resultBean.getData().getListSchoolSafety());
                                }
                            } else if (resultBean.getData().getListSchoolSafety() != null) {
                                items.addAll(resultBean.getData().getListSchoolSafety());
                            }

                            // Every item held so far is re-typed on each response, by image count:
                            // 0 images gives NOPIC, 1 gives PICONE, 2 or more gives PICTWO, which
                            // lets the adapter choose a layout.
                            for (int i = 0; i < items.size(); i++){
                                if (items.get(i).getSchoolSafetydynamic().getImgList().size() == 0 ){
                                    items.get(i).setItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_NOPIC);

                                } else if (items.get(i).getSchoolSafetydynamic().getImgList().size() == 1){
                                    items.get(i).setItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_PICONE);
                                } else {
                                    items.get(i).setItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_PICTWO);

                                }
                            }

                            // pageSum is updated before handleListResult, so the next load-more
                            // check uses this response's total.
                            pageSum = resultBean.getData().getPagebean().getPageSum();
                            handleListResult(isRefresh, resultBean.getData().getListSchoolSafety());
                            swipe_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<SchoolSafetyBean> resultBean) throws Exception {
                        // Both failure paths stop the refresh spinner, and on load-more they also
                        // mark the load as failed so the adapter can offer a retry.
                        swipe_refresh.setRefreshing(false);
                        if (!isRefresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(Throwable throwable, boolean state) throws Exception {
                        swipe_refresh.setRefreshing(false);
                        if (!isRefresh && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * On refresh the adapter's data is replaced; on load-more, non-empty pages are appended.
     */
    private void handleListResult(boolean isRefresh,
                                  List<SchoolSafetyBean.ListSchoolSafetyBean> listInfo) {
        pageNumber += 1;
        int size = listInfo == null ? 0 : listInfo.size();
        if (isRefresh) {
            adapter.setNewData(listInfo);
        } else {
            if (size > 0) {
                adapter.addData(listInfo);
            }
        }
        // A page with fewer than 10 entries is taken as the last one: 7 entries ends load-more,
        // while 10 entries completes this load and leaves more loading possible. A null list
        // counts as size 0.
        if (size < 10) {
            // isRefresh is passed as loadMoreEnd's flag, so the end state differs between a short
            // first page and a short later page.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void setListeners() {
        swipe_refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadPage(true);
                    }
                });
        // The parent fragment must be a HomeFragmentV2, because each scroll event casts
        // getParentFragment() to it.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerViews, int newState) {
                super.onScrollStateChanged(recyclerViews, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                // At or above the top the alpha is 1, which is almost transparent.
                if (scrollY <= 0) {
                    ((HomeFragmentV2) getParentFragment()).getMagicIndicatorRe().setBackgroundColor(Color.argb(1, 255, 69, 41));
                } else if (scrollY > 0 && scrollY <= 350) {
                    // Alpha grows linearly over the first 350 px of scroll: scrollY 175 gives 175
                    // / 350 × 255 = 127.5, cast to 127; past 350 it stays at 255.
                    float scale =  scrollY / 350f * 255;
                    ((HomeFragmentV2) getParentFragment()).getMagicIndicatorRe().setBackgroundColor(Color.argb((int) scale, 255, 69, 41));
                } else {
                    ((HomeFragmentV2) getParentFragment()).getMagicIndicatorRe().setBackgroundColor(Color.argb(255, 255, 69, 41));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,AskDetailActivity.class);
                // Item and child clicks both open the detail screen, passing the entity id of the
                // item at the clicked position in items.
                intent.putExtra("id",items.get(position).getSchoolSafetydynamic().getEntityID());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(context,AskDetailActivity.class);
                intent.putExtra("id",items.get(i).getSchoolSafetydynamic().getEntityID());
                startActivity(intent);
            }
        });
        // Load-more requests go through loadPage(false), which applies the pageSum limit before
        // fetching.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(false);
            }
        });
    }

    private void setupBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Each banner's open type string picks its action: the VIP page, the integral mall
                // (only when logged in), the URL in an outside viewer, or the URL in the in-app
                // web view with its title. GOODS_DETAIL and any other type do nothing.
                if (bannerBean.getListBanner().get(position).getOpenType().equals("SHOP_VIP")) {
                    Intent intent = new Intent(context, NewVipActivity.class);
                    startActivity(intent);
                } else if (bannerBean.getListBanner().get(position).getOpenType().equals("GOODS_DETAIL")) {
                    // goods detail banners open nothing here
                } else if (bannerBean.getListBanner().get(position).getOpenType().equals("SHOP")) {
                    startActivityIfLoggedIn(IntegralMallActivity.class);
                } else if (bannerBean.getListBanner().get(position).getOpenType().equals("WEB_OU")) {
                    Uri uri = Uri.parse(bannerBean.getListBanner().get(position).getGotoUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (bannerBean.getListBanner().get(position).getOpenType().equals("WEB_IN")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", bannerBean.getListBanner().get(position).getGotoUrl());
                    intent.putExtra("title", bannerBean.getListBanner().get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
        // Each banner page is taken to be a SimpleDraweeView, from the layout passed to
        // setBannerData, and it loads the PicBean's image URL through Fresco.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ((SimpleDraweeView) view).setImageURI(Uri.parse(((PicBean) model).getImgurl()));
            }
        });
    }

    /**
     * The header is inflated with no parent and then added to the adapter by setupViews. It holds
     * the banner and three buttons: the first two open FraudInformationActivity with different
     * type extras, and the third opens ConsultationActivity.
     */
    private View createHeaderView(){
        View view = getLayoutInflater().inflate(
                R.layout.item_school_safe_head, null);
        btnLayout1 = (LinearLayout) view.findViewById(R.id.li_btn1);
        btnLayout2 = (LinearLayout) view.findViewById(R.id.li_btn2);
        btnLayout3 = (LinearLayout) view.findViewById(R.id.li_btn3);
        banner = (XBanner) view.findViewById(R.id.banner);
        btnLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FraudInformationActivity.class);
                intent.putExtra("type","XYFZP");
                startActivity(intent);
            }
        });
        btnLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FraudInformationActivity.class);
                intent.putExtra("type","FLZX");
                startActivity(intent);
            }
        });
        btnLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConsultationActivity.class);
                startActivity(intent);
            }
        });
        // The banner reference kept above is what loadBanner2 later fills with images.
        return view;
    }


}
