/*
 * Shows an invitation QR code. initData encrypts the source and uuid into a request, and makeCode
 * renders the URL from the response into a 400x400 bitmap shown in iv_code; the same URL is stored
 * in shareUrl. A long press on the image saves that bitmap through ImageSaver. The toolbar's top
 * bar uses the same color as the status bar.
 */
package com.misarex.younixiaoyuan.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.InvitationUrlBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.listener.ImageSelectListener;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.BitmapSaveTask;
import com.misarex.younixiaoyuan.utils.ImageSaver;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MakeMoneyActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    @Bind(R.id.iv_code)
    ImageView iv_code;

    /**
     * Holds the invitation URL once the request succeeds.
     */
    private String shareUrl;

    /**
     * Null until the first successful response, so a long press before then hands ImageSaver a
     * null bitmap.
     */
    private Bitmap qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_money;
    }


    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("分享会员");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        String string = new Gson().toJson(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("encipher", "1");
        try {
            // If encryption throws, only the stack trace is printed and the request is sent
            // without "data".
            map1.put("data", AesCrypto.encrypt(string));
        } catch (Exception e) {
            e.printStackTrace();
        }

        appInvitationShopVipUrl(map1);
    }

    @Override
    public void initOnclick() {
        iv_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click fires after it.
                ImageSaver.saveBitmap(context, qrBitmap);
                return true;
            }
        });
    }

    /**
     * Runs a BitmapSaveTask for the URL on a new thread; the listener's three callbacks are empty,
     * so no result is used here.
     */
    private void  downloadImage(String url){
        BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(getApplicationContext(),
                url, new ImageSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
            }

            @Override
            public void onFileReady(File file) {
            }
        });
        new Thread(bitmapSaveTask).start();
    }

    public void makeCode(String url){
        try {
            // Asks for 400x400 pixels; the loops below read the matrix's own width and height
            // rather than assuming that size.
            BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major layout: module (x=3, y=2) goes to index 2*400+3 = 803, opaque
                    // black when set and opaque white otherwise.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            // Builds a new ARGB_8888 bitmap from the pixel array and replaces any earlier one held
            // in qrBitmap.
            qrBitmap = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            iv_code.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void appInvitationShopVipUrl(Map<String, String> map){
        ApiClient.getInstance().getService().appInvitationShopVipUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<InvitationUrlBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<InvitationUrlBean> resultBean) throws Exception {
                       // Runs on the main thread, so makeCode can set the image view directly;
                       // shareUrl is assigned only after the code is drawn.
                       makeCode(resultBean.getData().getUrl());
                       shareUrl = resultBean.getData().getUrl();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<InvitationUrlBean> resultBean) throws Exception {

                    }
                });
    }

}
