/*
 * Lets a rider photograph both sides of an identity card and read its details by OCR before moving
 * to a confirmation screen. initView sizes the two card areas, shows a loading dialog and requests
 * an OCR access token; on success the native camera model is initialised, and onDestroy releases
 * it. Tapping either card area asks for camera and storage permission and opens the OCR camera.
 * onActivityResult shows and saves the captured image, then recognizeIdCard fills name, idNumber
 * and idTime, which the confirm button passes on with the saved front image path to
 * IdCardInfoConfirmActivity.
 */
package com.misarex.younixiaoyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.utils.ImageFileUtils;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * description: 骑手
 */

public class RiderAuthenticationActivity extends BaseActivity {
    @Bind(R.id.li_idcard_zheng)
    RelativeLayout li_idcard_zheng;
    @Bind(R.id.li_idcard_fan)
    RelativeLayout li_idcard_fan;
    @Bind(R.id.iv_zheng)
    ImageView iv_zheng;
    @Bind(R.id.iv_fan)
    ImageView iv_fan;
    @Bind(R.id.li_fan)
    LinearLayout li_fan;
    @Bind(R.id.li_zheng)
    LinearLayout li_zheng;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Both card sides use this one request code; onActivityResult tells them apart by the content
     * type the camera returns.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_FIRST = 201;
    private static final int REQUEST_CODE_SECOND = 202;
    /**
     * Set only after a front-side capture; it stays null if the rider confirms without one.
     */
    private String frontImagePath;
    /**
     * A valid flag makes both the back icon and the back key leave through MainActivity instead of
     * just finishing.
     */
    private String flag = "";

    /**
     * Filled by the OCR callback; each keeps its previous value when a result lacks that field, so
     * front and back results add up.
     */
    private String name;
    private String idNumber;
    private String idTime;
    /**
     * When valid, it is forwarded to the confirmation screen, and this activity finishes after
     * starting it.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reider_authentication;
    }

    @Override
    public void init() {
        // getStringExtra returns null when the extra is absent, so flag and type may be null here
        // despite their empty-string initialisers.
        flag = getIntent().getStringExtra("flag");
        type = getIntent().getStringExtra("type");
    }

    //loading效果
    public void showLoadingDialog() {
        // The 10-second delayed dismiss is a fallback: paths that never call dismissLoading, such
        // as a failed token request or a null OCR result, still close the dialog.
        DialogUtil.showLoading(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 10000);
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams params = li_idcard_zheng.getLayoutParams();
        // Height is 60% of the screen width minus 50dp; for example, on a 1080-pixel-wide screen
        // where 50dp is 150 pixels, height = (1080 - 150) * 0.6 = 558 pixels.
        params.height = (int) ((ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 50)) * 0.6);
        li_idcard_zheng.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = li_idcard_fan.getLayoutParams();
        params1.height = (int) ((ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 50)) * 0.6);
        li_idcard_fan.setLayoutParams(params1);
        // The dialog covers the token request started in initBeforeView; its success callback
        // dismisses the dialog early.
        showLoadingDialog();
        initBeforeView();
    }

    private void initBeforeView() {

        // 初始化本地质量控制模型,释放代码在onDestory
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功返回AccessToken对象
                result.getAccessToken();
                DialogUtil.dismissLoading(context);
                CameraNativeHelper.init(context, OCR.getInstance(context).getLicense(), new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                    }
                });
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败返回异常
                error.printStackTrace();
                ToastUtils.showToast(context, "AK，SK方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");

    }

    @Override
    public void initOnclick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isValid(flag)) {
                    Intent intent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

            }
        });
        li_idcard_zheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Camera and storage permissions are asked on each tap. If they are granted,
                // CameraActivity captures into the shared output file with native quality control
                // on and the model's lifetime left to CameraNativeHelper. If they are denied, the
                // app's system settings page opens with a toast.
                AndPermission.with(context).permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").onGranted(
                        new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(context, CameraActivity.class);
                                intent.putExtra("outputFilePath",
                                        ImageFileUtils.getOutputFile(getApplication()).getAbsolutePath());
                                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                                        true);
                                // 模型由CameraNativeHelper手动初始化和释放
                                intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                                        true);
                                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {


                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                Toast.makeText(context, "没有权限呦", Toast.LENGTH_LONG).show();
                            }

                        }).start();

            }
        });
        li_idcard_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the front area, except the camera is told to expect the back side, which
                // onActivityResult reads back from KEY_CONTENT_TYPE.
                AndPermission.with(context).permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").onGranted(
                        new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(context, CameraActivity.class);
                                intent.putExtra("outputFilePath",
                                        ImageFileUtils.getOutputFile(getApplication()).getAbsolutePath());
                                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                                        true);
                                // 模型由CameraNativeHelper手动初始化和释放
                                intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                                        true);
                                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {


                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(intent);
                                Toast.makeText(context, "没有权限呦", Toast.LENGTH_LONG).show();
                            }

                        }).start();
            }
        });
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are sent as they stand, so any the OCR has not filled yet arrive as null
                // extras.
                Intent i = new Intent(context, IdCardInfoConfirmActivity.class);
                i.putExtra("name", name);
                i.putExtra("idNumber", idNumber);
                i.putExtra("idTime", idTime);
                i.putExtra("filePathZheng", frontImagePath);
                if (StringUtils.isValid(type))
                    i.putExtra("type", type);
                startActivity(i);
                // Only with a valid type does this screen close; otherwise it stays on the back
                // stack below the confirmation screen.
                if (StringUtils.isValid(type))
                    finish();
            }
        });
    }

    /**
     * Runs OCR on the image at imagePath for the given side, with direction detection and
     * compression quality 20, and copies the recognised words into the activity fields on success.
     */
    private void recognizeIdCard(String side, final String imagePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(imagePath));
        Log.d("hwd", imagePath);

        // 设置身份证正反面
        param.setIdCardSide(side);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像参数压缩质量
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                handleIdCardResult(result);
            }

            // name and idNumber take the recognised words directly. idTime joins the signing and
            // expiry words with a hyphen, and only when both are present. A null result leaves the
            // loading dialog to the 10-second timer.
            private void handleIdCardResult(IDCardResult result) {
                if (result != null) {
                    if (result.getName() != null) {
                        name = result.getName().getWords();
                    }
                    if (result.getIdNumber() != null) {
                        idNumber = result.getIdNumber().getWords();
                    }
                    if (result.getSignDate() != null && result.getExpiryDate() != null) {
                        idTime = result.getSignDate().getWords() + "-" + result.getExpiryDate().getWords();
                    }
                    DialogUtil.dismissLoading(context);
                }

            }

            @Override
            public void onError(OCRError error) {
                // Failures only close the dialog; the fields keep their earlier values and nothing
                // is shown to the rider.
                DialogUtil.dismissLoading(context);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            showLoadingDialog();

            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // The path is rebuilt from ImageFileUtils.getOutputFile instead of read from data.
                // It therefore matches the file handed to the camera only as long as getOutputFile
                // returns the same file on each call.
                String filePath = ImageFileUtils.getOutputFile(getApplicationContext()).getAbsolutePath();
                Bitmap bm = getLoacalBitmap(filePath);
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    // The front image is copied under a fixed name, and that copy's path becomes
                    // frontImagePath; the back copy is saved, but its path is kept nowhere.
                    ImageFileUtils.saveBitmap(context, bm, "zhengmian.jpg"); //保存图片,并显示到imageview上
                    frontImagePath = ImageFileUtils.getFile(context, "zhengmian.jpg").getAbsolutePath();
                    iv_zheng.setImageBitmap(bm);
                    li_zheng.setVisibility(View.GONE);

                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    ImageFileUtils.saveBitmap(context, bm, "fanmian.jpg"); //保存图片,并显示到imageview上
                    iv_fan.setImageBitmap(bm);
                    li_fan.setVisibility(View.GONE);
                }
                // OCR reads the original capture at filePath, not the saved copy; an empty or
                // unknown content type skips recognition and leaves the loading dialog to its
                // timer.
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recognizeIdCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);


                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recognizeIdCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);

                    }
                }
            }
        }
    }

    /**
     * Returns the decoded bitmap, or null when the file does not exist; decodeStream also returns
     * null for data it cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native model initialised after the token request, before the base class
        // tears down.
        CameraNativeHelper.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With a valid flag, the existing MainActivity is finished and a fresh one is started, so
        // back lands on a new main screen; otherwise default back handling applies.
        if (StringUtils.isValid(flag)) {
            MainActivity.instance.finish();
            jumpToActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
