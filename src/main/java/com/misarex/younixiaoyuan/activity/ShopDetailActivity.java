/*
 * Shows one shop's goods in a two-pane menu, lets the user pick quantities, keeps a running cart
 * total, and sends the cart to the server before opening the order screen. appShopPage fetches an
 * encrypted shop page and flattens its categories into one list of header and goods rows. It then
 * fills the shop header, the left category list and the right goods list, in that order. Quantity
 * steppers in the goods rows and in the cart dialog both write to the shared selectedGoods map,
 * keyed by right-list position, and recompute totalMoney, memberSaving and totalCount from it. The
 * cart dialog must be built by initShopCar before show, and submitting needs the shop page to have
 * loaded.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fastgo.sydialoglib.SYDialog;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.PlainStringAdapter;
import com.misarex.younixiaoyuan.adapter.TextTabAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CarBAQCK;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopPageBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.CallbackDialog;
import com.misarex.younixiaoyuan.utils.DecimalUtils;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ShopCartHolder;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.adderView;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import q.rorbin.badgeview.QBadgeView;

/**
 * 店铺详情
 */
public class ShopDetailActivity extends BaseActivity {

    @Bind(R.id.rec_left)
    RecyclerView recLeft;
    @Bind(R.id.rec_right)
    RecyclerView recRight;
    @Bind(R.id.right_title)
    TextView rightTitle; // 右侧title
    /**
     * 左侧分类名称
     */
    private List<String> categoryNames;
    /**
     * Left category adapter; created once in setupLeftList and reused on later calls.
     */
    private TextTabAdapter leftAdapter;
    /**
     * 右侧列表数据
     */
    private List<ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> goodsList;
    /**
     * Layout manager with a single span, so goods rows stack vertically. The scroll listener and
     * left-list taps use it to find positions and jump to them.
     */
    private GridLayoutManager rightLayoutManager;
    /**
     * Renders both the header rows and the goods rows of goodsList; created only on the first call
     * to initBeforeView.
     */
    private CategoryGoodsAdapter rightAdapter;
    /**
     * 右侧title高度
     */
    private int rightTitleHeight;
    @Bind(R.id.iv_shop_car)
    ImageView iv_shop_car;  //购物车
    @Bind(R.id.re_bottom)
    RelativeLayout re_bottom; //下单的背景
    @Bind(R.id.view)
    View view; //下单对话框中的一层背景
    @Bind(R.id.tv_confirm)
    TextView tv_confirm; //确认按钮
    @Bind(R.id.iv_shop_logo)
    ImageView iv_shop_logo;//店铺logo
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name; //店铺名字
    @Bind(R.id.tv_o_send_money)
    TextView tv_o_send_money;//起送价格
    @Bind(R.id.tv_distributionTime)
    TextView tv_distributionTime;//配送时间
    @Bind(R.id.tv_openTime)
    TextView tv_openTime;//营业时间
    @Bind(R.id.tv_all_money)
    TextView tv_all_money;  //下单所需要的所有钱
    @Bind(R.id.iv)
    ImageView iv; //上面背景图片
    @Bind(R.id.tv_vip_tip)
    TextView tv_vip_tip;
    @Bind(R.id.tv_vip_pay)
    TextView tv_vip_pay;
    /* 存储已选商品，key为右侧列表下标 */
    private HashMap<Integer, ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> selectedGoods =
            new LinkedHashMap<>();
    /**
     * 所有金额
     */
    double totalMoney = 0;
    /**
     * 会员节省的钱
     */
    double memberSaving = 0;

    /**
     * 购物车数量
     */
    int totalCount;

    /**
     * Snapshot of the selected goods shown in the cart dialog, rebuilt from selectedGoods each
     * time initShopCar runs. CartAdapter indexes into it by row position.
     */
    private List<ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> cartGoods = new ArrayList<>();

    /**
     * Built anew by initShopCar on every cart-icon tap; show and the slide animations depend on it
     * and on animLayout having been set there.
     */
    CallbackDialog cartDialog;
    View dialogView;
    /**
     * Dialog content that slides in and out; its height is fixed at 1000 px when the cart has five
     * or more rows.
     */
    LinearLayout animLayout;
    View dismissView;
    ImageView dialogCarImage; //购物车
    TextView dialogAllMoney; //总计
    TextView dialogVipTip; //会员提示
    /**
     * One badge serves both the page's cart icon and the dialog's cart icon. Each update re-binds
     * it to whichever icon should show the count.
     */
    QBadgeView badgeView;
    private RecyclerView dialogRecycler;
    private CartAdapter cartAdapter;
    private EasyPopup easyPopup;
    private PlainStringAdapter couponAdapter;
    /**
     * Right-list positions of the header rows, one per category in category order, so entry i is
     * where category i starts. For example, categories of 2 and 3 goods give [0, 3].
     */
    private List<Integer> headerPositions = new ArrayList<>();
    private int savedOffset;
    /**
     * Right-list position of the first visible row, not a category index. It starts at 0, which is
     * the first header after loading.
     */
    private int currentCategory = 0;
    /**
     * Rows for the coupon sheet; filled when the sheet is built and replaced by an empty list when
     * the sheet closes.
     */
    private ArrayList<String> couponItems = new ArrayList<>();
    /**
     * Whole response of the last page load. The submit step reads the shop cart id and the shop
     * fees from it, so it must be non-null before submitting.
     */
    private ShopPageBean shopPage;
    private int savedPosition;
    /**
     * Shop id from the starting intent, sent with both the page request and the cart request.
     */
    private String schoolShopId = "";
    private Button rightButton;
    private Button leftButton;
    /**
     * Copied from the shop info and passed on to the order screen; stays "0" until the page has
     * loaded.
     */
    private String invite = "0";
    /**
     * Screen variant from the starting intent, 0 when absent. initView checks for 1, while the
     * cart dialog, both adapters and the totals check for 2, which prices goods at the plain sale
     * price.
     */
    private int type;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, (View) null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void init() {
        // Both extras come from the launching screen; getStringExtra gives null and getIntExtra
        // gives 0 when an extra is missing.
        Intent intent = getIntent();
        schoolShopId = intent.getStringExtra("schoolShopID");
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        // The badge is created here but bound to an icon only when a count is shown.
        badgeView = new QBadgeView(context);
        // Variant 1 uses the red background, red cart icon and red confirm button. Every other
        // value gets the default background, a dark confirm button and the member reward hint.
        if (type == 1) {
            iv.setImageResource(R.mipmap.bg_uni);
            iv_shop_car.setImageResource(R.mipmap.shop_car_red);
            tv_confirm.setBackgroundColor(UiUtils.getColor2(R.color.red1));

        } else {
            tv_confirm.setBackgroundColor(UiUtils.getColor2(R.color.date_picker_text_dark));
            iv.setImageResource(R.mipmap.shop_detail_top_bg);
            tv_vip_tip.setText("会员免费兑换奖励");
            iv_shop_car.setImageResource(R.mipmap.shop_car);

        }
    }


    /**
     * 绑定店铺信息
     */
    private void bindShopInfo(ShopPageBean.SchoolShopBean schoolShop) {
        // Kept so the order screen can receive it.
        invite = schoolShop.getInvite();
        // The logo is loaded only when a URL is present; otherwise the view keeps its layout
        // image.
        if (schoolShop.getShopLogo() != null) {
            ImageLoader.load(context, schoolShop.getShopLogo(), iv_shop_logo);
        }
        tv_shop_name.setText(schoolShop.getShopName());
        // Server values are concatenated as they come; for example, a send money of 15 shows
        // "15元起送".
        tv_o_send_money.setText(schoolShop.getSendMoney() + "元起送");
        tv_distributionTime.setText("配送约" + schoolShop.getDistributionTime() + "分钟");
        tv_openTime.setText("营业时间" + schoolShop.getOpenTime() + "-" + schoolShop.getCloseTime());

    }

    @Override
    public void initData() {
        // Loading the shop page is the only data step; both lists are built from its response.
        appShopPage();
    }

    public void appShopPage() {
        // Request fields go into a map, which is serialized with Gson and passed through
        // AesCrypto.encrypt. The server receives the result under "data", together with
        // encipher=1.
        Map map = new HashMap();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("schoolShopID", schoolShopId);
        Gson sina = new Gson();
        String json = sina.toJson(map);
        HashMap<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        // If encryption throws, the stack trace is printed and the request is still sent, with no
        // data entry.
        try {
            String data = AesCrypto.encrypt(json);
            params.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on an IO thread and its callbacks on the main thread, so the handlers
        // below can touch views directly.
        ApiClient.getInstance().getService().appShopPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 实现带回调的订阅者
                .subscribe(new ResultCallback<ShopPageBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ShopPageBean> resultBean) throws Exception {
                        // categoryNames and goodsList are created fresh for each response.
                        categoryNames = new ArrayList<>();
                        goodsList = new ArrayList<>();
                        shopPage = resultBean.getData();  //记录返回信息
                        // Flattens the response: each category becomes one header row (isHeader
                        // true, header set to the category name) followed by its goods rows. For
                        // example, category A with 2 goods and B with 3 give [A, g, g, B, g, g,
                        // g], and categoryNames [A, B] in the same order.
                        for (int i = 0; i < resultBean.getData().getListCategory().size(); i++) {
                            categoryNames.add(resultBean.getData().getListCategory().get(i).getUniCategory()
                                    .getCategoryName());
                            /*生成列表数据*/
                            goodsList.add(new ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean(true,
                                    resultBean.getData().getListCategory().get(i).getUniCategory().getCategoryName()));
                            // Each goods row is the server's goods object itself, not a copy.
                            for (int j = 0; j < resultBean.getData().getListCategory().get(i).getSchoolShopGoodsList()
                                    .size(); j++) {
                                ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean goods =
                                        resultBean.getData().getListCategory().get(i).getSchoolShopGoodsList().get(j)
                                                .getGoods();
                                // Each goods row gets its activity tags and the member flag. Any
                                // vip type other than "N" marks the user as a member, and since
                                // the value comes once per response, every goods row gets the same
                                // flag.
                                goods.setTaglist(resultBean.getData().getListCategory().get(i)
                                        .getSchoolShopGoodsList().get(j).getActivityList());
                                //N不是会员，其余是会员
                                if (resultBean.getData().getVipType().equals("N")) {
                                    goods.setVip(false);
                                } else {
                                    goods.setVip(true);
                                }
                                goodsList.add(goods);
                            }
                        }
                        // Records where each header sits, so a left-list tap can scroll to that
                        // category. The steps after this fill the shop info, then the left list,
                        // then the right list, so leftAdapter exists before the right list's
                        // scroll listener calls it.
                        int k = 0;
                        while (k < goodsList.size()) {
                            if (goodsList.get(k).isHeader) {
                                headerPositions.add(k);
                            }
                            k++;
                        }
                        // 绑定店铺数据
                        bindShopInfo(resultBean.getData().getSchoolShop());
                        //绑定左侧列表
                        setupLeftList();
                        // 初始化右侧列表
                        initBeforeView();
                    }

                    @Override
                    protected void handleFailure(ResultBean<ShopPageBean> resultBean) throws Exception {
                        // Only code 20001 gets a response: a blocking dialog that closes the
                        // screen. Other failure codes and errors do nothing here, so no lists are
                        // built.
                        if (resultBean.getCode().equals("20001")) {
                            showBaseUseDialog();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                });
    }

    public void showBaseUseDialog() {
        // Modal dialog at 80% of screen width that cannot be closed by back or by tapping outside.
        // Its two buttons are the only way out, and both close the dialog and finish this
        // activity.
        new SYDialog.Builder(this).setDialogView(R.layout.layout_dialog_uni_rest).setAnimStyle(R.style.translate_style).setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER).setWindowBackgroundP(0.20f).setCancelable(false).setCancelableOutSide(false)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog holder, View view, int position) {
                        TextView tv_yes = view.findViewById(R.id.tv_yes);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.dismiss();
                                finish();

                            }
                        });
                        ImageView iv_back = view.findViewById(R.id.iv_back);
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.dismiss();
                                finish();
                            }
                        });

                    }
                }).show();
    }


    /**
     * Sends the current selection to the server cart and, on success, opens the order screen.
     * Needs shopPage loaded, since the existing cart id is read from it.
     */
    public void appResertGoodsArrToCart() {
        ArrayList arr = new ArrayList();
        // An empty selection stops here with a hint and sends no request.
        if (selectedGoods.size() == 0) {
            ToastUtils.showShortCenter(context, "请选择商品再提交订单哦~");
            return;
        }
        // Each selected goods becomes an entry of entityID and count, both as strings, in the
        // map's insertion order. For example, two of goods 7 give {"entityID":"7","count":"2"}.
        for (Integer key : selectedGoods.keySet()) {
            Map map = new HashMap();
            ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean goodsBean = selectedGoods.get(key);
            map.put("entityID", goodsBean.getEntityID() + "");
            map.put("count", goodsBean.getNum() + "");
            arr.add(map);
        }
        Gson sina = new Gson();
        // The goods array is serialized to its own JSON string and then placed as a string value,
        // so shopGoodsArr is JSON nested inside the outer JSON.
        String arJson = sina.toJson(arr);
        Map map = new HashMap();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("schoolShopID", schoolShopId);
        // Uses the cart id from the page load, or the one stored by the last successful submit.
        map.put("shopCartID", shopPage.getShopCart().getShopCart().getEntityID());
        map.put("shopGoodsArr", arJson);
        String json = sina.toJson(map);
        HashMap<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(json);
            params.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();

        }
        ApiClient.getInstance().getService().appResertGoodsArrToCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 实现带回调的订阅者
                .subscribe(new ResultCallback<CarBAQCK>() {
                    @Override
                    protected void handleSuccess(final ResultBean<CarBAQCK> resultBean) throws Exception {
                        // Without a returned cart id, nothing else happens.
                        if (resultBean.getData().getObj() != null) {
                            // Stores the returned cart id so a later submit from this screen sends
                            // it instead of the earlier one.
                            shopPage.getShopCart().getShopCart().setEntityID(resultBean.getData().getObj());
                            //提交订单
                            Intent intent1 = new Intent(context, PlaceOrderActivity.class);
                            // selectedGoods travels to the order screen inside a serializable
                            // holder under KEY1, together with the shop's fees, delivery time,
                            // member status and invite value.
                            ShopCartHolder shopCartHolder = new ShopCartHolder();
                            shopCartHolder.setGoods(selectedGoods);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("KEY1", shopCartHolder);
                            intent1.putExtras(bundle);
                            intent1.putExtra("type", type);
                            intent1.putExtra("sendmoney", shopPage.getSchoolShop().getSendMoney());
                            intent1.putExtra("distribFee", shopPage.getSchoolShop().getDistribFee());
                            intent1.putExtra("sendtime", shopPage.getSchoolShop().getDistributionTime());
                            intent1.putExtra("shopCartID", resultBean.getData().getObj());
                            intent1.putExtra("schoolShopID", schoolShopId);
                            intent1.putExtra("isvip", shopPage.getVipType());
                            intent1.putExtra("invite", invite);
                            startActivity(intent1);
                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<CarBAQCK> resultBean) throws Exception {
                        ToastUtils.showShortCenter(context, "添加购物车失败");
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failure codes and transport errors show the same message.
                        ToastUtils.showShortCenter(context, "添加购物车失败");
                    }


                });
    }

    @Override
    public void initOnclick() {
        // The cart dialog is rebuilt on every tap, so it reflects the current selection and totals
        // before it slides in.
        iv_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示购物车弹窗
                initShopCar();
                show();
            }
        });
        // Submitting from the page and from the cart dialog's pay button runs the same request.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  传递所有选择的菜品到下一页
                appResertGoodsArrToCart();
            }
        });
    }

    /**
     * Sets up the right goods list and its pinned category title; it needs goodsList to be built
     * first. The adapter and the item spacing are attached to recRight only on the first call.
     */
    private void initBeforeView() {
        rightLayoutManager = new GridLayoutManager(context, 1);
        if (rightAdapter == null) {
            rightAdapter = new CategoryGoodsAdapter(R.layout.scroll_right, R.layout.layout_right_title, null);
            recRight.setLayoutManager(rightLayoutManager);
            // Adds 3 dp on every side of each row, so neighbouring rows sit 6 dp apart.
            recRight.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // 增加item之间的间距
                    outRect.set(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
                }
            });
            recRight.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        rightAdapter.setNewData(goodsList);

        // Shows the first category's name at once instead of waiting for a scroll; the bounds
        // check covers a shop with no rows.
        if (currentCategory < goodsList.size() && goodsList.get(currentCategory).isHeader) {
            rightTitle.setText(goodsList.get(currentCategory).header);
        }

        // Moves and retitles the pinned title as the list scrolls, and keeps the left highlight in
        // step.
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title height is sampled on each scroll-state change, so it stays 0 until the
                // first such change.
                rightTitleHeight = rightTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the tracked row is a header on screen, the title sits at top minus height
                // if the header's top is at least the title height, and at 0 otherwise. For
                // example, height 40 and top 60 give y = 20, while top 25 gives 0.
                if (goodsList.get(currentCategory).isHeader) {
                    View stickyInfoView = rightLayoutManager.findViewByPosition(currentCategory);
                    if (stickyInfoView != null) {
                        if (stickyInfoView.getTop() >= rightTitleHeight) {
                            rightTitle.setY(-(rightTitleHeight - stickyInfoView.getTop()));
                        } else {
                            rightTitle.setY(0);
                        }
                    }
                }
                // When the first visible row changes, the title snaps back to 0 and, if that row
                // is a header, takes its name. Over a goods row, the title keeps the last header
                // name it was given.
                int position = rightLayoutManager.findFirstVisibleItemPosition();
                if (currentCategory != position && position >= 0) {
                    currentCategory = position;
                    rightTitle.setY(0);
                    if (goodsList.get(currentCategory).isHeader) {
                        rightTitle.setText(goodsList.get(currentCategory).header);

                    }
                }
                // 根据右侧标题高亮左侧对应的分类
                for (int i = 0; i < categoryNames.size(); i++) {
                    // The left entry whose name equals the title text is highlighted; highlight is
                    // called for every matching name.
                    if (categoryNames.get(i).equals(rightTitle.getText().toString())) {
                        leftAdapter.highlight(i);
                    }
                }
                // 显示到最后一项时高亮最后一个分类
                if (rightLayoutManager.findLastCompletelyVisibleItemPosition() == goodsList.size() - 1) {
                    // When the last row is fully visible, the last category is highlighted even if
                    // its header never reached the top, as happens when the final section is
                    // shorter than the screen.
                    leftAdapter.highlight(categoryNames.size() - 1);
                }
            }
        });
    }

    /**
     * 设置左侧列表
     */
    private void setupLeftList() {
        // Fills the left list with categoryNames. A tap on a row's item view highlights it and
        // scrolls the right list so that category's header sits at the top, which relies on
        // headerPositions entry i matching category i.
        if (leftAdapter == null) {
            leftAdapter = new TextTabAdapter(R.layout.scroll_left, null);
            recLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(categoryNames);
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    leftAdapter.highlight(position);
                    // 滚动到该分类标题在右侧列表中的位置
                    rightLayoutManager.scrollToPositionWithOffset(headerPositions.get(position), 0);
                }
            }
        });
    }

    /**
     * Converts a dimension resource from pixels back to dp by dividing by the screen density; for
     * example, 48 px at density 3 gives 16.
     */
    public float getDimens(Context context, int resId) {
        DisplayMetrics scale = context.getResources().getDisplayMetrics();
        return context.getResources().getDimension(resId) / scale.density;
    }

    /**
     * Converts dp to whole pixels, adding 0.5 so the cast rounds to the nearest value; for
     * example, 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
     */
    public int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Bottom sheet at full width and 60% of screen height that lists coupon rows; back or an
     * outside tap closes it.
     */
    public void showBottomDialog(View anchor) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_coupon)
                .setWindowBackgroundP(0.5f)
                .setScreenHeightP(0.6f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setCancelable(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog holder, View view, int position) {


                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        // Appends twenty rows, "i0" to "i19", to couponItems each time the sheet
                        // is built. The dismiss listener replaces the list, so the next opening
                        // starts from empty.
                        for (int i = 0; i < 20; i++) {
                            couponItems.add("i" + i);
                        }
                        couponAdapter = new PlainStringAdapter(R.layout.item_coupon, couponItems);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
                        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(couponAdapter);

                    }
                }).setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
            @Override
            public void onDismiss(com.fastgo.sydialoglib.IDialog holder) {
                couponItems = new ArrayList<>();
            }
        }).setScreenWidthP(1f).setGravity(Gravity.BOTTOM).show();
    }

    /**
     * Builds the cart dialog from the current selection and must run before show. It sets up the
     * views, copies selectedGoods into cartGoods, shows the totals, and wires the close, clear and
     * pay actions.
     */
    public void initShopCar() {
        //创建对象
        cartDialog = new CallbackDialog(context, R.style.myDialog);
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        //动画对应的View
        animLayout = (LinearLayout) dialogView.findViewById(R.id.v_anim);
        dialogCarImage = dialogView.findViewById(R.id.iv_dialog_shop_car); //购物车
        dialogAllMoney = dialogView.findViewById(R.id.tv_dialog_all_money); //总计
        TextView tv_dele = dialogView.findViewById(R.id.tv_dele);  //删除按钮
        dialogVipTip = dialogView.findViewById(R.id.tv_dialog_vip_tip);  //会员提示
        TextView tv_pay = dialogView.findViewById(R.id.tv_pay); //支付
        TextView dialogVipPay = dialogView.findViewById(R.id.tv_dialog_vip_pay);  //会员支付
        //内容添加到对话框中
        cartDialog.setContentView(dialogView);
        dialogRecycler = dialogView.findViewById(R.id.rv_complex);
        // Variant 2 shows the reward hint with the default icon and dark pay button. Every other
        // value shows the current member saving with red styling.
        if (type == 2) {
            dialogVipTip.setText("会员免费兑换奖励");
            dialogCarImage.setImageResource(R.mipmap.shop_car);
            tv_pay.setBackgroundColor(UiUtils.getColor2(R.color.date_picker_text_dark));

        } else {
            dialogVipTip.setText("会员优惠" + memberSaving + "元");
            dialogCarImage.setImageResource(R.mipmap.shop_car_red);
            tv_pay.setBackgroundColor(UiUtils.getColor2(R.color.red1));

        }

        cartGoods = new ArrayList<>();
        // Each cart row remembers its right-list index through setKey, so cart edits can update
        // the same entry in selectedGoods and the matching goodsList row. The LinkedHashMap gives
        // the rows in the order their keys were added.
        for (Integer key : selectedGoods.keySet()) {
            ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean good = selectedGoods.get(key);
            good.setKey(key);
            cartGoods.add(good);
        }
        badgeView.bindTarget(dialogCarImage).setBadgeNumber(totalCount);
        dialogAllMoney.setText("总计￥" + totalMoney);
        cartAdapter = new CartAdapter();
        dialogRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dialogRecycler.setAdapter(cartAdapter);
        //购物车少于5个时高度自适应，5个及以上固定为1000
        if (cartGoods.size() >= 5) {
            // Five or more rows fix the animated area at 1000 px; fewer rows keep the layout's own
            // height.
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1000);
            animLayout.setLayoutParams(para);
        }
        cartAdapter.setNewData(cartGoods);
        //对话框中整体的默认布局下的透明区域
        dismissView = dialogView.findViewById(R.id.v_dimiss);
        // Tapping the transparent area copies the dialog's results back to the page. The goods
        // list rebinds so its steppers re-read selectedGoods, the badge returns to the page's cart
        // icon, and the total and saving texts are refreshed.
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rightAdapter.notifyDataSetChanged();
                badgeView.bindTarget(iv_shop_car).setBadgeNumber(totalCount);
                Log.e(getClass().getName() + "：", totalCount + "");
                tv_all_money.setText("总计￥" + totalMoney);
                tv_vip_tip.setText("会员优惠" + memberSaving + "元");
                cartDialog.dismiss();
            }
        });
        // Clearing empties both the dialog rows and the shared selection, and zeroes the count and
        // total. The page itself is refreshed only when the dialog is closed through the
        // transparent area.
        tv_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartGoods.clear();
                selectedGoods.clear();
                totalCount = 0;
                totalMoney = 0;
                badgeView.bindTarget(dialogCarImage).setBadgeNumber(totalCount);
                dialogAllMoney.setText("总计￥" + totalMoney);
                cartAdapter.setNewData(cartGoods);
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appResertGoodsArrToCart();

            }
        });

        // The dialog's dismiss callback starts the slide-out animation, which removes the dialog
        // through dismissWithoutCallback when it ends.
        cartDialog.setDismissListener(new CallbackDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                startDismissAnimation();
            }
        });

        // Makes the window full size and transparent, anchored at the bottom with no decor
        // padding, so only the dialog layout's own views show.
        Window window = cartDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // 位置、宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //填充父控件
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);  //填进去
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Requires initShopCar to have run, since it uses cartDialog and animLayout.
     */
    public void show() {
        cartDialog.show();
        startShowAnimation();
    }

    /**
     * 购物车数量、金额、商品展示适配器
     */
    public class CartAdapter extends BaseQuickAdapter<ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean,
            BaseViewHolder> {

        /**
         * Starts with no data; initShopCar supplies cartGoods through setNewData.
         */
        public CartAdapter() {
            super(R.layout.item_complex, null);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean goods) {
            helper.setText(R.id.tv_name, goods.getGoodsName()); //名称
            //商品的价格总计
            if (type == 2) {
                helper.setText(R.id.tv_new_price_all, "￥" + goods.getNum() * goods.getSaleMoney());
            } else {
                if (goods.getIsDiscount().equals("1")) {
                    // The discount limit is a string parsed with parseInt, so it must hold an
                    // integer or the call throws.
                    if (goods.getNum() <= Integer.parseInt(goods.getDiscount())) {
                        helper.setText(R.id.tv_new_price_all, "￥" + goods.getNum() * goods.getDiscountMoney());
                    } else {
                        helper.setText(R.id.tv_new_price_all,
                                "￥" + (Integer.parseInt(goods.getDiscount()) * goods.getDiscountMoney() + goods.getSaleMoney() *
                                        (goods.getNum() - Integer.parseInt(goods.getDiscount()))));
                    }
                } else {
                    if (goods.getMembersMoney() >= 0) {
                        if (goods.isVip()) {
                            helper.setText(R.id.tv_new_price_all, "￥" + goods.getNum() * goods.getMembersMoney());
                        } else {
                            helper.setText(R.id.tv_new_price_all, "￥" + goods.getSaleMoney() * goods.getNum());
                        }
                    } else {
                        helper.setText(R.id.tv_new_price_all, "￥" + goods.getSaleMoney() * goods.getNum());
                    }
                }
            }
            adderView addView_click = (adderView) helper.getView(R.id.addView);
            // The position is captured at bind time. A removal calls notifyDataSetChanged, so
            // every row rebinds with its current position.
            final int position = helper.getAdapterPosition();
            addView_click.setOnValueChangeListene(new com.misarex.younixiaoyuan.widget.adderView.OnValueChangeListener() {
                @Override
                public void onValueChanged(int value) {
                    ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean goodsBean = cartGoods.get(position);
                    //value用于增删菜品数量
                    if (value == 0) { //减少最后的数量
                        // Zero removes the goods from both the shared selection and the cart rows.
                        selectedGoods.remove(goodsBean.getKey());
                        cartGoods.remove(position);
                        notifyDataSetChanged();  //进行完全的更新
                    } else {  //数量不为0
                        goodsBean.setNum(value);  //商品数量改变这个选择的商品数量也就跟着改变
                        // The same count is also written to the goods row at that right-list
                        // index.
                        ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean item =
                                goodsList.get(goodsBean.getKey());
                        if (item != null) {
                            item.setNum(value);
                        }
                        // Re-putting under an existing key keeps its place in the LinkedHashMap
                        // and makes the cart row the stored object.
                        selectedGoods.put(goodsBean.getKey(), goodsBean);
                        if (type == 2) {
                            helper.setText(R.id.tv_new_price_all, "￥" + goods.getNum() * goods.getSaleMoney());
                        } else {
                            double price;
                            if (goods.getIsDiscount().equals("1")) {
                                if (value <= Integer.parseInt(goods.getDiscount())) {
                                    price = goods.getNum() * goods.getDiscountMoney();
                                } else {
                                    price = Integer.parseInt(goods.getDiscount()) * goods.getDiscountMoney() + goods.getSaleMoney() *
                                            (goods.getNum() - Integer.parseInt(goods.getDiscount()));
                                }
                            } else {
                                if (goods.getMembersMoney() >= 0) {
                                    if (goods.isVip()) {
                                        price = goods.getNum() * goods.getMembersMoney();
                                    } else {
                                        price = goods.getSaleMoney() * goods.getNum();
                                    }
                                } else {
                                    price = goods.getSaleMoney() * goods.getNum();
                                }
                            }
                            helper.setText(R.id.tv_new_price_all, "￥" + price);
                        }
                    }
                    //存放完成之后再进行计算
                    if (cartGoods.size() > 0) {
                        // Totals are rebuilt from all cart rows with the same rules as the row
                        // price. Member saving adds (sale − member) × count, rounded to 2 places,
                        // for each non-discounted goods that has a member price, whether or not
                        // the user is a member. For example, sale price 10, member price 8 and
                        // count 3 add 6.0.
                        totalMoney = 0;
                        totalCount = 0;
                        memberSaving = 0;
                        for (int i = 0; i < cartGoods.size(); i++) {
                            if (type == 2) {
                                totalMoney = totalMoney + cartGoods.get(i).getNum() * cartGoods.get(i).getSaleMoney();
                            } else {
                                if (cartGoods.get(i).getIsDiscount().equals("1")) {
                                    if (cartGoods.get(i).getNum() <= Integer.parseInt(cartGoods.get(i).getDiscount())) {
                                        totalMoney = totalMoney + cartGoods.get(i).getDiscountMoney() * cartGoods.get(i).getNum();
                                    } else {
                                        totalMoney = totalMoney + cartGoods.get(i).getDiscountMoney() *
                                                Integer.parseInt(cartGoods.get(i).getDiscount()) + cartGoods.get(i).getSaleMoney()
                                                * (cartGoods.get(i).getNum() - Integer.parseInt(cartGoods.get(i).getDiscount()));
                                    }
                                } else {
                                    if (cartGoods.get(i).getMembersMoney() >= 0) {
                                        memberSaving = memberSaving + DecimalUtils.roundDouble((cartGoods.get(i).getSaleMoney()
                                                - cartGoods.get(i).getMembersMoney()) * cartGoods.get(i).getNum(), 2);
                                        if (cartGoods.get(i).isVip()) {
                                            totalMoney = totalMoney + cartGoods.get(i).getMembersMoney() * cartGoods.get(i).getNum();
                                        } else {
                                            totalMoney = totalMoney + cartGoods.get(i).getSaleMoney() * cartGoods.get(i).getNum();
                                        }
                                    } else {
                                        totalMoney = totalMoney + cartGoods.get(i).getSaleMoney() * cartGoods.get(i).getNum();
                                    }
                                }
                            }
                            totalCount = totalCount + cartGoods.get(i).getNum();
                        }
                        // Only the summed total is rounded, to 2 decimal places.
                        totalMoney = DecimalUtils.roundDouble(totalMoney, 2);
                        dialogAllMoney.setText("总计￥" + totalMoney);
                        dialogVipTip.setText("会员优惠" + memberSaving + "元");
                        badgeView.bindTarget(dialogCarImage).setBadgeNumber(totalCount);
                    } else {
                        totalMoney = 0;
                        totalCount = 0;
                        memberSaving = 0;
                        badgeView.bindTarget(dialogCarImage).setBadgeNumber(totalCount);
                        dialogAllMoney.setText("总计￥" + totalMoney);
                        memberSaving = DecimalUtils.roundDouble((goods.getSaleMoney() - goods
                                .getMembersMoney()) * goods.getNum(), 2);
                    }
                }
            });
            // The stepper starts at the row's stored count.
            addView_click.setValue(goods.getNum());
        }
    }


    /**
     * 店铺分类的产品适配器
     */
    public class CategoryGoodsAdapter extends BaseSectionQuickAdapter<ShopPageBean.ListCategoryBean
            .SchoolShopGoodsListBean.GoodsBean, BaseViewHolder> {
        /**
         * Header rows use the section layout and show the category name; goods rows use the item
         * layout.
         */
        public CategoryGoodsAdapter(int layoutResId, int sectionHeadResId,
                List<ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ShopPageBean.ListCategoryBean
                .SchoolShopGoodsListBean.GoodsBean item) {
            helper.setText(R.id.right_title, item.header);
        }

        /*将图片、标题、描述等设置到ViewHolder中*/
        @Override
        protected void convert(final BaseViewHolder helper, final ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean goods) {
            //设置图片
            ImageLoader.load(mContext, goods.getGoodsImg(), (ImageView) helper.getView(R.id.iv_goods_pic));
            helper.setText(R.id.tv_shop_name, goods.getGoodsName());
            //设置描述
            helper.setText(R.id.tv_sales_number, "月售" + goods.getMonthSellCount());
            helper.setText(R.id.tv_inventory_num, "库存" + goods.getGoodsCount());
            //处理折扣部分的样式
            if (goods.getIsDiscount().equals("1")) {
                // Discounted goods show the struck-through sale price, the discount price and the
                // first activity tag if there is one. Other goods show the sale price and, when a
                // member price exists (>= 0), a member price line.
                helper.setVisible(R.id.tv_vip_price, false);
                helper.setVisible(R.id.tv_old_price, true);
                helper.setVisible(R.id.text_tag_name, true);
                if (goods.getTaglist().size() > 0) {
                    helper.setText(R.id.text_tag_name, goods.getTaglist().get(0));
                }
                TextView tv_old_price = (TextView) helper.getView(R.id.tv_old_price);
                // setFlags replaces all paint flags with the strike-through flag alone.
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //设置删除线部分
                helper.setText(R.id.tv_old_price, "￥" + goods.getSaleMoney());
                helper.setText(R.id.tv_zhekou_price, "￥" + goods.getDiscountMoney());
            } else {
                helper.setVisible(R.id.text_tag_name, false);
                helper.setVisible(R.id.tv_old_price, false);
                helper.setText(R.id.tv_zhekou_price, "￥" + goods.getSaleMoney());
                if (goods.getMembersMoney() >= 0) {
                    helper.setVisible(R.id.tv_vip_price, true);
                    helper.setText(R.id.tv_vip_price, "会员价 " + goods.getMembersMoney());
                } else {
                    helper.setVisible(R.id.tv_vip_price, false);
                }
            }

            adderView addView_click = (adderView) helper.getView(R.id.addView);
            // The row's right-list index, used as its key in selectedGoods.
            final int position = helper.getAdapterPosition();
            addView_click.setOnValueChangeListene(new com.misarex.younixiaoyuan.widget.adderView.OnValueChangeListener() {
                @Override
                public void onValueChanged(int value) {  //点击对应的点击监听

                    // A new bean copies only the fields the cart and the totals need, so the
                    // stored selection is a separate object from the list row.
                    ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean godsBean = new ShopPageBean
                            .ListCategoryBean.SchoolShopGoodsListBean.GoodsBean(false, null);
                    // Zero removes the key; autoboxing turns position into the same Integer key
                    // that put uses.
                    if (value == 0) { //如果点到了0递减
                        selectedGoods.remove(position);
                    } else {  //数量不为0时加入购物车
                        tv_all_money.setVisibility(View.VISIBLE);
                        godsBean.setNum(value);
                        godsBean.setGoodsName(goods.getGoodsName());
                        godsBean.setGoodsImg(goods.getGoodsImg());
                        godsBean.setVip(goods.isVip());
                        godsBean.setIsDiscount(goods.getIsDiscount());
                        godsBean.setDiscount(goods.getDiscount());
                        godsBean.setSaleMoney(goods.getSaleMoney());
                        godsBean.setDiscountMoney(goods.getDiscountMoney());
                        godsBean.setMembersMoney(goods.getMembersMoney());
                        godsBean.setEntityID(goods.getEntityID());
                        selectedGoods.put(position, godsBean);
                    }
                    // Page total over all selected goods, using the same pricing rules as the cart
                    // rows. Member saving is summed only for non-discounted goods that have a
                    // member price, and the tip text is updated as it accumulates.
                    if (selectedGoods.size() > 0) {
                        totalMoney = 0;
                        memberSaving = 0;
                        for (Integer key : selectedGoods.keySet()) {
                            ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean good = selectedGoods.get(key);
                            if (type == 2) {
                                totalMoney = totalMoney + good.getSaleMoney() * good.getNum();
                            } else {
                                if (good.getIsDiscount().equals("1")) {
                                    if (good.getNum() <= Integer.parseInt(good.getDiscount())) {
                                        totalMoney = totalMoney + good.getDiscountMoney() * good.getNum();
                                    } else {
                                        totalMoney = totalMoney + good.getDiscountMoney() * Integer.parseInt(good.getDiscount()) +
                                                good.getSaleMoney() * (good.getNum() - Integer.parseInt(good.getDiscount()));
                                    }
                                } else {
                                    if (good.getMembersMoney() >= 0) {
                                        memberSaving = memberSaving + DecimalUtils.roundDouble((good.getSaleMoney()
                                                - good.getMembersMoney()) * good.getNum(), 2);
                                        tv_vip_tip.setText("会员优惠" + memberSaving + "元");
                                        if (good.isVip()) {
                                            totalMoney = totalMoney + good.getMembersMoney() * good.getNum();
                                        } else {
                                            totalMoney = totalMoney + good.getSaleMoney() * good.getNum();
                                        }
                                    } else {
                                        totalMoney = totalMoney + good.getSaleMoney() * good.getNum();
                                    }
                                }
                            }
                        }
                        totalMoney = DecimalUtils.roundDouble(totalMoney, 2);
                        tv_all_money.setText("总计￥" + totalMoney);
                    } else {
                        totalMoney = 0;
                        tv_all_money.setText("总计￥" + totalMoney);
                    }
                    // The badge shows the sum of counts; for example, 2 of one goods and 3 of
                    // another give 5. With nothing selected, the total line is hidden.
                    if (selectedGoods.size() == 0) {
                        totalCount = 0;
                        tv_all_money.setVisibility(View.GONE);
                        badgeView.bindTarget(iv_shop_car).setBadgeNumber(totalCount);
                    } else {
                        totalCount = 0;
                        for (Integer key : selectedGoods.keySet()) {
                            ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean good = selectedGoods.get(key);
                            totalCount = totalCount + good.getNum();
                        }
                        badgeView.bindTarget(iv_shop_car).setBadgeNumber(totalCount);
                    }
                }
            });
            // Recycled rows are reset to 0 and then restored from selectedGoods by position, so
            // each row shows its own count. The maximum is the stock count, which must be an
            // integer string or parseInt throws.
            addView_click.setValue(0);
            // 最多只能选到库存数量
            addView_click.setMaxValue(Integer.parseInt(goods.getGoodsCount()));
            if (selectedGoods.size() > 0) {
                ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean bean = selectedGoods.get(position);
                if (bean != null) {
                    Log.e(getClass().getName() + "：", "购物车--------------" + bean.getNum());
                    addView_click.setValue(bean.getNum());
                }
            }
        }
    }

    /**
     * Slides the dialog content up from 300 dp below its place over 300 ms.
     */
    private void startShowAnimation() {
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0, UiUtils.dpToPx(300), 0);
        showAnimation.setDuration(300);
        animLayout.startAnimation(showAnimation);
    }

    /**
     * Slides the content 300 dp down over 300 ms, and only then closes the dialog through
     * dismissWithoutCallback.
     */
    private void startDismissAnimation() {
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0, 0, UiUtils.dpToPx(300));
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cartDialog.dismissWithoutCallback();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        showAnimation.setDuration(300);
        animLayout.startAnimation(showAnimation);
    }

}
