/*
 * Lets a shop owner change the shop's logo, delivery fee and name, and pushes each change to the
 * server. The Intent extras give the starting values, and tapping a row opens a bottom sheet or
 * the name editor. A new logo comes from TakePhoto (camera or gallery, with system crop) and is
 * previewed at once. It is then uploaded to OSS under a key built from the user's entity id, and
 * when uploadHandler receives the done message it sends the public URL through
 * appUpdateSchoolShop. Fee and logo requests share one pattern: a JSON map of fields,
 * AES-encrypted into a data parameter, with the screen rolled back on error.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UserIdBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.oss.ImageOssUploader;
import com.misarex.younixiaoyuan.oss.OssUploader;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.utils.view.ImageUploadHelper;
import com.misarex.younixiaoyuan.widget.BaseScaleView;
import com.misarex.younixiaoyuan.widget.HorizontalScaleScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopSettingActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener{

    @Bind(R.id.re_send_money)
    RelativeLayout re_send_money;
    @Bind(R.id.tv_send_money)
    TextView tv_send_money;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;


    @Bind(R.id.iv_shop_pic)
    ImageView iv_shop_pic;
    @Bind(R.id.re_pic)
    RelativeLayout re_pic;

    @Bind(R.id.re_name)
    RelativeLayout re_name;
    @Bind(R.id.tv_name)
    TextView tv_name;

    /**
     * Endpoint for the image uploader. The general uploader uses ossEndpoint, which the
     * oss.endpoint system property can override.
     */
    private String imgEndpoint = "https://img-cn-hangzhou.aliyuncs.com";
    private String ossEndpoint = System.getProperty("oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");
    private final String bucketName = "unifiless";
    private  String picPath;
    private  String picUri;
    /**
     * Starting values from the Intent. shopPic is later replaced by each logo URL the server
     * accepts, so it holds the last saved logo.
     */
    String shopPic;
    String shopName;
    String distribFee;
    String schoolShopId;

    String objectKey;
    private OssUploader ossUploader;
    private ImageOssUploader imgOssUploader;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    OSSCredentialProvider credentialProvider;

    private ImageUploadHelper ossListener;

    /**
     * Filled asynchronously by appUserID. It stays 0 until that request succeeds, so a logo
     * uploaded before then goes under userFile/0/.
     */
    private int userEntityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_setting;
    }

    /**
     * Missing extras leave these fields null. schoolShopId is checked with StringUtils.isValid
     * before each update, and no request is sent if that check fails.
     */
    @Override
    public void init() {
        shopPic = getIntent().getStringExtra("pic");
        shopName = getIntent().getStringExtra("name");
        distribFee = getIntent().getStringExtra("distribFee");
        schoolShopId =getIntent().getStringExtra("schoolShopID");

    }
    /**
     * getTakePhoto runs before super.onCreate so the TakePhoto instance exists and restores any
     * saved capture state before the base class's onCreate runs. getGallery later uses the
     * takePhoto field directly and relies on this call having created it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //获得TakePhoto实例
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Both save overloads hand the bundle to TakePhoto so that a capture in progress survives the
     * activity being recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle arg0, PersistableBundle arg1) {
        //保存TakePhoto所拍摄的图片路径
        getTakePhoto().onSaveInstanceState(arg0);
        super.onSaveInstanceState(arg0, arg1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //保存TakePhoto所拍摄的图片路径
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    //创建TakePhoto并进行父类绑定
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            TakePhotoInvocationHandler handler = TakePhotoInvocationHandler.of(this);
            takePhoto = (TakePhoto) handler.bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    /**
     * Fills the rows from the Intent values and builds the two uploaders. uploadHandler is a field
     * initializer, so it already exists when the helper receives it here. ossUploader must be
     * created here because initData calls setClient on it.
     */
    @Override
    public void initView() {
        toolbar_title.setText("店铺设置");
        layout_top.setBackgroundColor(UiUtils.getColor2(R.color.white));
        ImageLoader.load(context,shopPic,iv_shop_pic);
        tv_name.setText(shopName);
        tv_send_money.setText(distribFee);

        //图片上传监听器
        ossListener=new ImageUploadHelper(this,uploadHandler);

        //ossUploader初始化
        ossUploader=initOSS(ossEndpoint,bucketName,ossListener);
        //图片上传
        imgOssUploader = new ImageOssUploader(initOSS(imgEndpoint,bucketName,ossListener));
    }

    /**
     * Builds a fresh OSS client for the given endpoint. Credentials are fetched from the STS
     * address in the oss.sts.url property, with 15 s connect and socket timeouts, at most 5
     * concurrent requests and 2 retries. The client is wrapped in an OssUploader that reports to
     * listener. Each call replaces the credentialProvider field. The uploader receives the
     * bucketName field, and both callers pass that same value as bucketname.
     */
    public OssUploader initOSS(String endpoint,String bucketname,ImageUploadHelper listener){
        credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("oss.sts.url", "https://www.shop-service.example/webFile/appPushOss"));
        //进行客户端配置
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf); // 初始化客户端
        OSSLog.enableLog();  //开启日志

        OssUploader ossupload=new OssUploader(oss,bucketName,listener);
        return ossupload;
    }

    /**
     * Starts the user id lookup, then builds another client for ossEndpoint, swaps it into
     * ossUploader and rebuilds imgOssUploader. It relies on initView having already set
     * ossUploader and ossListener.
     */
    @Override
    public void initData() {
        appUserID();
        //进行oss授权服务初始化
        credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("oss.sts.url", "https://www.shop-service.example/webFile/appPushOss"));
        //进行客户端配置
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSClient oss = new OSSClient(getApplicationContext(), ossEndpoint, credentialProvider, conf); // 初始化客户端
        //图片上传
        imgOssUploader = new ImageOssUploader(initOSS(imgEndpoint,bucketName,ossListener));
        ossUploader.setClient(oss);
    }

    //修改店铺的某一项信息
    public void appUpdateSchoolShop(final String shop,final String shopvalue){
        if(StringUtils.isValid(schoolShopId)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("source", "ANDROID");
            params.put("uuid", UserPrefs.getUuid());
            params.put("schoolShopID", schoolShopId);
            params.put(shop, shopvalue);
            Gson gson = new Gson();
            String url = gson.toJson(params);
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("encipher", "1");

            try {
                hashMap.put("data", AesCrypto.encrypt(url));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ApiClient.getInstance().getService()
                    .appUpdateSchoolShop(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        // Only a logo change shows a toast and closes the loading dialog. On
                        // error or failure the logo is reset to the last saved one.
                        if (shop.equals("shopLogo")) {
                            // Recording the accepted URL here is what lets onLogoUpdateFailed
                            // restore it later.
                            shopPic = shopvalue;
                            ToastUtils.showShortCenter(context, "修改成功");
                            DialogUtil.dismissLoading(context);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {
                        onLogoUpdateFailed(shop);
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                        onLogoUpdateFailed(shop);
                    }
                });
        }
    }

    /**
     * Acts only on logo changes. It closes the loading dialog and loads shopPic over the locally
     * previewed picture, so the screen again shows the last logo the server accepted.
     */
    private void onLogoUpdateFailed(String shop) {
        if (shop.equals("shopLogo")) {
            DialogUtil.dismissLoading(context);
            ImageLoader.load(context, shopPic, iv_shop_pic);
            ToastUtils.showShortCenter(context, "修改失败");
        }
    }

    /**
     * Fetches the user's info with the base class's getMap parameters and keeps only the entity id
     * used in upload keys. Errors and failures are ignored, so userEntityId keeps its earlier
     * value.
     */
    public void appUserID(){
        ApiClient.getInstance().getService()
                .getUserInfo(getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserIdBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<UserIdBean> result) throws Exception {
                        userEntityId=result.getData().getUserInfo().getEntityID();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<UserIdBean> result) throws Exception {

                    }
                });
    }
    /**
     * The name row opens ShopNameEditActivity with request code 444. onActivityResult accepts its
     * answer only when the result code is 555.
     */
    @Override
    public void initOnclick() {
        re_send_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog1(view);
            }
        });
        re_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog(view);
            }
        });
        re_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ShopSettingActivity.this,ShopNameEditActivity.class);
                intent.putExtra("name",shopName);
                intent.putExtra("schoolShopID",schoolShopId);
                startActivityForResult(intent,444);

            }
        });
    }

    /**
     * Bottom sheet with a scale picker for the delivery fee. The parameter v is not used.
     */
    public void showBottomDialog1(View v) {

        new SYDialog.Builder(ShopSettingActivity.this)
                .setDialogView(R.layout.layout_bottom_shop_send_time1)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int id) {
                        final TextView tv_count = (TextView) dialogView.findViewById(R.id.tv_count);
                        HorizontalScaleScrollView hor = (HorizontalScaleScrollView) dialogView.findViewById(R.id.horizontalScale);
                        // Every scroll step writes the value to both the label and distribFee,
                        // e.g. 3.5 becomes "3.5". distribFee therefore already holds the picked
                        // value even if the sheet is then cancelled.
                        hor.setOnScrollListener(new BaseScaleView.OnScrollListener() {
                            @Override
                            public void onScroll(double value) {
                                tv_count.setText("" + value);
                                distribFee="" + value;
                            }
                        });
                        final TextView tv_cancle= (TextView)dialogView.findViewById(R.id.tv_cancle);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        final TextView tv_confirm=(TextView)dialogView.findViewById(R.id.tv_confirm);

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The old label is saved in cachedText first so the fee request's
                                // error paths can put it back. The label then shows the value with
                                // 元 appended, e.g. 3.5元, before the server answers.
                                cachedText = tv_send_money.getText().toString();
                                tv_send_money.setText(tv_count.getText().toString()+"元");
                                appUpdateSchoolShopDistribFee();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Bottom sheet for the logo. The take-photo button passes 1 to getGallery for the camera and
     * the select button passes 0 for the gallery. Each button dismisses the sheet.
     */
    public void showBottomDialog(View v) {

        new SYDialog.Builder(ShopSettingActivity.this)
                .setDialogView(R.layout.layout_bottom_head)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int id) {
                        final Button btn_take_photo=(Button)dialogView.findViewById(R.id.btn_take_photo);
                        btn_take_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getGallery(1);
                                dialog.dismiss();
                            }
                        });

                        final Button btn_select_photo=(Button)dialogView.findViewById(R.id.btn_select_photo);
                        btn_select_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getGallery(0);
                                dialog.dismiss();
                            }
                        });

                        final Button btn_cancel_dialog=(Button)dialogView.findViewById(R.id.btn_cancel_dialog);
                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }
    //店铺送餐费修改
    public void appUpdateSchoolShopDistribFee(){
        if(StringUtils.isValid(schoolShopId)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("source", "ANDROID");
            params.put("uuid", UserPrefs.getUuid());
            params.put("schoolShopID", schoolShopId);
            params.put("distribFee", distribFee);
            Gson gson = new Gson();
            String url = gson.toJson(params);
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("encipher", "1");

            try {
                hashMap.put("data", AesCrypto.encrypt(url));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ApiClient.getInstance().getService()
                    .appUpdateSchoolShopDistribFee(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultCallback<Object>() {
                        @Override
                        protected void handleSuccess(ResultBean<Object> result) throws Exception {
                            ToastUtils.showShortCenter(context, "修改成功");
                        }

                        @Override
                        protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {
                            tv_send_money.setText(cachedText);
                            ToastUtils.showShortCenter(context, "修改失败");
                        }

                        @Override
                        protected void handleFailure(ResultBean<Object> result) throws Exception {
                            tv_send_money.setText(cachedText);
                            ToastUtils.showShortCenter(context, "修改失败");
                        }
                    });
        }
    }

    /**
     * TakePhoto gets every result first so that camera, gallery and crop outcomes reach
     * takeSuccess. The name editor's result carries the new name in the shopname extra. Only the
     * label is updated, and shopName keeps the old value that is passed to the next edit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444 && resultCode == 555) {
            String content = data.getStringExtra("shopname");
            tv_name.setText(content);
        }
    }

    /**
     * Builds a target file named after the current time in milliseconds, under temp on external
     * storage, and creates the folder when needed. TakePhoto then fills that file: 0 picks from
     * the gallery and any other value uses the camera. Both paths crop with the system cropper.
     */
    public void getGallery(int item) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/"
                + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())     //创建目标路径文件夹
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configureTakePhoto(takePhoto);
        // 0:相册； 1：相机
        if (item == 0) {
            takePhoto.onPickFromGalleryWithCrop(imageUri, initBeforeView());
        } else {
            takePhoto.onPickFromCaptureWithCrop(imageUri , initBeforeView());
        }
    }

    //对于拍照的设置
    private void configureTakePhoto(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //是否使用系统方法纠正图片
        builder.setCorrectImage(true);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }
    //设置剪切控制器
    private CropOptions initBeforeView() {
        CropOptions.Builder builder = new CropOptions.Builder();
        //不使用TakePhoto自带的剪切工具
        builder.setWithOwnCrop(false);
        return builder.create();
    }


    /**
     * Called by TakePhoto once the cropped image is ready. Only the first image in the result is
     * used.
     */
    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        photo(images);
    }

    /**
     * Prefers the compressed file and falls back to the original when there is none; it assumes at
     * least one image is present. It previews the picture, shows the loading dialog and uploads
     * under a key such as userFile/42/vnightCatShopLogoImg/ followed by the compact date, a random
     * number and .png for entity id 42. The key is saved in logoObjectKey first because
     * uploadHandler reads it when the upload finishes.
     */
    private void photo(ArrayList<TImage> images) {
        //最后结果处理方式

        if (images.get(0).getCompressPath() == null) {
            picPath = images.get(0).getOriginalPath();
        } else {
            picPath = images.get(0).getCompressPath();

        }
        picUri = "file://" + picPath;

        ImageLoader.load(context,picUri,iv_shop_pic);
        Log.d("ShopSetting",picUri+"---");

        showLoadingDialog();
        //图片上传  OSS  然后返回后进行网络请求进行服务端修改
        String  objectKey="userFile/"+userEntityId+"/vnightCatShopLogoImg/"+DateUtil.currentDateCompact()+DateUtil.randomInt(100000,10000000)+".png";

        logoObjectKey=objectKey;
        ossUploader.upload(objectKey,picPath,context);
    }

    /**
     * Shows the loading dialog and closes it after 30000 ms (30 s) whatever happens, so it cannot
     * stay up when no reply arrives. The logo callbacks usually close it earlier.
     */
    public void showLoadingDialog(){
        DialogUtil.showLoading(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 30000);
    }
    public static final int DOWNLOAD_OK33 = 33;
    private static final int MSG_UPLOAD_DONE = 1;
    /**
     * Key of the last logo upload, which uploadHandler appends to the public bucket URL.
     */
    String logoObjectKey;
    private String pendingText = "";
    /**
     * Fee label text from before the last confirm, restored when the fee update fails.
     */
    private String cachedText = "";

    /**
     * Nothing happens on failure or on cancel, so the preview and picPath stay as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    // 上传完成后把店铺LOGO地址提交给服务端
    private Handler uploadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_DONE:
                    appUpdateSchoolShop("shopLogo", System.getProperty("oss.url", "https://unifiless.oss-cn-hangzhou.aliyuncs.com/") + logoObjectKey);
                    return true;
            }
            return false;
        }
    });

    @Override
    public void takeCancel() {

    }

    /**
     * Called through the TakePhoto proxy before each protected call. When the answer is WAIT, the
     * call is kept in invokeParam so that onRequestPermissionsResult can run it once the user
     * answers.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Converts the user's answer into a permission type and lets PermissionManager resume or drop
     * the call saved in invoke.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

}
