/*
 * Shows and edits the signed-in user's account details. Each resume fetches the profile and fills
 * the text rows, and the rows open a name editor, a school switch, a password screen and a logout
 * dialog. An avatar change runs from the photo picker or camera with system crop to takeSuccess,
 * then an upload to object storage under a per-user key; messageHandler, which is given to the
 * upload helper, handles message 1 by sending the new URL through appUpdateHead. Every server
 * request except appUserID has the same shape: a JSON map holding the stored uuid, encrypted into
 * "data", with "encipher" set to "1". userId arrives asynchronously from appUserID and is 0 until
 * then.
 */
package com.misarex.younixiaoyuan.activity;

import android.app.AlertDialog;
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
import com.exampleenen.ruedy.imagelib.widget.CircleImageView;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.jaeger.library.StatusBarUtil;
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
import com.misarex.younixiaoyuan.bean.AccountUserBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UserBean;
import com.misarex.younixiaoyuan.bean.UserIdBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.oss.ImageOssUploader;
import com.misarex.younixiaoyuan.oss.OssUploader;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.SharedPrefs;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.utils.view.ImageUploadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *   账户管理界面
 **/
public class AccountManagementActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    AlertDialog.Builder dialogBuilder;
    /**
     * 修改头像
     */
    @Bind(R.id.re_head)
    RelativeLayout re_head;
    /**
     * 修改用户名
     */
    @Bind(R.id.re_name)
    RelativeLayout re_name;
    /**
     * 省份选择
     */
    @Bind(R.id.re_provnice)
    RelativeLayout re_provnice;
    /**
     * 学校选择
     */
    @Bind(R.id.re_school)
    RelativeLayout re_school;
    /**
     * 帐号管理
     */
    @Bind(R.id.re_account)
    RelativeLayout re_account;
    /**
     * 电话修改
     */
    @Bind(R.id.re_phone)
    RelativeLayout re_phone;
    /**
     * 性别修改
     */
    @Bind(R.id.re_sex)
    RelativeLayout re_sex;
    /**
     * 身份证号
     */
    @Bind(R.id.re_idNumber)
    RelativeLayout re_idNumber;

    /**
     * title
     */
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * 顶部布局
     */
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    /**
     * 头像
     */
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    /**
     * 用户名
     */
    @Bind(R.id.tv_name)
    TextView tv_name;
    /**
     * 性别
     */
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    /**
     * 手机号
     */
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    /**
     * 退出登录
     */
    @Bind(R.id.btn_goOutLogin)
    Button btn_goOutLogin;
    /**
     * 省份选择
     */
    @Bind(R.id.tv_provnice)
    TextView tv_provnice;
    /**
     * 学校选择
     */
    @Bind(R.id.tv_school)
    TextView tv_school;
    /**
     * 身份证号
     */
    @Bind(R.id.tv_idNumber)
    TextView tv_idNumber;
    /**
     * 等级
     */
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    /**
     * Read from UserPrefs in initView and used only to pass the current name to the name editor.
     * The rows on screen are filled from a separate bean in setUserInfo, so this field is not
     * refreshed by getAccountInfo.
     */
    private UserBean userBean;

    /**
     * Created lazily by getTakePhoto. onCreate calls getTakePhoto first, so the field is set by
     * the time getGallery uses it directly.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the photo call that is waiting on a permission prompt, so onRequestPermissionsResult
     * can hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    private String imagePath;
    private String imageUri;

    private boolean switchAllowed = false;
    private ImageUploadHelper uploadHelper;
    /**
     * Object key of the last avatar upload. It is set in uploadSelectedImage and read in
     * messageHandler to build the public URL, so it must not change between the upload and message
     * 1.
     */
    private String headPath;
    /**
     * ossUploader performs the avatar upload. ossService wraps a second uploader built on the
     * image endpoint.
     */
    private ImageOssUploader ossService;
    private OssUploader ossUploader;
    private String imgEndpoint = "https://img-cn-hangzhou.aliyuncs.com";
    private String ossEndpoint = System.getProperty("oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");
    private final String bucketName = "unifiless";
    /**
     * Written only by appUserID's success callback. Until that arrives it is 0, so an earlier
     * upload would go under userFile/0/.
     */
    private int userId;
    /**
     * Replaced on each initOSS call and again in initData; each client keeps the provider instance
     * it was built with.
     */
    OSSCredentialProvider credentialProvider;
    private String tempText = "";


    /**
     * initData calls setClient on ossUploader, so this setup must already have run. uploadHelper
     * receives messageHandler, which the field initialiser has already created.
     */
    @Override
    public void initView() {
        toolbar_title.setText("账户管理");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        userBean = UserPrefs.getUser();

        uploadHelper = new ImageUploadHelper(this, messageHandler);
        ossUploader = initOSS(ossEndpoint, bucketName, uploadHelper);
        ossService = new ImageOssUploader(initOSS(imgEndpoint, bucketName, uploadHelper));
    }

    /**
     * Builds a storage client for the given endpoint. It uses an STS credentials provider whose
     * server URL can be overridden by the oss.sts.url system property, 15-second connection and
     * socket timeouts, at most 5 concurrent requests and 2 retries. The client is wrapped with the
     * upload helper in a new OssUploader.
     */
    public OssUploader initOSS(String endpoint, String bucket, ImageUploadHelper helper) {
        OSSClient oss;
        credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("oss.sts.url", "https://app.example/webFile/appPushOss"));

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次


        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        // Turns on the storage SDK's logging; this runs again on every initOSS call.
        OSSLog.enableLog();
        return new OssUploader(oss, bucketName, helper);
    }

    /**
     * Uses the looper of the thread that builds the activity, so the callback runs on the main
     * thread. what 1 is handled as a finished avatar upload: the base from the oss.url property is
     * joined with headPath, e.g. base + "userFile/42/headImg/" + date + rand + ".png". Any other
     * code returns false and is left unhandled.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String url;
            switch (msg.what) {
                case 1:
                    url = System.getProperty("oss.url", "https://files.example/") + headPath;
                    appUpdateHead(url);
                    return true;
            }

            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The TakePhoto instance is created, and restores any pending capture state from the
        // bundle, before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Both save overloads forward to TakePhoto, so the capture state is saved whichever
        // overload the system calls.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initData() {
        // Starts the asynchronous userId request first. It then builds another client on the
        // storage endpoint and swaps it into ossUploader, and rebuilds ossService on the image
        // endpoint.
        appUserID();

        credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("oss.sts.url", "https://app.example/webFile/appPushOss"));

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        OSSClient client = new OSSClient(getApplicationContext(), ossEndpoint, credentialProvider, conf);

        ossService = new ImageOssUploader(initOSS(imgEndpoint, bucketName, uploadHelper));
        ossUploader.setClient(client);
    }

    @Override
    protected void onResume() {
        // Account info is fetched again on every resume, so changes made in other screens show
        // here. The uuid map is serialized and then encrypted into "data", with "encipher" = "1". If
        // encryption throws, the request is sent without "data".
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", UserPrefs.getUuid());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Map<String, String> param = new HashMap<>();
        param.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(json);
            param.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getAccountInfo(param);
        super.onResume();

    }

    @Override
    public void initOnclick() {
        re_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog(v);
            }
        });
        re_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditNameActivity.class);
                intent.putExtra("name", userBean.getUserName());
                // Request code 501 pairs with result code 502, which onActivityResult checks
                // before reading the returned name.
                startActivityForResult(intent, 501);


            }
        });
        btn_goOutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showBaseUseDialogOutLogin();
            }
        });

        re_provnice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The province row and the school row both go through the same server check before
                // anything can change.
                appIsSwitchSchool();
            }
        });
        re_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appIsSwitchSchool();

            }
        });

        re_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password change screen; no result is expected back.
                jumpToActivity(ChangePassWordActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_management;
    }

    @Override
    protected void initStatusBar() {
        //顶部栏颜色
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    public void appUserID() {
        // Unlike the other requests, this sends getMap() rather than an encrypted uuid map. Only a
        // success writes userId; failures and errors are ignored, so userId then stays 0.
        ApiClient.getInstance().getService().getUserInfo(getMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<UserIdBean>() {
            @Override
            protected void handleSuccess(ResultBean<UserIdBean> resultBean) throws Exception {
                UserIdBean userIdBean = resultBean.getData();
                userId = userIdBean.getUserInfo().getEntityID();
            }

            @Override
            protected void handleFailure(ResultBean<UserIdBean> resultBean) throws Exception {

            }

            @Override
            protected void handleError(Throwable t, boolean networkConnected) throws Exception {

            }
        });
    }

    /**
     * Asks the server whether the school may be switched, using the encrypted uuid map. A success
     * response opens the confirmation dialog; failure and error responses show nothing.
     */
    public void appIsSwitchSchool() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", UserPrefs.getUuid());

        Gson gson = new Gson();
        String json = gson.toJson(map);

        Map<String, String> param = new HashMap<>();
        param.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(json);
            param.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().checkSwitchSchool(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
            @Override
            protected void handleSuccess(ResultBean<Object> objectResultBean) throws Exception {
                switchAllowed = true;
                if (switchAllowed) {

                    showDefaultDialogTwo();
                } else {
                    ToastUtils.showToast(context, "还有未完成的订单，不能切换学校");
                }
            }

            @Override
            protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

            }

            @Override
            protected void handleError(Throwable t, boolean networkConnected) throws Exception {

            }
        });
    }

    /**
     * 获取账户管理的信息
     **/
    public void getAccountInfo(Map<String, String> map) {
        // A success fills the rows through setUserInfo. A failure or error leaves whatever the
        // rows already show.
        ApiClient.getInstance().getService().getAccountInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<AccountUserBean>() {
            @Override
            protected void handleSuccess(ResultBean<AccountUserBean> Bean) throws Exception {
                // This local variable shadows the userBean field, so the field keeps the value
                // read from UserPrefs.
                AccountUserBean userBean = Bean.getData();
                setUserInfo(userBean);


            }

            @Override
            protected void handleFailure(ResultBean<AccountUserBean> resultBean) throws Exception {
            }

            @Override
            protected void handleError(Throwable t, boolean networkConnected) throws Exception {

            }

        });
    }

    /**
     * Only updates views. The avatar is loaded from the head URL through ImageLoader, and the
     * other rows are set straight from the bean's strings.
     */
    public void setUserInfo(AccountUserBean userBean) {
        tv_name.setText(userBean.getUsername());
        ImageLoader.display(context, userBean.getHead(), iv_head);
        tv_sex.setText(userBean.getSex());
        tv_phone.setText(userBean.getMobile());
        tv_provnice.setText(userBean.getAddressName());
        tv_school.setText(userBean.getSchool());
        tv_idNumber.setText(userBean.getIdNo());
        tv_grade.setText(userBean.getGrade());


    }

    public void showDefaultDialogTwo() {
        // Cancel only closes the dialog. Confirm opens RegisterLoactionActivity and passes this
        // screen's name under the extra key "falg".
        DialogUtil.showDialogWithButtons(this, "修改提示", "切换位置积分商城的积分将会从新地址重新计算", "取消切换", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                dialog.dismiss();
            }
        }, "确认切换", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                Intent intent = new Intent(context, RegisterLoactionActivity.class);
                intent.putExtra("falg", "AccountManagementActivity");
                startActivity(intent);
                dialog.dismiss();

            }
        });
    }

    /**
     * 选择头像来源的底部弹窗
     */
    public void showBottomDialog(View v) {
        //显示dialog
        new SYDialog.Builder(this).
                setDialogView(R.layout.layout_bottom_head).
                setWindowBackgroundP(0.5F).
                setAnimStyle(R.style.AnimUp).
                setCancelableOutSide(true).
                setCancelableOutSide(true).
                setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View rootView, int position) {
                        // The buttons come from layout_bottom_head. Take-photo passes 1 (camera)
                        // and select-photo passes 0 (gallery) to getGallery, and each closes the
                        // dialog after starting the picker.
                        Button btn_take_photo = (Button) rootView.findViewById(R.id.btn_take_photo);
                        btn_take_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getGallery(1);
                                dialog.dismiss();
                            }
                        });
                        Button btn_select_photo = (Button) rootView.findViewById(R.id.btn_select_photo);
                        btn_select_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getGallery(0);
                                dialog.dismiss();
                            }
                        });

                        Button btn_cancel_dialog = (Button) rootView.findViewById(R.id.btn_cancel_dialog);
                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                    }
                }).
                setScreenWidthP(1.0F).
                        setGravity(Gravity.BOTTOM).
                        show();


    }

    /**
     * 退出登录
     */
    public void showBaseUseDialogOutLogin() {
        // Logout confirmation dialog, 80% of the screen width and centred. It can be dismissed by
        // back or by touching outside, and its dismiss listener does nothing.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog_out_login)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.8F)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2F)
                .setCancelable(true).setCancelableOutSide(true).setOnDismissListener(new IDialog.OnDismissListener() {
                               @Override
                               public void onDismiss(IDialog dialog) {

                               }
                           }
                ).setBuildChildListener(new IDialog.OnBuildListener() {

                    @Override
                    public void onBuildChildView(final IDialog dialog, View rootView, int position) {

                        TextView tv_yes = (TextView) rootView.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) rootView.findViewById(R.id.tv_no);
                        ImageView iv_back = (ImageView) rootView.findViewById(R.id.iv_back);


                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removing the stored user string and uuid clears the local login.
                                // The running MainActivity is then finished through its static
                                // instance and started again through jumpToActivityfinishNoLogin.
                                // This needs MainActivity.instance to be set.
                                SharedPrefs.remove(context, "userString");
                                SharedPrefs.remove(context, "uuid");
                                MainActivity.instance.finish();
                                jumpToActivityfinishNoLogin(MainActivity.class);
                                dialog.dismiss();
                            }
                        });

                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Sends source ANDROID, the uuid and the new head URL, encrypted like the other requests. A
     * success shows the local file (imageUri) in the avatar instead of loading the remote URL, and
     * closes the loading dialog. On failure or error the dialog stays until the 10-second timeout
     * in showLoadingDialog closes it.
     */
    public void appUpdateHead(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("head", url);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        Map<String, String> param = new HashMap<>();
        param.put("encipher", "1");
        try {
            String data = AesCrypto.encrypt(json);
            param.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().updateHead(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
            @Override
            protected void handleSuccess(ResultBean<Object> objectResultBean) throws Exception {
                ToastUtils.showShortCenter(context, "修改成功");
                ImageLoader.display(context, imageUri, iv_head);
                DialogUtil.dismissLoading(context);
            }

            @Override
            protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

            }

            @Override
            protected void handleError(Throwable t, boolean networkConnected) throws Exception {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first, so camera, gallery and crop results reach
        // takeSuccess. The name edit is matched by request 501 with result 502 and shows the
        // returned name directly without a refetch; data must be non-null in that case.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501 && resultCode == 502) {
            String name = data.getStringExtra("name");
            tv_name.setText(name);
        }


    }

    /**
     * The implementation is wrapped by TakePhotoInvocationHandler, so each call is passed through
     * invoke() for a permission check before it runs.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {

            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));

        }
        return takePhoto;
    }

    /**
     * center picks the source: 0 opens the gallery, and any other value opens the camera. Both
     * crop into a new file named after the current millisecond under temp/ on external storage,
     * and the folder is created first if it is missing.
     */
    public void getGallery(int center) {

        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        // Uses the takePhoto field, which getTakePhoto set during onCreate.
        configTakePhoto(takePhoto);

        if (center == 0) {

            takePhoto.onPickFromGalleryWithCrop(imageUri, initBeforeView());

        } else {

            takePhoto.onPickFromCaptureWithCrop(imageUri, initBeforeView());

        }
    }

    /**
     * 拍照功能配置
     */
    private void configTakePhoto(TakePhoto takePhoto) {
        // setCorrectImage is called twice, and the later call decides, so these options end with
        // image correction off.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();

        //设置是否自动纠正图片
        builder.setCorrectImage(true);
        builder.setCorrectImage(false);

        takePhoto.setTakePhotoOptions(builder.create());

    }


    /**
     * Crop options with no size or aspect settings. Turning off the library's own crop hands
     * cropping to the system crop screen.
     */
    private CropOptions initBeforeView() {
        CropOptions.Builder builder = new CropOptions.Builder();

        //不使用自带裁剪，进入系统裁剪
        builder.setWithOwnCrop(false);

        return builder.create();
    }


    @Override
    public void takeSuccess(TResult result) {
        // Called by TakePhoto once picking and cropping succeed. The result's images go straight
        // to the upload.
        uploadSelectedImage(result.getImages());

    }

    /**
     * Failure and cancel do nothing, and no loading dialog is open yet at this point.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Only the first image is used, and its compressed path is preferred when one exists. The key
     * is userFile/<userId>/headImg/<compact date><rand>.png, e.g. userId 42 and rand 123456 give
     * userFile/42/headImg/<date>123456.png. The loading dialog is shown before the upload starts.
     */
    private void uploadSelectedImage(ArrayList<TImage> images) {
        if (images.get(0).getCompressPath() == null) {
            imagePath = images.get(0).getOriginalPath();
        } else {
            imagePath = images.get(0).getCompressPath();
        }
        imageUri = "file://" + imagePath;
        Log.d("hwd123", imageUri + "---");
        showLoadingDialog();
        //获取当前日期
        String currentDate = DateUtil.currentDateCompact();
        //获取随机数
        int rand = DateUtil.randomInt(100000, 10000000);
        headPath = "userFile/" + userId + "/headImg/" + currentDate + rand + ".png";
        ossUploader.upload(headPath, imagePath, context);

    }

    /**
     * The timed dismiss closes the dialog after 10,000 ms even if the upload or the head update
     * never finishes. On success appUpdateHead closes it earlier.
     */
    public void showLoadingDialog() {
        DialogUtil.showLoading(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 1000 * 10);
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results into a permission type and lets PermissionManager handle it
        // for the stored call. invokeParam is set only after a WAIT result from invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }
}
