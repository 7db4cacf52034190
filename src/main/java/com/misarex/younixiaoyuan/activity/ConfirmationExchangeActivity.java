/*
 * Drives the screen where a user confirms exchanging one goods item for points. The item arrives
 * as a serialized intent extra and is shown with its picture, points and freight. A request then
 * fetches the user's default address, and picking another address through ReceivingAddressActivity
 * overwrites it. addressId and addressText are the state shared between those address paths and
 * the confirm button. Confirming posts an AES-encrypted JSON request; the reply either opens a
 * success dialog, hands an unpaid ENTITIES conversion to PayPostageActivity, or, for one failure
 * code, shows an invitation-progress dialog. A static helper also produces rounded-corner bitmaps.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.fastgo.sydialoglib.SYDialog;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.AdressBean2;
import com.misarex.younixiaoyuan.bean.CategoryGoodsBean;
import com.misarex.younixiaoyuan.bean.DefaultAddressBean;
import com.misarex.younixiaoyuan.bean.GoodsConvertBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ConfirmationExchangeActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    /**
     * Item being exchanged, set from the "data" extra in init. initData and the conversion
     * callback both dereference it, so it must be set before either of them runs.
     */
    private CategoryGoodsBean.GoodsListBean goods;
    @Bind(R.id.iv_goods_pic)
    ImageView iv_goods_pic;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.tv_freight)
    TextView tv_freight;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_select_address)
    TextView tv_select_address;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    /**
     * Id of the chosen delivery address. It starts empty, so invit blocks the exchange until the
     * default-address reply or an address picked in onActivityResult fills it.
     */
    private String addressId = "";
    private String pendingText;
    /**
     * Address text forwarded to PayPostageActivity. It is set by the same two paths that set
     * addressId.
     */
    private String addressText;

    @Override
    public void init() {
        // The cast requires the extra to be a GoodsListBean; if no "data" extra was supplied,
        // goods stays null.
        goods = (CategoryGoodsBean.GoodsListBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initStatusBar() {
        // The status bar takes the same color that initView applies to the top layout, and the
        // last argument 0 adds no extra translucency over it.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("确认兑换");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        ViewGroup.LayoutParams layoutParams = iv_goods_pic.getLayoutParams();
        // Width is 1.6 times the 110dp size in pixels. For example, if dip2px(110) yields 220 on a
        // 2x screen, the width becomes (int)(1.6 * 220) = 352 px. Only the width changes; the
        // height stays as the layout defines it.
        layoutParams.width = (int) (1.6 * ScreenUtils.dip2px(this, 110));
        iv_goods_pic.setLayoutParams(layoutParams);

    }

    @Override
    public void initData() {
        ImageLoader.loadImage(context, goods.getImg(), iv_goods_pic);
        tv_integral.setText(goods.getIntegral() + "");
        tv_goods_name.setText(goods.getName());
        tv_freight.setText("￥" + goods.getFreight());
        // The name, phone and address fields stay unfilled, and addressId stays empty, until this
        // asynchronous request returns.
        appDefaultAddre();
    }

    @Override
    public void initOnclick() {
        btn_goLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap does nothing unless there is a valid address id, and no message is shown
                // to the user.
                if (invit()) {
                    Map<String, String> mapParam = new HashMap<>();
                    mapParam.put("source", "ANDROID");
                    mapParam.put("uuid", UserPrefs.getUuid());
                    mapParam.put("addreID", addressId);
                    mapParam.put("goodsID", goods.getEntityId() + "");
                    // 参数转成字符串后加密提交
                    String md5Url = new Gson().toJson(mapParam);
                    // The inner map holds source, uuid, address id and goods id. Only its
                    // encrypted JSON is sent, under "data", alongside the plain "encipher" flag
                    // set to "1".
                    Map<String, String> params = new HashMap<>();
                    params.put("encipher", "1");
                    try {
                        // If encryption throws, the exception is only printed, and the request is
                        // still sent with no "data" entry.
                        params.put("data", AesCrypto.encrypt(md5Url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    appGoodsConvert(params);
                }
            }
        });
        tv_select_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReceivingAddressActivity.class);
                // The picked address comes back through onActivityResult, which matches it on
                // REQUEST_ADDRESS.
                startActivityForResult(intent, ReceivingAddressActivity.REQUEST_ADDRESS);
            }
        });
    }

    /**
     * Returns true only when addressId passes StringUtils.isValid, so the empty initial value
     * keeps the exchange disabled.
     */
    public boolean invit() {
        if (!StringUtils.isValid(addressId)) {
            return false;
        }
        return true;
    }

    public void appGoodsConvert(Map<String, String> params) {
        // The network call runs on the IO scheduler and callbacks are delivered on the main
        // thread, so the handlers below may touch views and start activities.
        ApiClient.getInstance().getService().appGoodsConvert(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<GoodsConvertBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<GoodsConvertBean> resultBean) throws Exception {
                        // The branch depends on the item's goodsType, not on the reply. VIRTUAL
                        // shows success at once, ENTITIES inspects the returned conversion, and
                        // any other type shows nothing.
                        if (goods.getGoodsType().equals("VIRTUAL")) {
                            showBaseUseDialogSuccess();
                        } else if (goods.getGoodsType().equals("ENTITIES")) {
                            // When the status text equals the unpaid literal, the conversion's
                            // freight, order number, end time and entity id, plus addressText, go
                            // to PayPostageActivity and this screen closes. Any other status shows
                            // the success dialog.
                            if (resultBean.getData().getGoodsConvert().getStatus().equals("未支付")) {
                                Intent intents = new Intent(context, PayPostageActivity.class);
                                intents.putExtra("postageMoney", resultBean.getData().getGoodsConvert().getFreight());
                                intents.putExtra("address", addressText);
                                intents.putExtra("order_num", resultBean.getData().getGoodsConvert().getOrderNo());
                                intents.putExtra("time", resultBean.getData().getGoodsConvert().getEndTime());
                                intents.putExtra("goodsConvertID", resultBean.getData().getGoodsConvert().getEntityID());
                                jumpToActivity(intents);
                                finish();
                            } else {
                                showBaseUseDialogSuccess();
                            }
                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<GoodsConvertBean> resultBean) throws Exception {
                        // Only this code is handled. The dialog receives the reply's two counts as
                        // strings, its message text, the server msg and the gotoUrl; every other
                        // failure code passes silently.
                        if (resultBean.getCode().equals("13001")) {
                            showDialogInvation(resultBean.getData().getXyCount(), resultBean.getData().getYqCount(), resultBean.getData().getXyMsg(), resultBean.getMsg(), resultBean.getData().getGotoUrl());
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean cacheData) throws Exception {

                    }
                });
    }

    public void appDefaultAddre() {
        ApiClient.getInstance().getService().appDefaultAddre(getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<DefaultAddressBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<DefaultAddressBean> resultBean) throws Exception {
                        // Receiver name and phone come from the stored user profile, not from the
                        // address reply. Only the address text comes from the reply.
                        tv_name.setText("收货人：" + UserPrefs.getUser().getUserName());
                        tv_phone.setText("电话：" + UserPrefs.getUser().getMobile());
                        tv_address.setText("收货地址：" + resultBean.getData().getAddre());
                        // The select button switches to the change-address label only when the
                        // reply actually contains a valid address.
                        if (StringUtils.isValid(resultBean.getData().getAddre())) {
                            tv_select_address.setText("更换地址");
                        }
                        addressText = resultBean.getData().getAddre();
                        // addressText and addressId are updated together so the confirm path and
                        // PayPostageActivity see the same address.
                        addressId = String.valueOf(resultBean.getData().getAddreID());
                    }

                    @Override
                    protected void handleFailure(ResultBean<DefaultAddressBean> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean cacheData) throws Exception {

                    }
                });
    }

    /**
     * Last address returned by ReceivingAddressActivity; it stays null until one is picked.
     */
    AdressBean2.AddreListBean selectedAddress;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match. Any other request or result code leaves the current address and
        // its fields untouched.
        if (requestCode == ReceivingAddressActivity.REQUEST_ADDRESS
                && resultCode == ReceivingAddressActivity.RESULT_ADDRESS) {
            selectedAddress = (AdressBean2.AddreListBean) data.getSerializableExtra("addressData");
            if (selectedAddress != null) {
                tv_address.setText(selectedAddress.getAddre());
                addressText = selectedAddress.getAddre();
                addressId = selectedAddress.getEntityID() + "";
                // Unlike the default-address path, the receiver name and phone here come from the
                // picked address rather than the user profile.
                tv_name.setText("收货人：" + selectedAddress.getUsername());
                tv_phone.setText("电话：" + selectedAddress.getMobile());
            }
        }
    }

    public void showBaseUseDialogSuccess() {
        // Both the confirm text and the back icon open MainActivity and finish this screen, so
        // either choice ends the exchange flow. Tapping outside or cancelling only dismisses the
        // dialog.
        new SYDialog.Builder(this).setDialogView(R.layout.layout_dialog_exchange_success)
                .setAnimStyle(R.style.translate_style).setScreenWidthP(0.8f).setGravity(Gravity.CENTER).setWindowBackgroundP(0.2f).setCancelable(true).setCancelableOutSide(true)
                .setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(com.fastgo.sydialoglib.IDialog dialogHolder) {

                    }
                }).setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(final com.fastgo.sydialoglib.IDialog holder, View view, int position) {
                TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
                ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToActivity(MainActivity.class);
                        finish();
                        holder.dismiss();
                    }
                });
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToActivity(MainActivity.class);
                        finish();
                        holder.dismiss();
                    }
                });
            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmation_exchange;
    }

    /**
     * maxCount and currntCount arrive as strings and are parsed to ints, both for the progress bar
     * and for placing the count label. first and second fill the two message lines, and url opens
     * in WebViewActivity when the invite option is tapped.
     */
    public void showDialogInvation(String maxCount, String currntCount, String first, String second, final String url) {

        new SYDialog.Builder(this).setDialogView(R.layout.layout_dialog_invation).setAnimStyle(R.style.translate_style).setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER).setWindowBackgroundP(0.2f).setCancelable(true).setCancelableOutSide(true).setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
            @Override
            public void onDismiss(com.fastgo.sydialoglib.IDialog dialogHolder) {

            }
        }).setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(final com.fastgo.sydialoglib.IDialog holder, View view, int position) {
                final ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
                final RelativeLayout re_num = (RelativeLayout) view.findViewById(R.id.re_num);
                TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
                TextView tv_second = (TextView) view.findViewById(R.id.tv_second);
                TextView tv_now_count = (TextView) view.findViewById(R.id.tv_now_count);
                tv_first.setText(first);
                tv_second.setText(second);
                progressbar.setMax(Integer.parseInt(maxCount));
                progressbar.setProgress(Integer.parseInt(currntCount));
                tv_now_count.setText(currntCount);
                // 让数字标签跟随进度条的当前位置
                int parentWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.8 - ScreenUtils.dip2px(context, 50));
                // parentWidth estimates the bar's pixel width as 80% of the screen, matching
                // setScreenWidthP(0.8f), minus 50dp. For example, a 1080 px screen at 2x density
                // gives (int)(864 - 100) = 764.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) re_num.getLayoutParams();
                // A zero count pins the label at the left edge, instead of shifting it 10dp to the
                // left of the bar's start.
                if (Integer.parseInt(currntCount) == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    // This uses integer math. With parentWidth 764, count 3 and max 10, 764*3/10 =
                    // 229; subtracting dip2px(10) = 20 gives a left margin of 209 px, which places
                    // the label 10dp before the progress point.
                    int min = parentWidth * Integer.parseInt(currntCount) / Integer.parseInt(maxCount) - ScreenUtils.dip2px(context, 10);
                    layoutParams.setMargins(min, 0, 0, 0);
                }
                re_num.setLayoutParams(layoutParams);

                ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
                TextView tv_invation = (TextView) view.findViewById(R.id.tv_invation);
                TextView tv_think = (TextView) view.findViewById(R.id.tv_think);
                tv_invation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "邀请好友");
                        startActivity(intent);
                        // The web page opens as a separate activity, while this screen and its
                        // exchange state stay as they are.
                        holder.dismiss();
                    }
                });
                tv_think.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        holder.dismiss();
                    }
                });
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.dismiss();

                    }
                });
            }
        }).show();
    }

    /**
     * 图片圆角展示
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // 创建与原图一样大小的空白Bitmap
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 包装Canvas，使操作对象等同Bitmap
        Canvas canvas = new Canvas(output);
        // 创建Paint画笔，来绘制
        Paint paint = new Paint();
        // Returns a new ARGB_8888 bitmap of the same size. A rounded rectangle with corner radius
        // pixels is drawn first; drawing the source over it with SRC_IN then keeps only the parts
        // that overlap that shape, so the corners end up transparent.
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());// 整张图片的范围
        RectF rectF = new RectF(rect);
        float roundPx = pixels;// 圆角像素
        paint.setAntiAlias(true);// 防止卷刃
        canvas.drawARGB(0, 0, 0, 0);// 去除背景
        // Only the alpha of this opaque color matters. SRC_IN keeps source pixels wherever the
        // destination is opaque, so the gray is fully replaced by the image.
        paint.setColor(0xff424242);
        // 这里我们选择一个非透明的灰色。
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 绘制圆角
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Xfermode表示图像过度绘制时的模式设置，这里使用“取交集”的规则。
        canvas.drawBitmap(bitmap, rect, rect, paint);// 将超出圆角部分的图像剪裁掉
        // A pixels value of 0 gives square corners, so the output is then a plain copy of the
        // source.
        return output;
    }

}
