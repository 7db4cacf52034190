/*
 * Runs the order confirmation screen for a cart passed in through a ShopCartHolder extra. init
 * reads the intent, initView prices the items and builds the list with header and footer views,
 * initData loads the default address, pickup times and, for type 1, the VIP offer, and initOnclick
 * wires the delivery tabs, VIP checkbox and pay button. Submitting posts an AES-encrypted order,
 * then a bottom dialog chooses Alipay or WeChat. The payment result, the cancel button, a plain
 * dismiss or a resumed WeChat code each open an order detail screen. totalPrice, payablePrice and
 * the savings fields are shared by the VIP, coupon and delivery handlers.
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.SYDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.ShopGoodsAdapter;
import com.misarex.younixiaoyuan.adapter.WarehouseGoodsAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.AdressBean2;
import com.misarex.younixiaoyuan.bean.DefaultAddressBean;
import com.misarex.younixiaoyuan.bean.MySelfTimeBean;
import com.misarex.younixiaoyuan.bean.PayResult;
import com.misarex.younixiaoyuan.bean.PlaceBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopPageBean;
import com.misarex.younixiaoyuan.bean.ShopVipBean;
import com.misarex.younixiaoyuan.bean.UniWarehouseListBean;
import com.misarex.younixiaoyuan.bean.WeiXinPayBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.DecimalUtils;
import com.misarex.younixiaoyuan.utils.SharedPrefs;
import com.misarex.younixiaoyuan.utils.ShopCartHolder;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * orderType splits most branches. 3 takes the warehouse path (WarehouseGoodsAdapter, addShopStock,
 * ShopOrderDetail). Any other value takes the shop path (ShopGoodsAdapter, appAddOrderv2,
 * ShopOrderDetailActivity). Types 1 and 2 also differ in colours, the VIP row and the coupon row.
 */
public class PlaceOrderActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private WarehouseGoodsAdapter uniAdapter;
    private ShopGoodsAdapter shopAdapter;
    /**
     * Equals the fallback init uses when the "type" extra is missing, so an intent without it gets
     * the red layout with VIP and coupon rows.
     */
    private static final int DEFAULT_TYPE = 1;
    private int orderType = 1;// 订单类型，3为UNI仓库
    /**
     * The initial LinkedHashMap keeps insertion order. init replaces it with the holder's map when
     * the intent has extras, and initView copies each map key into its bean with setKey.
     */
    private HashMap<Integer, UniWarehouseListBean> warehouseItems = new LinkedHashMap<>();
    private HashMap<Integer, ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> shopGoodsItems = new LinkedHashMap<>();
    /**
     * Flat lists handed to the adapters. shopItems can hold more rows than shopGoodsItems has
     * entries, because a discounted entry over its limit is split into two rows.
     */
    private ArrayList<UniWarehouseListBean> uniItems = new ArrayList<>();
    private ArrayList<ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> shopItems = new ArrayList<>();
    @Bind(R.id.re_vip)
    RelativeLayout re_vip;
    /**
     * Goods sum that showTotal displays. It excludes the delivery fee and the VIP fee, is lowered
     * by the VIP checkbox, and is lowered by a coupon down to a floor of 0.
     */
    private double totalPrice;
    /**
     * Same sum as totalPrice but never reduced by a coupon. onActivityResult restores totalPrice
     * from it before applying a newly picked coupon, so choosing coupons again replaces the old
     * one instead of stacking. The VIP checkbox moves both fields by the same amount.
     */
    private double payablePrice;
    private String schoolShopId = "";//店id
    private String shopCartId;//购物车id
    private String sendMoney;
    private String distribFeeText;//送货费
    /**
     * Parsed from distribFeeText in init; stays 0 when the extra is absent.
     */
    double distribFee;//送货费
    private AdressBean2.AddreListBean selectedAddress;//地址选择
    /**
     * Sent as addreID. Stays 0 until the default address loads or an address is picked.
     */
    private int addressId;
    private String vipId;
    private String couponId;
    private String couponPriceText;
    private String inviteCode;
    /**
     * Either DELIVERYWAY_DISTRIBUTION or DELIVERYWAY_ONESELF. showTotal adds distribFee only for
     * the first, and appAddOrderv2 sends phone and pickup time only for the second.
     */
    private String deliveryWay = "DELIVERYWAY_DISTRIBUTION";//配送方式
    /**
     * "1" while the VIP checkbox is checked, otherwise "0". It is sent as isBuyVip, passed to the
     * coupon picker, and makes showTotal add the VIP fee.
     */
    private String isBuyVip = "0";
    /**
     * SELF for delivery and BACKCAT for self pickup; forwarded to ShopOrderDetailActivity.
     */
    private String runType = "SELF";//配送类型
    /**
     * String form of the VIP offer's money. It stays null until appUniShopVipInfo succeeds, and
     * the checkbox handler refuses to stay checked while it is null.
     */
    private String vipMoneyText;
    /**
     * Read by the pay dialog's dismiss listener. Each of the dialog's buttons sets it to false
     * before dismissing.
     */
    private boolean navigateOnDismiss = true;

    private ShopVipBean vipInfo;

    /**
     * msg.what used when the payment thread posts the Alipay result to payHandler.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    /**
     * passbackParams and orderNo come from the payment response in appOrderPay and are forwarded
     * to the order detail screens.
     */
    private String passbackParams;
    private String orderNo;
    /**
     * Set from the create-order or stock response. It is sent as orderID when paying and forwarded
     * as shopingOrderID or schoolShopStockLogID.
     */
    private String orderId;
    /**
     * 0 for Alipay and 1 for WeChat, matching the payType switch in appOrderPay.
     */
    private int payChannel;//支付方式
    private String sendTime;
    private String isVip;

    /**
     * 到店自取布局
     */
    LinearLayout myselfLayout;
    /**
     * These header views, like the footer views declared further down, are assigned only when
     * initView builds the header and footer. uniOptionLayout, vipCouponLayout and couponLayout
     * come from the footer, which the warehouse path never builds, so they stay null there.
     */
    TextView selectAddressView;
    TextView addressView;
    RelativeLayout uniLayout;
    TextView namePhoneView;
    TextView sendTimeView;
    RelativeLayout timeLayout;
    RelativeLayout phoneLayout;
    TextView myselfTimeView;
    EditText phoneEdit;
    private RecyclerView timeRecyclerView;
    private TimeAdapter timeAdapter;
    /**
     * Replaced by the lists from appSinceTheQuestionTime; the time dialog shows one of the two at
     * a time.
     */
    private ArrayList<String> todayTimes = new ArrayList<>();
    private ArrayList<String> tomorrowTimes = new ArrayList<>();
    /**
     * Written by a TimeAdapter tap or by preselecting the first today slot. It is copied into
     * myselfTimeView when the time dialog closes.
     */
    private String selectedTime;

    @Bind(R.id.tv_all_price)
    TextView tv_all_price;

    @Bind(R.id.tv_vip_discount)
    TextView tv_vip_discount;

    /**
     * Computed from zero each time the box is checked and added back when it is unchecked. Both
     * branches therefore depend on this one stored value staying unchanged between them.
     */
    double vipSavingsTotal;//开通会员后的总优惠
    double couponPrice = 0;
    /**
     * Savings from items already flagged VIP when the cart arrived; computed once in initView.
     */
    private double vipSavings = 0;//会员省了多少
    private double discountSavings = 0; //满足赠送活动优惠

    TextView couponNumView;
    RelativeLayout couponLayout;

    @Bind(R.id.tv_myself)
    TextView tv_myself;

    @Bind(R.id.tv_text)
    TextView tv_text;

    @Bind(R.id.tv_vip_money)
    TextView tv_vip_money;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Bind(R.id.tv_uni)
    TextView tv_uni;

    @Bind(R.id.tv_vip_pay)
    TextView tv_vip_pay;

    @Bind(R.id.li_sex)
    LinearLayout li_sex;

    @Bind(R.id.tv_pay)
    TextView tv_pay;

    LinearLayout agreeMyselfLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // type defaults to 1. A value of 3 reads the warehouse cart under "KEY"; any other value
        // reads the shop cart under "KEY1".
        orderType = intent.getIntExtra("type", 1);
        inviteCode = intent.getStringExtra("invite");
        Bundle data = getIntent().getExtras();
        // Without extras both maps stay empty, so initView lists nothing and the totals remain 0.
        if (data != null) {
            if (orderType == 3) {
                warehouseItems = ((ShopCartHolder) data.get("KEY")).getWarehouseItems();
            } else {
                shopGoodsItems = ((ShopCartHolder) data.get("KEY1")).getShopGoodsItems();
            }
        }
        schoolShopId = getIntent().getStringExtra("schoolShopID");
        sendMoney = intent.getStringExtra("sendmoney");
        distribFeeText = intent.getStringExtra("distribFee");
        sendTime = intent.getStringExtra("sendtime");
        shopCartId = intent.getStringExtra("shopCartID");
        isVip = intent.getStringExtra("isvip");///是否会员
        // Double.parseDouble throws NumberFormatException for a non-numeric fee; a missing extra
        // leaves distribFee at 0.
        if (distribFeeText != null) {
            distribFee = Double.parseDouble(distribFeeText);
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, (View) null);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG:
                    // PayResult wraps the map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    new com.google.gson.Gson().toJson(payResult);

                    payResult.getResult(); // 同步返回需要验证的信息
                    // Only "9000" and "6001" are handled, and both open the order detail screen
                    // with the same extras. Any other status leaves the user on this screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On the shop path this activity finishes after starting the detail
                        // screen; on the warehouse path it stays in the back stack.
                        if (orderType != 3) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            Intent intent = new Intent(context, ShopOrderDetailActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("passback_params", passbackParams);
                            intent.putExtra("shopingOrderID", orderId + "");
                            intent.putExtra("runType", runType);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, ShopOrderDetail.class);
                            intent.putExtra("orderNo", orderNo);
                            // goMyShop is passed only on the warehouse success branch.
                            intent.putExtra("goMyShop", true);
                            intent.putExtra("passback_params", passbackParams);
                            intent.putExtra("type", orderType);
                            intent.putExtra("schoolShopStockLogID", orderId + "");
                            intent.putExtra("schoolShopID", schoolShopId);
                            context.startActivity(intent);
                        }

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        if (orderType != 3) {
                            // 用户取消支付
                            Intent intent = new Intent(context, ShopOrderDetailActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("passback_params", passbackParams);
                            intent.putExtra("shopingOrderID", orderId + "");
                            intent.putExtra("runType", runType);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, ShopOrderDetail.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("passback_params", passbackParams);
                            intent.putExtra("type", orderType);
                            intent.putExtra("schoolShopStockLogID", orderId + "");
                            intent.putExtra("schoolShopID", schoolShopId);
                            context.startActivity(intent);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void initView() {

        toolbar_title.setText("提交订单");

        // An invite code of "0" hides the self-pickup tab.
        if (inviteCode != null && inviteCode.equals("0")) {
            li_sex.setBackground(null);
            tv_myself.setVisibility(View.GONE);
        }
        // Any value other than "N" hides the VIP purchase row. A null isVip leaves the row as the
        // layout defines it.
        if (isVip != null) {
            if (!isVip.equals("N")) {//非N时隐藏购买会员
                re_vip.setVisibility(View.GONE);
            } else {
                re_vip.setVisibility(View.VISIBLE);
            }
        }
        // Types 1 and 2 differ only in colours, tab backgrounds and the VIP row. Every other type
        // is treated as a warehouse purchase, which hides the VIP and self-pickup controls and
        // restyles the pay button.
        if (orderType == DEFAULT_TYPE) {
            iv_bg.setImageResource(R.mipmap.place_order_bg_red);
            tv_uni.setTextColor(UiUtils.getColor2(R.color.color_status_my));
            if (inviteCode != null) {
                li_sex.setBackground(null);
            } else {
                li_sex.setBackground(UiUtils.getResources2().getDrawable(R.drawable.man_or_woman_shape));
            }
        } else if (orderType == 2) {
            iv_bg.setImageResource(R.mipmap.place_order_bg_black);
            re_vip.setVisibility(View.GONE);
            tv_uni.setTextColor(UiUtils.getColor2(R.color.date_picker_text_dark));
            if (inviteCode != null) {
                li_sex.setBackground(null);
            } else {
                li_sex.setBackground(UiUtils.getResources2().getDrawable(R.drawable.man_or_woman_shape_1));
            }
            tv_myself.setBackground(null);
        }else {
            iv_bg.setImageResource(R.mipmap.place_order_bg_black);
            tv_vip_pay.setVisibility(View.GONE);
            re_vip.setVisibility(View.GONE);
            tv_vip_discount.setVisibility(View.GONE);
            li_sex.setBackground(null);
            tv_myself.setVisibility(View.GONE);
            tv_pay.setBackgroundColor(UiUtils.getColor2(R.color.date_picker_text_dark));
            tv_pay.setTextColor(UiUtils.getColor2(R.color.white));
            tv_pay.setText("提交订单");

        }
        if (orderType == 3) {
            // The list follows the map's iteration order, and each bean receives its map key
            // before being listed.
            for (int key : warehouseItems.keySet()) {
                UniWarehouseListBean warehouseListBean = warehouseItems.get(key);
                warehouseListBean.setKey(key);
                uniItems.add(warehouseListBean);
                totalPrice = totalPrice + warehouseListBean.getNum() * warehouseListBean.getWholesaleMoney()+distribFee;
            }
            tv_all_price.setText("总计￥" + DecimalUtils.roundDouble(totalPrice, 2));
            uniAdapter = new WarehouseGoodsAdapter(R.layout.item_place_order_shop_detail, uniItems, orderType);
            GridLayoutManager manager = new GridLayoutManager(context, 1);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(manager);
            recycler_view.setAdapter(uniAdapter);
            // Header and footer stay visible even while the list is empty. The warehouse list gets
            // no footer.
            uniAdapter.setHeaderFooterEmpty(true, true);
            uniAdapter.setHeaderView(createHeaderView());
        } else {
            for (int key : shopGoodsItems.keySet()) {
                ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean goodsBean = shopGoodsItems.get(key);
                goodsBean.setKey(key);

                // A discounted entry is priced at discountMoney for up to getDiscount() units.
                // Within that limit the whole entry uses the discount price. Above it, the entry
                // becomes two rows: a clone holding the limit at discountMoney, and the original
                // holding the rest at saleMoney.
                if (goodsBean.getIsDiscount().equals("1")) {//优惠商品
                    if (goodsBean.getNum() <= Integer.parseInt(goodsBean.getDiscount())) {
                        totalPrice += goodsBean.getNum() * goodsBean.getDiscountMoney();
                        payablePrice += goodsBean.getNum() * goodsBean.getDiscountMoney();
                        discountSavings = goodsBean.getNum() * (goodsBean.getSaleMoney() - goodsBean.getDiscountMoney());
                        shopItems.add(goodsBean);
                    } else {
                        // Example: num 5, discount "3", discountMoney 2, saleMoney 4. The clone
                        // holds 3 units, and the original keeps 2 with isDiscount "0". Both totals
                        // grow by 3*2 + 2*4 = 14, and discountSavings becomes 3*(4-2) = 6.
                        ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean goodsBean1 = goodsBean.clone();
                        goodsBean1.setNum(Integer.parseInt(goodsBean.getDiscount()));
                        shopItems.add(goodsBean1);
                        goodsBean.setNum(goodsBean.getNum() - Integer.parseInt(goodsBean.getDiscount()));
                        goodsBean.setIsDiscount("0");
                        // membersMoney -1 marks the remainder as having no member price, so
                        // checking the VIP box adds no savings for it.
                        goodsBean.setMembersMoney(-1);
                        shopItems.add(goodsBean);
                        totalPrice = totalPrice + Integer.parseInt(goodsBean1.getDiscount()) * goodsBean.getDiscountMoney() + goodsBean.getSaleMoney() * goodsBean.getNum();
                        payablePrice = payablePrice + Integer.parseInt(goodsBean1.getDiscount()) * goodsBean.getDiscountMoney() + goodsBean.getSaleMoney() * goodsBean.getNum();
                        discountSavings = goodsBean1.getNum() * (goodsBean.getSaleMoney() - goodsBean.getDiscountMoney());
                    }
                } else {
                    shopItems.add(goodsBean);
                    // A non-negative membersMoney is a member price, charged only when the bean is
                    // already flagged VIP. Example: num 2, saleMoney 10, membersMoney 8 adds 16 to
                    // both totals and 4 to vipSavings.
                    if (goodsBean.getMembersMoney() >= 0) {// 有会员价
                        if (goodsBean.isVip()) {
                            totalPrice += goodsBean.getNum() * goodsBean.getMembersMoney();
                            payablePrice += goodsBean.getNum() * goodsBean.getMembersMoney();
                            vipSavings += (goodsBean.getSaleMoney() - goodsBean.getMembersMoney()) * goodsBean.getNum();
                        } else {
                            totalPrice += goodsBean.getNum() * goodsBean.getSaleMoney();
                            payablePrice += goodsBean.getNum() * goodsBean.getSaleMoney();
                        }

                    } else {
                        totalPrice += goodsBean.getNum() * goodsBean.getSaleMoney();
                        payablePrice += goodsBean.getNum() * goodsBean.getSaleMoney();
                    }
                }
            }

            // On the shop path distribFee stays out of totalPrice and is added only for display.
            // This lets showTotal drop the fee when self pickup is chosen.
            tv_all_price.setText("总计￥" + (DecimalUtils.roundDouble(totalPrice, 2) + distribFee));
            Log.d("hwd",totalPrice+"------------");
            // Starts from the savings already present in the cart. The checkbox and coupon
            // handlers rewrite this text later.
            tv_vip_discount.setText("已优惠 ￥" + DecimalUtils.roundDouble(vipSavings + discountSavings, 2));
            shopAdapter = new ShopGoodsAdapter(R.layout.item_place_order_shop_detail, shopItems, orderType);
            GridLayoutManager manager = new GridLayoutManager(context, 1);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(manager);
            recycler_view.setAdapter(shopAdapter);
            shopAdapter.setHeaderFooterEmpty(true, true);
            shopAdapter.setHeaderView(createHeaderView());
            // The footer is built after the pricing loop because it reads vipSavings and
            // totalPrice.
            shopAdapter.setFooterView(createFooterView());

        }
    }

    /**
     * Inflates the header and stores its views in fields that initOnclick, appDefaultAddre,
     * onActivityResult and appAddOrderv2 read later. Those fields are null until initView has
     * called this.
     */
    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_rlace_order_head, null);
        agreeMyselfLayout = headerView.findViewById(R.id.li_agree_myself);
        selectAddressView = headerView.findViewById(R.id.tv_select_address);
        addressView = headerView.findViewById(R.id.tv_address);
        namePhoneView = headerView.findViewById(R.id.tv_name_phone);
        myselfLayout = headerView.findViewById(R.id.re_myself);
        timeLayout = headerView.findViewById(R.id.re_time);
        phoneLayout = headerView.findViewById(R.id.re_phone);
        uniLayout = headerView.findViewById(R.id.re_uni);
        sendTimeView = headerView.findViewById(R.id.tv_send_time);
        addressLayout = headerView.findViewById(R.id.li_address);
        addressContainer = headerView.findViewById(R.id.re_address);
        myselfTimeView = headerView.findViewById(R.id.tv_myself_time);
        phoneEdit = headerView.findViewById(R.id.et_phone);
        // The pickup phone starts as the signed-in user's mobile. It is sent as phone only for
        // self pickup, using whatever the user has typed by then.
        phoneEdit.setText(UserPrefs.getUser().getMobile());

        // Types 1 and 2 derive the arrival text from the sendtime extra; other types show a fixed
        // notice.
        if (orderType == DEFAULT_TYPE) {
            sendTimeView.setText("约" + DateUtil.formatTimeAfterMinutes(DateUtil.parseFirstNumber(sendTime)) + "送达");
        } else if (orderType == 2) {
            sendTimeView.setText("约" + DateUtil.formatTimeAfterMinutes(DateUtil.parseFirstNumber(sendTime)) + "送达");
        } else {
            sendTimeView.setText("因仓库位置不同故送达时间不同");
        }

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog(view);
            }
        });

        // The empty-address prompt and the filled address row both open ReceivingAddressActivity.
        // The chosen address is applied in onActivityResult under REQUEST_ADDRESS.
        selectAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlaceOrderActivity.this, ReceivingAddressActivity.class);
                startActivityForResult(intent, ReceivingAddressActivity.REQUEST_ADDRESS);
            }
        });

        addressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlaceOrderActivity.this, ReceivingAddressActivity.class);
                startActivityForResult(intent, ReceivingAddressActivity.REQUEST_ADDRESS);
            }
        });

        agreeMyselfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                String url = "https://www.shop.example/dist/#/protocol/selfTake";
                intent.putExtra("url", url);
                intent.putExtra("title", "到店自取协议");
                startActivity(intent);
            }
        });

        return headerView;
    }

    @Override
    public void initData() {
        // The three requests are independent, and their callbacks may arrive in any order. The VIP
        // offer is fetched only for type 1, so vipMoneyText stays null for other types.
        appDefaultAddre();
        appSinceTheQuestionTime();
        if (orderType == 1) {
            appUniShopVipInfo();
        }
    }

    @Override
    protected void onResume() {
        // A non-empty WeChat code means the user is returning from a WeChat payment. They are sent
        // to the order detail screen with the orderNo and passbackParams that appOrderPay stored,
        // and the "weixincode" entry is then removed.
        if (StringUtils.isNotEmpty(UserPrefs.getWeixinCode())) {
            if (orderType != 3) {
                Intent intent = new Intent(context, ShopOrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("passback_params", passbackParams);
                intent.putExtra("shopingOrderID", orderId + "");
                intent.putExtra("runType", runType);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, ShopOrderDetail.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("passback_params", passbackParams);
                intent.putExtra("type", orderType);
                intent.putExtra("schoolShopStockLogID", orderId + "");
                intent.putExtra("schoolShopID", schoolShopId);
                context.startActivity(intent);
            }

            SharedPrefs.remove(context, "weixincode");
        }

        super.onResume();
    }

    /**
     * 学校商店 - VIP信息
     */
    public void appUniShopVipInfo() {

        // Failure and error do nothing. vipMoneyText then stays null, so the VIP checkbox cannot
        // stay checked.
        ApiClient.getInstance().getService()
                .appUniShopVipInfo(getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ShopVipBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ShopVipBean> result) throws Exception {
                        vipInfo = result.getData();
                        vipId = result.getData().getEntityID();
                        vipMoneyText = String.valueOf(result.getData().getMoney());
                        bindVipInfo(vipInfo);
                    }

                    @Override
                    protected void handleFailure(ResultBean<ShopVipBean> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable t, boolean logished) throws Exception {
                    }
                });
    }

    private void bindVipInfo(ShopVipBean data) {
        tv_title.setText(data.getTitle());
        tv_text.setText(data.getTxt());
        tv_vip_money.setText("￥" + data.getMoney());
    }

    /**
     * Shows totalPrice plus the delivery fee when delivering and the VIP fee while the VIP box is
     * checked. Integer.parseInt requires vipMoneyText to hold a whole number; it is set only by
     * appUniShopVipInfo, which runs only for type 1, and the box stays unchecked without it.
     */
    private void showTotal() {
        // Example: totalPrice 15, delivery selected with distribFee 2, and the VIP box checked
        // with a fee of "10" gives 15 + 2 + 10 = 27. Choosing self pickup instead gives 25.
        tv_all_price.setText("总计￥" + (DecimalUtils.roundDouble(totalPrice, 2)
                + (deliveryWay.equals("DELIVERYWAY_DISTRIBUTION") ? distribFee : 0)
                + (isBuyVip.equals("1") ? Integer.parseInt(vipMoneyText) : 0)));
    }

    @Override
    public void initOnclick() {
        // The delivery tab switches back to delivery, so showTotal adds distribFee again.
        // Restyling and showing the footer's delivery row happen only for types 1 and 2.
        tv_uni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryWay = "DELIVERYWAY_DISTRIBUTION";
                runType = "SELF";
                showTotal();
                if (orderType == DEFAULT_TYPE) {
                    uniLayout.setVisibility(View.VISIBLE);
                    myselfLayout.setVisibility(View.GONE);
                    tv_uni.setBackground(getResources().getDrawable(R.drawable.white_man_shape));
                    tv_uni.setTextColor(getResources().getColor(R.color.red1));
                    tv_myself.setBackground(getResources().getDrawable(R.drawable.red_woman_shape));
                    tv_myself.setTextColor(getResources().getColor(R.color.white));
                    if (orderType != 3) {
                        uniOptionLayout.setVisibility(View.VISIBLE);
                    }
                } else if (orderType == 2) {
                    uniLayout.setVisibility(View.VISIBLE);
                    myselfLayout.setVisibility(View.GONE);
                    tv_uni.setBackground(getResources().getDrawable(R.drawable.white_man_shape));
                    tv_uni.setTextColor(getResources().getColor(R.color.date_picker_text_dark));
                    tv_myself.setBackground(null);
                    tv_myself.setTextColor(getResources().getColor(R.color.white));
                    if (orderType != 3) {
                        uniOptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The self-pickup tab hides the address block and the footer's delivery row. showTotal
        // then leaves distribFee out, and runType BACKCAT is what the detail screen receives.
        tv_myself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryWay = "DELIVERYWAY_ONESELF";
                runType = "BACKCAT";
                if (orderType == DEFAULT_TYPE) {
                    myselfLayout.setVisibility(View.VISIBLE);
                    uniLayout.setVisibility(View.GONE);
                    uniOptionLayout.setVisibility(View.GONE);
                    tv_myself.setBackground(getResources().getDrawable(R.drawable.white_woman_shape));
                    tv_myself.setTextColor(getResources().getColor(R.color.red1));
                    tv_uni.setBackground(getResources().getDrawable(R.drawable.red_man_shape));
                    tv_uni.setTextColor(getResources().getColor(R.color.white));
                } else if (orderType == 2) {
                    myselfLayout.setVisibility(View.VISIBLE);
                    uniLayout.setVisibility(View.GONE);
                    uniOptionLayout.setVisibility(View.GONE);
                    tv_myself.setBackground(getResources().getDrawable(R.drawable.white_woman_shape));
                    tv_myself.setTextColor(getResources().getColor(R.color.date_picker_text_dark));
                    tv_uni.setBackground(null);
                    tv_uni.setTextColor(getResources().getColor(R.color.white));
                }
                showTotal();
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked(false) calls this listener again with isChecked false. That second
                // call runs the unchecked branch, which leaves isBuyVip at "0".
                if (isChecked && vipMoneyText == null) {
                    // Without the VIP info there is no fee to add, so the box stays unchecked.
                    buttonView.setChecked(false);
                } else if (isChecked) {
                    isBuyVip = "1";
                    vipSavingsTotal = 0;//重新计算会员优惠
                    for (int i = 0; i < shopItems.size(); i++) {
                        // Flagging every row VIP lets the adapter show member prices once
                        // setNewData redraws the list.
                        shopItems.get(i).setVip(true);
                        // Discounted rows are skipped, as are rows whose membersMoney is below 0,
                        // which includes split remainders. Example: a row with saleMoney 10,
                        // membersMoney 8 and num 2, plus a row with membersMoney -1, gives
                        // vipSavingsTotal 4.
                        if (!shopItems.get(i).getIsDiscount().equals("1")) {
                            if (shopItems.get(i).getMembersMoney() >= 0) {
                                vipSavingsTotal = vipSavingsTotal + (shopItems.get(i).getSaleMoney() - shopItems.get(i).getMembersMoney()) * shopItems.get(i).getNum();
                            }
                        }
                    }
                    // The displayed saving also includes the current coupon, if one was applied.
                    tv_vip_discount.setText("已优惠 ￥" + DecimalUtils.roundDouble(vipSavingsTotal + discountSavings + couponPrice, 2));
                    shopAdapter.setNewData(shopItems);
                    // Both totals drop by the same amount, so a later coupon, which restarts from
                    // payablePrice, keeps the VIP reduction.
                    totalPrice = totalPrice - vipSavingsTotal;
                    payablePrice = payablePrice - vipSavingsTotal;
                    showTotal();

                    if (vipSavingsTotal > 0) {
                        vipCouponLayout.setVisibility(View.VISIBLE);
                        vipCouponView.setText("-￥" + DecimalUtils.roundDouble(vipSavingsTotal, 2));
                    }
                } else {
                    isBuyVip = "0";
                    for (int i = 0; i < shopItems.size(); i++) {
                        shopItems.get(i).setVip(false);
                    }
                    tv_vip_discount.setText("已优惠 ￥" + DecimalUtils.roundDouble(discountSavings + couponPrice, 2));
                    // Adds back the value computed when the box was last checked. vipSavings from
                    // the original cart is not involved here.
                    totalPrice = totalPrice + vipSavingsTotal;
                    payablePrice = payablePrice + vipSavingsTotal;
                    showTotal();
                    shopAdapter.setNewData(shopItems);
                    vipCouponLayout.setVisibility(View.GONE);
                }
            }
        });

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop orders and warehouse purchases use separate endpoints, and they open the
                // pay dialog with flowType 1 and 2 respectively.
                if (orderType != 3) {
                    appAddOrderv2();
                } else {
                    addShopStock();
                }
            }
        });
    }

    /**
     * 下单
     */
    public void appAddOrderv2() {
        // The fields are collected into a map, serialized with Gson and sent AES-encrypted under
        // "data", with "encipher" set to "1". The same request shape is used by addShopStock,
        // appSinceTheQuestionTime and the pay buttons.
        Map params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("schoolShopID", schoolShopId);
        params.put("shopCartID", shopCartId);
        params.put("addreID", addressId + "");
        // The VIP purchase and coupon are sent only for type 1, so type 2 orders never carry them.
        if (orderType == DEFAULT_TYPE) {
            params.put("isBuyVip", isBuyVip);
            params.put("vipID", vipId);
            params.put("vipMoney", vipMoneyText);
            if (couponId != null) {
                params.put("couponID", couponId + "");
            }
        }
        params.put("deliveryWay", deliveryWay);
        // For self pickup, phone and pickup time are read from the header's current texts at
        // submit time.
        if (deliveryWay.equals("DELIVERYWAY_ONESELF")) {
            params.put("phone", phoneEdit.getText().toString());
            params.put("zitiTime", myselfTimeView.getText().toString());
        }

        String data = new com.google.gson.Gson().toJson(params);

        Map<String, String> postMap = new HashMap<>();
        postMap.put("encipher", "1");
        try {
            // If encryption throws, the stack trace is printed and the request is still sent,
            // carrying only "encipher".
            postMap.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService()
                .appAddOrderv2(postMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PlaceBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<PlaceBean> result) throws Exception {
                        if (result.getData() != null) {
                            // The pay dialog needs orderId. If the response has no data, orderId
                            // keeps its previous value, which is null on a first order.
                            orderId = result.getData().getMapDate().getShopingOrderID() + "";
                        }
                        showBottomDialog1(1);
                    }

                    @Override
                    protected void handleFailure(ResultBean<PlaceBean> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable t, boolean logished) throws Exception {
                    }
                });
    }

    /**
     * 买入UNI仓库
     */
    public void addShopStock() {
        // Each warehouse entry becomes {uniWarehouseID, uniWarehouseCount}. The resulting list is
        // serialized with Gson and nested as the "data" field of params, which is then itself
        // serialized with Gson and encrypted.
        ArrayList<HashMap> shopList = new ArrayList<>();
        for (int key : warehouseItems.keySet()) {
            HashMap<String, String> objNotesFieldMap = new HashMap<>();// 注意，每次要新建个map
            UniWarehouseListBean warehouseListBean = warehouseItems.get(key);
            // Example: an entry with entityID 7 and num 2 becomes the pair uniWarehouseID "7" and
            // uniWarehouseCount "2".
            objNotesFieldMap.put("uniWarehouseID", warehouseListBean.getEntityID() + "");
            objNotesFieldMap.put("uniWarehouseCount", warehouseListBean.getNum() + "");
            shopList.add(objNotesFieldMap);
        }
        String shopData = new com.google.gson.Gson().toJson(shopList);
        Map params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("username", UserPrefs.getUser().getUserName());
        // The delivery address is sent as the text the header currently shows, not as addressId.
        params.put("addre", addressView.getText().toString());
        params.put("mobile", UserPrefs.getUser().getMobile());
        params.put("data", shopData);
        params.put("schoolShopID", schoolShopId);

        String data = new com.google.gson.Gson().toJson(params);

        Map<String, String> postMap = new HashMap<>();
        postMap.put("encipher", "1");
        try {
            postMap.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService()
                .addShopStock(postMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PlaceBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<PlaceBean> result) throws Exception {
                        if (result.getData() != null) {
                            // The stock log id becomes orderId for the payment call and for
                            // ShopOrderDetail.
                            orderId = result.getData().getMapDate().getSchoolShopStockLogID() + "";
                        }
                        showBottomDialog1(2);
                    }

                    @Override
                    protected void handleFailure(ResultBean<PlaceBean> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable t, boolean logished) throws Exception {
                    }
                });
    }


    /**
     * 自取时间
     */
    public void appSinceTheQuestionTime() {
        Map params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("schoolShopID", schoolShopId);
        String data = new com.google.gson.Gson().toJson(params);

        Map<String, String> postMap = new HashMap<>();
        postMap.put("encipher", "1");
        try {
            postMap.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService()
                .appSinceTheQuestionTime(postMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<MySelfTimeBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<MySelfTimeBean> result) throws Exception {
                        todayTimes = (ArrayList<String>) result.getData().getTodayList();
                        tomorrowTimes = (ArrayList<String>) result.getData().getTomorrowList();
                        // Preselecting the first today slot matches TimeAdapter's initial
                        // selectedPosition 0. With no today slots, selectedTime and the pickup
                        // time text stay as they were.
                        if (todayTimes.size() > 0) {
                            selectedTime = todayTimes.get(0);
                            myselfTimeView.setText(selectedTime);
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<MySelfTimeBean> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable t, boolean logished) throws Exception {
                    }
                });
    }

    /**
     * 默认地址
     */
    public void appDefaultAddre() {
        ApiClient.getInstance().getService()
                .appDefaultAddre(getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<DefaultAddressBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<DefaultAddressBean> result) throws Exception {
                        if (result.getData() != null) {
                            // addressId is taken even when the address text is empty, in which
                            // case the screen shows the select-address prompt.
                            addressId = result.getData().getAddreID();
                            if (StringUtils.isNotEmpty(result.getData().getAddre())) {
                                selectAddressView.setVisibility(View.GONE);
                                addressLayout.setVisibility(View.VISIBLE);
                                if (result.getData().getAdministraRegi() != null) {
                                    String addre = "";
                                    // Region parts are joined without separators: region "A,B,C"
                                    // with address "Road 1" shows "ABCRoad 1". Without a region,
                                    // the address text is left unchanged.
                                    String[] str = result.getData().getAdministraRegi().split(",");
                                    for (int i = 0; i < str.length; i++) {
                                        addre = addre + str[i];
                                    }
                                    addressView.setText(addre + result.getData().getAddre());
                                }
                                namePhoneView.setText(result.getData().getUsername() + "     " + result.getData().getMobile());
                            } else {
                                selectAddressView.setVisibility(View.VISIBLE);
                                addressLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<DefaultAddressBean> result) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable t, boolean logished) throws Exception {
                    }
                });
    }

    LinearLayout addressLayout;
    RelativeLayout addressContainer;
    LinearLayout uniOptionLayout;
    TextView sendMoneyView;
    TextView pointsView;

    LinearLayout vipCouponLayout;
    TextView vipCouponView;

    private View createFooterView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_place_order_shop_detail_foot, null);
        uniOptionLayout = headerView.findViewById(R.id.li_uni);
        sendMoneyView = headerView.findViewById(R.id.tv_send_money);
        pointsView = headerView.findViewById(R.id.tv_jifen);
        vipCouponLayout = headerView.findViewById(R.id.li_vip_coupon);
        vipCouponView = headerView.findViewById(R.id.tv_vip_coupon);
        couponLayout = headerView.findViewById(R.id.re_coupon);
        couponNumView = headerView.findViewById(R.id.tv_coupon_num);
        // The coupon picker receives the cart id as orderID, plus the delivery way and VIP choice.
        // Its result is handled in onActivityResult under REQUEST_COUPON.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelectCouponActivity.class);
                intent.putExtra("type", "shopingOrder");
                intent.putExtra("orderID", shopCartId);
                intent.putExtra("deliveryWay", deliveryWay);
                intent.putExtra("isBuyVwip", isBuyVip);
                startActivityForResult(intent, SelectCouponActivity.REQUEST_COUPON);
            }
        });
        vipCouponView.setText("-￥" + DecimalUtils.roundDouble(vipSavings, 2));
        // Type 1 shows the coupon row and shows the VIP savings row only when vipSavings is
        // non-zero. Type 2 hides both rows.
        if (orderType == DEFAULT_TYPE) {
            vipCouponLayout.setVisibility(View.VISIBLE);
            if (vipSavings == 0) {
                vipCouponLayout.setVisibility(View.GONE);
            }
            couponLayout.setVisibility(View.VISIBLE);
        } else if (orderType == 2) {
            vipCouponLayout.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
        }
        sendMoneyView.setText("￥" + distribFeeText);
        // Math.floor returns a double, so a totalPrice of 14.7 shows as "+14.0".
        pointsView.setText("+" + Math.floor(totalPrice));
        return headerView;
    }

    // 底部弹出选择时间对话框
    public void showBottomDialog(View view) {
        // Each call builds a new dialog and a new TimeAdapter over todayTimes, so the check mark
        // starts on row 0 again regardless of any earlier choice.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_select_time)
                .setWindowBackgroundP(0.5f)
                .setScreenHeightP(0.6f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setCancelable(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View view, int layoutRes) {
                        timeRecyclerView = view.findViewById(R.id.recycler_view);
                        TextView todayView = view.findViewById(R.id.tv_today);
                        TextView tomorrowView = view.findViewById(R.id.tv_tomorrow);

                        timeAdapter = new TimeAdapter(R.layout.item_place_order_time, todayTimes);
                        timeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        timeRecyclerView.setAdapter(timeAdapter);

                        // Switching lists keeps selectedPosition, which is an index, so the mark
                        // stays on the same row number in the other list.
                        todayView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timeAdapter.setNewData(todayTimes);
                            }
                        });

                        tomorrowView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timeAdapter.setNewData(tomorrowTimes);
                            }
                        });

                    }
                })
                .setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(com.fastgo.sydialoglib.IDialog dialog) {
                        // Runs on dismiss. If no row was tapped, selectedTime still holds the
                        // preselected time, or null when there was none.
                        myselfTimeView.setText(selectedTime);
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Rows are time strings. A tap writes the outer selectedTime field and moves the single check
     * mark.
     */
    public class TimeAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

        private int selectedPosition = 0;

        public TimeAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv_time, item);

            helper.getView(R.id.re_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedTime = item;
                    selectedPosition = helper.getAdapterPosition();
                    // notifyDataSetChanged rebinds every row, so convert clears the old mark and
                    // shows the new one.
                    notifyDataSetChanged();
                }
            });

            if (helper.getPosition() == selectedPosition) {
                helper.setVisible(R.id.iv_dui, true);
            } else {
                helper.setVisible(R.id.iv_dui, false);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address results require RESULT_ADDRESS. Coupon results are accepted for any result code
        // as long as data is present.
        if (requestCode == ReceivingAddressActivity.REQUEST_ADDRESS && resultCode == ReceivingAddressActivity.RESULT_ADDRESS) {// 地址
            if (data != null) {
                selectedAddress = (AdressBean2.AddreListBean) data.getSerializableExtra("addressData");
                // Without a region, neither the address text nor addressId changes, but the name
                // and phone still update.
                if (selectedAddress.getAdministraRegi() != null) {
                    selectAddressView.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    String addre = "";
                    addressId = selectedAddress.getEntityID();
                    String[] str = selectedAddress.getAdministraRegi().split(",");
                    for (int i = 0; i < str.length; i++) {
                        addre = addre + str[i];
                    }
                    addressView.setText(addre + selectedAddress.getAddre());
                }
                namePhoneView.setText(selectedAddress.getUsername() + "     " + selectedAddress.getMobile());

            }
        } else if (requestCode == SelectCouponActivity.REQUEST_COUPON) {
            if (data != null) {
                totalPrice = payablePrice;//先恢复之前的金额
                couponId = data.getStringExtra("couponID");
                couponPriceText = data.getStringExtra("couponPrice");
                // Double.valueOf throws for a null or non-numeric couponPrice extra.
                couponPrice = Double.valueOf(couponPriceText);
                couponNumView.setText("-￥" + couponPriceText);
                // Example: payablePrice 20 and a coupon of 5 give totalPrice 15. A coupon of 25
                // sets totalPrice to 0 and shows the 20 that was covered as the saving.
                if (couponPrice > totalPrice) {
                    tv_vip_discount.setText("已优惠 ￥" + totalPrice);
                    totalPrice = 0;
                } else {
                    totalPrice = totalPrice - couponPrice;
                    tv_vip_discount.setText("已优惠 ￥" + DecimalUtils.roundDouble((vipSavings + couponPrice + discountSavings), 2));
                }
                showTotal();
            }
        }

    }


    // 支付弹窗
    public void showBottomDialog1(final int flowType) {
        // flowType 1 pays a shop order and 2 a warehouse purchase; it only selects consumeType.
        // The order already exists when this dialog opens.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_pay)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View view, int layoutRes) {
                        Button payBtn = view.findViewById(R.id.btn_zhifubao);
                        payBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cleared first so the dismiss listener does not navigate as well.
                                // After payment, navigation comes from payHandler or onResume
                                // instead.
                                navigateOnDismiss = false;
                                Map params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                params.put("payType", "zfb");
                                params.put("orderID", orderId);
                                params.put("schoolShopID", schoolShopId);
                                if (flowType == 1) {
                                    params.put("consumeType", "STOREBUYGOODS");
                                } else {
                                    params.put("consumeType", "SHOPSTOCK");
                                }

                                String data = new com.google.gson.Gson().toJson(params);

                                Map<String, String> postMap = new HashMap<>();
                                postMap.put("encipher", "1");
                                try {
                                    postMap.put("data", AesCrypto.encrypt(data));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 0 sends appOrderPay down the Alipay branch.
                                payChannel = 0;
                                appOrderPay(postMap, payChannel);
                                dialog.dismiss();
                            }
                        });

                        Button payBtn1 = view.findViewById(R.id.btn_weixin);
                        payBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                navigateOnDismiss = false;
                                Map params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                params.put("payType", "wx");
                                params.put("orderID", orderId);
                                params.put("schoolShopID", schoolShopId);
                                if (flowType == 1) {
                                    params.put("consumeType", "STOREBUYGOODS");
                                } else {
                                    params.put("consumeType", "SHOPSTOCK");
                                }

                                String data = new com.google.gson.Gson().toJson(params);
                                Map<String, String> postMap = new HashMap<>();
                                postMap.put("encipher", "1");
                                try {
                                    postMap.put("data", AesCrypto.encrypt(data));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 1 sends appOrderPay down the WeChat branch.
                                payChannel = 1;
                                appOrderPay(postMap, payChannel);
                                dialog.dismiss();
                            }
                        });

                        Button cannelBtn = view.findViewById(R.id.btn_cancel_dialog);
                        cannelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel skips payment and opens the order detail screen
                                // immediately.
                                navigateOnDismiss = false;
                                dialog.dismiss();

                                if (orderType != 3) {
                                    Intent intent = new Intent(context, ShopOrderDetailActivity.class);
                                    intent.putExtra("orderNo", orderNo);
                                    intent.putExtra("passback_params", passbackParams);
                                    intent.putExtra("shopingOrderID", orderId + "");
                                    intent.putExtra("runType", runType);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(context, ShopOrderDetail.class);
                                    intent.putExtra("orderNo", orderNo);
                                    intent.putExtra("passback_params", passbackParams);
                                    intent.putExtra("type", orderType);
                                    intent.putExtra("schoolShopStockLogID", orderId + "");
                                    intent.putExtra("schoolShopID", schoolShopId);
                                    context.startActivity(intent);
                                }

                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(com.fastgo.sydialoglib.IDialog dialog) {
                        dialog.dismiss();
                        // True only when the dialog closes without one of its buttons being
                        // pressed.
                        if (navigateOnDismiss) {
                            if (orderType != 3) {
                                Intent intent = new Intent(context, ShopOrderDetailActivity.class);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("passback_params", passbackParams);
                                intent.putExtra("shopingOrderID", orderId + "");
                                intent.putExtra("runType", runType);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(context, ShopOrderDetail.class);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("passback_params", passbackParams);
                                intent.putExtra("type", orderType);
                                intent.putExtra("schoolShopStockLogID", orderId + "");
                                intent.putExtra("schoolShopID", schoolShopId);
                                context.startActivity(intent);
                            }
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * 支付，payType 为0时走支付宝，否则走微信
     */
    public void appOrderPay(Map<String, String> map, final int payType) {

        ApiClient.getInstance().getService()
                .appOrderPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WeiXinPayBean>() {
                    @Override
                    protected void handleSuccess(final ResultBean<WeiXinPayBean> result) throws Exception {
                        // PayTask.payV2 blocks until Alipay's payment UI returns, so it runs on a
                        // new thread. The result map is passed to payHandler for the main thread.
                        if (payType == 0) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // passbackParams and orderNo are written on the payment thread
                                    // before sendMessage, so payHandler reads them already set.
                                    passbackParams = result.getData().getAlipayResult().getPassback_params();
                                    PayTask alipay = new PayTask(PlaceOrderActivity.this);
                                    Map<String, String> result1 = alipay.payV2(result.getData().getAlipayResult().getSign(), true);
                                    orderNo = result.getData().getAlipayResult().getOrderNo();
                                    Log.i("msp", result1.toString());

                                    Message msg = new Message();
                                    msg.what = SDK_ALIPAY_FLAG;
                                    msg.obj = result1;
                                    payHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            // The app is registered with the WeChat SDK before sendReq. The
                            // payment outcome is not delivered here; onResume reacts to the stored
                            // WeChat code instead.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            passbackParams = result.getData().getWx().getPassback_params();
                            orderNo = result.getData().getWx().getOrderNo();
                            PayReq payReq = new PayReq();
                            payReq.appId = result.getData().getWx().getAppid();
                            payReq.partnerId = result.getData().getWx().getPartnerid();
                            payReq.prepayId = result.getData().getWx().getPrepayid();
                            payReq.nonceStr = result.getData().getWx().getNoncestr();
                            payReq.timeStamp = result.getData().getWx().getTimestamp();
                            // packageValue is the fixed "Sign=WXPay" that the WeChat SDK expects.
                            // Every other field is copied from the server's signed response.
                            payReq.packageValue = "Sign=WXPay";
                            payReq.sign = result.getData().getWx().getSign();
                            api.sendReq(payReq);
                        }
                    }

                    // Failures and errors are ignored, leaving the user on this screen with the
                    // order already created.
                    @Override
                    protected void handleFailure(ResultBean<WeiXinPayBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable t, boolean logished) throws Exception {

                    }
                });
    }
}
