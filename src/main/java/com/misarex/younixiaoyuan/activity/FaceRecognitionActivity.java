/*
 * Collects a face photo for identity authentication and forwards it with the ID-card details this
 * screen was started with. init reads the card extras. The button asks for the camera permission
 * through AndPermission and opens the camera only when it is granted. onActivityResult turns the
 * returned bitmap into a saved file and a Base64 string, then starts the next screen with it and
 * the unchanged extras. This screen finishes so it is not left on the back stack.
 */
package com.misarex.younixiaoyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.utils.Base64Util;
import com.misarex.younixiaoyuan.utils.ImageFileUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

/**
 * 人脸识别: the user takes a photo of their face with the device camera (the system camera
 * screen); the photo, as Base64, goes with the ID-card details from IdCardInfoConfirmActivity to
 * AwaitingAuditaActivity, which compares it with the card's front photo through FaceMatchUtil and
 * submits the authentication. Without a camera app the screen says so and stays.
 */
public class FaceRecognitionActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult, so results of any other request are ignored.
     */
    private static final int REQUEST_CODE_FACE = 301;

    ImageView back;
    TextView toolbar_title;
    ImageView iv_face;
    Button btn_take_face;

    /**
     * Path of the ID card's front photo, received from the caller and only passed on, never read
     * here.
     */
    private String zhengFilePath;
    private String userName, idNumber, idTime;
    /**
     * Overwritten in init by the "type" extra, so it is null rather than empty when the caller
     * sent none; onActivityResult forwards it only when it is non-empty.
     */
    private String cardType = "";

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_recognition;
    }

    @Override
    public void init() {
        zhengFilePath = getIntent().getStringExtra("filePathZheng");
        userName = getIntent().getStringExtra("name");
        idNumber = getIntent().getStringExtra("idNumber");
        idTime = getIntent().getStringExtra("idTime");
        cardType = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        iv_face = (ImageView) findViewById(R.id.iv_face);
        btn_take_face = (Button) findViewById(R.id.btn_take_face);
        toolbar_title.setText("人脸识别");
    }

    @Override
    public void initOnclick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_take_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only after the runtime permission is granted; a denial just
                // shows a toast and leaves the screen as it is.
                AndPermission.with(context).permission("android.permission.CAMERA").onGranted(
                        new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                takeFacePhoto();
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showToast(context, "没有相机权限");
                            }
                        }).start();
            }
        });
    }

    /**
     * Opens the system camera on the front lens; the small photo it returns comes back in
     * onActivityResult.
     */
    private void takeFacePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE.
        // Starting the intent then would throw ActivityNotFoundException, so the toast is shown
        // instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToast(context, "无法打开相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_FACE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_FACE) {
            return;
        }
        Bitmap bm = null;
        // A cancelled capture, a null intent or missing extras all leave bm null, which ends with
        // the retake toast.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            bm = (Bitmap) data.getExtras().get("data");
        }
        if (bm == null) {
            ToastUtils.showToast(context, "未拍到人脸照片，请重新拍摄");
            return;
        }
        iv_face.setImageBitmap(bm);
        // The bitmap is written to face.jpg and read back as bytes, so the Base64 string encodes
        // the saved JPEG file, not the in-memory bitmap. A read failure shows a toast and stays on
        // this screen.
        ImageFileUtils.saveBitmap(context, bm, "face.jpg");
        File faceFile = ImageFileUtils.getFile(context, "face.jpg");
        String faceBase64;
        try {
            faceBase64 = Base64Util.encode(ImageFileUtils.readFileBytes(faceFile.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "人脸照片保存失败，请重新拍摄");
            return;
        }
        // The extras keep the names this screen received, and the face photo is added under
        // "baiduPic".
        Intent intent = new Intent(context, AwaitingAuditaActivity.class);
        intent.putExtra("baiduPic", faceBase64);
        intent.putExtra("filePathZheng", zhengFilePath);
        intent.putExtra("name", userName);
        intent.putExtra("idNumber", idNumber);
        intent.putExtra("idTime", idTime);
        if (StringUtils.isNotEmpty(cardType)) {
            intent.putExtra("type", cardType);
        }
        startActivity(intent);
        // Finishing here means that Back from the audit screen skips the camera step.
        finish();
    }
}
