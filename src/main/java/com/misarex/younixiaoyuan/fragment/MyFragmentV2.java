/*
 * Drives the profile tab. loadData fetches a promotional banner, and both onResume and
 * pull-to-refresh fetch user info whenever a valid uuid is stored. Each request runs on the io
 * scheduler and is delivered on the main thread. A successful user-info response is saved to
 * UserPrefs, kept in userBean and written into the text views, the shop entry's visibility and a
 * CODE_128 payment barcode in ivCode. Click handlers read userBean and bannerBean when clicked,
 * and most navigation goes through startActivityIfLoggedIn. Static helpers build a barcode bitmap
 * and can stack a text caption beneath it.
 */
package com.misarex.younixiaoyuan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.AboutActivity;
import com.misarex.younixiaoyuan.activity.AccountManagementActivity;
import com.misarex.younixiaoyuan.activity.BalanceActivity;
import com.misarex.younixiaoyuan.activity.ConsultationActivity;
import com.misarex.younixiaoyuan.activity.CouponActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.activity.MessageActivity;
import com.misarex.younixiaoyuan.activity.MyReleaseActivity;
import com.misarex.younixiaoyuan.activity.MyRunReleaseActivity;
import com.misarex.younixiaoyuan.activity.MyShopActivity;
import com.misarex.younixiaoyuan.activity.MyWorkActivity;
import com.misarex.younixiaoyuan.activity.NewVipActivity;
import com.misarex.younixiaoyuan.activity.ReceivingAddressActivity;
import com.misarex.younixiaoyuan.activity.RiderAuthenticationActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.NewBannerBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UserBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile tab showing the signed-in user's figures, a payment barcode, and one promotional banner.
 * userBean stays null until the first successful user-info response, and the shop, invite and
 * authentication handlers do nothing while it is null.
 */
public class MyFragmentV2 extends BaseFragment {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.li_waitting_order)
    LinearLayout li_waitting_order;
    @Bind(R.id.li_shop_order)
    LinearLayout li_shop_order;
    @Bind(R.id.iv_setting)
    ImageView iv_setting;
    @Bind(R.id.re_my_shop)
    RelativeLayout re_my_shop;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.li_my_friend_circle)
    LinearLayout li_my_friend_circle;
    @Bind(R.id.my_head)
    ImageView my_head;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_profit)
    TextView tv_profit;
    @Bind(R.id.tv_u_money)
    TextView tv_u_money;
    @Bind(R.id.tv_noDueOrder)
    TextView tv_noDueOrder;
    @Bind(R.id.li_myshop)
    LinearLayout li_myshop;
    @Bind(R.id.ivCode)
    ImageView ivCode;
    @Bind(R.id.li_balance)
    LinearLayout li_balance;
    @Bind(R.id.re_coupon)
    LinearLayout re_coupon;
    @Bind(R.id.re_invite_firend)
    LinearLayout re_invite_firend;
    @Bind(R.id.li_run_relesa)
    LinearLayout li_run_relesa;
    @Bind(R.id.li_mywork)
    LinearLayout li_mywork;
    @Bind(R.id.re_abount)
    LinearLayout re_abount;
    @Bind(R.id.li_zixun)
    LinearLayout li_zixun;
    @Bind(R.id.re_authentication)
    LinearLayout re_authentication;
    @Bind(R.id.li_address)
    LinearLayout li_address;
    @Bind(R.id.li_message)
    LinearLayout li_message;
    @Bind(R.id.my_image)
    ImageView my_image;
    private UserBean userBean = null;
    /**
     * Holds the last banner response whose list had at least one entry. A later empty response
     * leaves the earlier value in place, and the click handler reads only its first entry.
     */
    private NewBannerBean bannerBean;
    /**
     * Used by createCodeWithText as the pixel height reserved for the caption text. This matches
     * the text size of 24 set in createTextBitmap.
     */
    private static final int PAGE_SIZE = 24;
    /**
     * Pixels of blank space above the caption. createTextBitmap shifts its drawing down by this
     * amount, and createCodeWithText adds it to the caption strip's height.
     */
    private static final int TEXT_TOP_MARGIN = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_v2;
    }

    @Override
    public void setupViews(View rootView) {

    }

    /**
     * Only the banner is fetched here. User info is requested from onResume instead, so it is
     * fetched again every time the fragment resumes.
     */
    @Override
    public void loadData() {
        loadBanner();
    }

    @Override
    public void onResume() {
        // With no valid uuid no request is made, and the views keep whatever they already show.
        if (StringUtils.isValid(UserPrefs.getUuid())) {
            loadUserInfo(getEncryptedParams());
        }
        super.onResume();
    }

    /**
     * Draws the code at full screen width and 70 dp tall. If encoding throws WriterException, the
     * trace is printed and ivCode keeps its previous image.
     */
    private void showBarCode(String paymentCode) {
        try {
            int screenW = UiUtils.getScreenWidth();
            int codeH = UiUtils.dpToPx(70);

            Bitmap bitmap = createBarcode(paymentCode, screenW, codeH);
            ivCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success, a failure result and a thrown error each stop the refresh spinner, so a
     * pull-to-refresh ends once the request completes. On success the user is stored in UserPrefs
     * and the field before showUserInfo fills the views.
     */
    public void loadUserInfo(Map<String, String> params) {
        ApiClient.getInstance().getService().getUserAppMyV3(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<UserBean> data) throws Exception {
                        UserPrefs.saveUser(data.getData());
                        userBean = data.getData();
                        showUserInfo(userBean);
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleFailure(ResultBean<UserBean> data) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }

    /**
     * The request carries encipher = 1 and data = AesCrypto.encrypt of the JSON map of source,
     * uuid and type. If encryption throws, the trace is printed and the request is still sent with
     * only encipher. Failure and error callbacks are empty, so my_image keeps its old picture.
     */
    public void loadBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("type", "MY");
        String json = new Gson().toJson(params);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("encipher", "1");
        try {
            requestParams.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().getNewBanner(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<NewBannerBean>() {
                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                    }

                    @Override
                    protected void handleFailure(ResultBean<NewBannerBean> data) throws Exception {
                    }

                    @Override
                    protected void handleSuccess(final ResultBean<NewBannerBean> data) throws Exception {
                        // Only the first banner is loaded into my_image. An empty list changes
                        // neither bannerBean nor the image.
                        if (data.getData().getListBanner().size() > 0) {
                            NewBannerBean newBannerBean = data.getData();
                            bannerBean = newBannerBean;
                            ImageLoader.load(context, data.getData().getListBanner().get(0).getImgUrl(), my_image);
                        }
                    }
                });
    }

    /**
     * Works on the argument, not the field, so it can render any UserBean. Each value goes into
     * its TextView as returned by the getter.
     */
    public void showUserInfo(UserBean userBean) {
        ImageLoader.load(context, userBean.getHead(), my_head);
        tv_login.setText(userBean.getUserName());
        tv_balance.setText(userBean.getBalance());
        tv_integral.setText(userBean.getIntegral());
        tv_u_money.setText(userBean.getUcoin());
        tv_noDueOrder.setText(userBean.getNoDueOrder());
        tv_profit.setText(userBean.getProfit());
        // A shop code of 10007 hides the my-shop entry, and every other code shows it. The
        // re_my_shop click handler branches on the same code.
        if (userBean.getShopCode().equals("10007")) {
            li_myshop.setVisibility(View.GONE);
        } else {
            li_myshop.setVisibility(View.VISIBLE);
        }
        // Redrawn on every successful refresh, so a changed payment code replaces the previous
        // barcode.
        showBarCode(userBean.getPaymentCode());
    }

    /**
     * Each handler reads the fields when clicked, not when registered. So they act on the newest
     * userBean and bannerBean, or on none if no response has arrived yet.
     */
    @Override
    public void setListeners() {
        //商城等banner的点击事件
        my_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first banner's open type picks the action. SHOP_VIP opens
                // NewVipActivity directly. SHOP goes through startActivityIfLoggedIn to
                // IntegralMallActivity. WEB_OU passes gotoUrl to an ACTION_VIEW intent so the
                // system chooses the app. WEB_IN shows gotoUrl and the title in WebViewActivity.
                // Other types start nothing.
                if (bannerBean != null && bannerBean.getListBanner().size() > 0) {
                    if (bannerBean.getListBanner().get(0).getOpenType().equals("SHOP_VIP")) {
                        Intent intent = new Intent(context, NewVipActivity.class);
                        startActivity(intent);
                    } else if (bannerBean.getListBanner().get(0).getOpenType().equals("GOODS_DETAIL")) {
                    } else if (bannerBean.getListBanner().get(0).getOpenType().equals("SHOP")) {
                        startActivityIfLoggedIn(IntegralMallActivity.class);
                    } else if (bannerBean.getListBanner().get(0).getOpenType().equals("WEB_OU")) {
                        Uri uri = Uri.parse(bannerBean.getListBanner().get(0).getGotoUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else if (bannerBean.getListBanner().get(0).getOpenType().equals("WEB_IN")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", bannerBean.getListBanner().get(0).getGotoUrl());
                        intent.putExtra("title", bannerBean.getListBanner().get(0).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });

        // 下拉刷新
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a valid uuid there is no request whose callback could stop the spinner
                // the user just started, so it is stopped here.
                if (StringUtils.isValid(UserPrefs.getUuid())) {
                    loadUserInfo(getEncryptedParams());
                } else {
                    swipe_refresh.setRefreshing(false);
                }
            }
        });
        li_shop_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(ShopOrderActivity.class);
            }
        });

        li_waitting_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(AccountManagementActivity.class);
            }
        });
        re_my_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks before the first user-info response. Shop code 10007 and 10010
                // each show a centred toast, 10000 opens MyShopActivity, and any other code does
                // nothing.
                if (userBean == null) {
                    return;
                }
                if (userBean.getShopCode().equals("10007")) {
                    ToastUtils.showShortCenter(context, "您还没有店铺");
                } else if (userBean.getShopCode().equals("10000")) {
                    startActivityIfLoggedIn(MyShopActivity.class);
                } else if (userBean.getShopCode().equals("10010")) {
                    ToastUtils.showShortCenter(context, "您的店铺正在审核中");
                }
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(LoginActivity.class);
            }
        });
        li_my_friend_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(MyReleaseActivity.class);
            }
        });
        li_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(BalanceActivity.class);
            }
        });
        li_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started directly rather than through startActivityIfLoggedIn, with the type
                // extra set to noClick. The li_zixun handler below is also direct.
                Intent intent = new Intent(context, ReceivingAddressActivity.class);
                intent.putExtra("type", "noClick");
                startActivity(intent);
            }
        });
        re_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(CouponActivity.class);
            }
        });
        re_invite_firend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs userBean for the share URL, so clicks before user info arrives are
                // dropped. The page title is a fixed string.
                if (userBean == null) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", userBean.getShareUrl());
                intent.putExtra("title", "邀请好友");
                startActivity(intent);
            }
        });
        re_abount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(AboutActivity.class);
            }
        });
        li_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConsultationActivity.class);
                startActivity(intent);
            }
        });
        li_run_relesa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(MyRunReleaseActivity.class);
            }
        });
        li_mywork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(MyWorkActivity.class);
            }
        });

        li_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityIfLoggedIn(MessageActivity.class);
            }
        });
        re_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: with no valid uuid the login screen opens, with a uuid but
                // no userBean the click is dropped, idStatus 1 shows a toast, and any other status
                // opens RiderAuthenticationActivity.
                if (!StringUtils.isValid(UserPrefs.getUuid())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (userBean == null) {
                        return;
                    }
                    if (userBean.getIdStatus() == 1) {
                        ToastUtils.showShort(context, "您已经认证过了");
                    } else {
                        startActivityIfLoggedIn(RiderAuthenticationActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Encodes message as CODE_128 at the requested size and returns an ARGB_8888 bitmap. The
     * bitmap is sized from the returned matrix rather than from the arguments. Throws
     * WriterException when the content cannot be encoded.
     */
    public static Bitmap createBarcode(String message, int screenW, int screenH)
            throws WriterException {

        final com.google.zxing.common.BitMatrix matrix = new MultiFormatWriter().encode(message, com.google.zxing.BarcodeFormat.CODE_128, screenW, screenH);

        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        final int[] pixels = new int[width * height];

        // every row repeats the first row of the one-dimensional code
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row-major at index y * width + x. For example, with width 300,
                // pixel (5, 2) sits at 605. A set module becomes opaque black and an unset one
                // opaque white.
                if (matrix.get(x, 0)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows are stored back to back in pixels with no
        // padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }

    /**
     * Returns a width by height bitmap on a white background. The text is black at size 24,
     * centred and wrapped to width - 8 pixels, and starts TEXT_TOP_MARGIN pixels down. Lines that
     * run past the bottom edge are cut off.
     */
    public static Bitmap createTextBitmap(String text, int width, int height) {
        Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(dstBitmap, 0, 0, null);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(24);
        textPaint.setColor(Color.BLACK);

        // Uses a line-spacing multiplier of 1, no extra spacing and no font padding, so line
        // height follows the paint's metrics alone.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, dstBitmap.getWidth() - 8,
                Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        canvas.translate(0, TEXT_TOP_MARGIN);
        // drawColor fills the whole bitmap regardless of the earlier translate, so only the text
        // is shifted down.
        canvas.drawColor(Color.WHITE);
        staticLayout.draw(canvas);

        return dstBitmap;
    }

    /**
     * Stacks b2 under b1 in a new bitmap as wide as b1. If the widths differ, b2 is first scaled
     * to that width while keeping its aspect ratio. Example: b1 300x100 and b2 150x30 give h2 = 30
     * * 300 / 150 = 60 and a 300x160 result. Integer division truncates any fraction.
     */
    public static Bitmap concatBitmaps(Bitmap b1, Bitmap b2) {
        int w1 = b1.getWidth();
        Bitmap dstBitmap;

        if (b2.getWidth() != w1) {
            int w2 = w1;
            int h2 = b2.getHeight() * w2 / b2.getWidth();
            dstBitmap = Bitmap.createBitmap(w1, b1.getHeight() + h2, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(dstBitmap);

            Bitmap scaleBitmap = scaleBitmap(b2, w2, h2);
            canvas.drawBitmap(b1, 0, 0, null);
            canvas.drawBitmap(scaleBitmap, 0, b1.getHeight(), null);

        } else {
            dstBitmap = Bitmap.createBitmap(w1, b1.getHeight() + b2.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dstBitmap);
            canvas.drawBitmap(b1, 0, 0, null);
            canvas.drawBitmap(b2, 0, b1.getHeight(), null);
        }
        return dstBitmap;
    }

    /**
     * Scales each axis by its own factor with filtering enabled. For example, 150x30 to 300x60
     * uses 2.0 on both axes, while 150x30 to 300x30 stretches only horizontally.
     */
    public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        float scalex = (float) dstWidth / src.getWidth();
        float scaley = (float) dstHeight / src.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scalex, scaley);

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * The output is meant to total screenH pixels: the barcode gets screenH - 34 and the caption
     * strip 34, which is PAGE_SIZE 24 plus margin 10. For screenH 200 that gives a 166-pixel
     * barcode and a 34-pixel caption. The caption reads text followed by message. If the barcode
     * comes back wider than screenW, concatBitmaps rescales the caption to that width.
     */
    public static Bitmap createCodeWithText(String message, int screenW, int screenH, String text)
            throws WriterException {
        Bitmap barBitmap = createBarcode(message, screenW, screenH - PAGE_SIZE - TEXT_TOP_MARGIN);
        Bitmap textBitmap = createTextBitmap(text + message, screenW, PAGE_SIZE + TEXT_TOP_MARGIN);

        return concatBitmaps(barBitmap, textBitmap);
    }
}
