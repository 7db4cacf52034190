/*
 * Screen that compares a face photo with the front ID-card image and, on a match, submits
 * real-name verification. init reads the photo path and identity fields from the intent, and
 * initView fixes the two card image paths. initData runs the comparison on a worker thread that
 * hands its JSON result to auditHandler on the main thread. A passing score triggers an encrypted
 * multipart upload, whose outcome either goes back to the caller through an EventBus MessageEvent
 * or opens MainActivity.
 */
package com.misarex.younixiaoyuan.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fastgo.sydialoglib.IDialog;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.BaiduFaceBean;
import com.misarex.younixiaoyuan.bean.MessageEvent;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.UserBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.FaceMatchUtil;
import com.misarex.younixiaoyuan.utils.ImageFileUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能： 实名认证，人像对比
 */
public class AwaitingAuditaActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_staut)
    TextView tv_staut;

    /**
     * Path of the face picture from the "baiduPic" extra; it is the first argument to
     * compareFaces.
     */
    private String facePicPath;
    /**
     * The card paths point at files named "zhengmian.jpg" and "fanmian.jpg" from
     * ImageFileUtils.getFile. The front one is compared with the face, and both are uploaded.
     */
    private String frontImagePath;
    private String backImagePath;
    private String realName;
    private String idNumber;
    private String idValidTime;
    /**
     * Decides where results go. When StringUtils.isValid accepts it, the outcome is posted as a
     * MessageEvent and the screen closes; otherwise success opens MainActivity. The "" initializer
     * is replaced in init by the intent extra, which is null when absent.
     */
    private String type = "";

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_awaiting_audit;
    }

    @Override
    public void init() {
        facePicPath = getIntent().getStringExtra("baiduPic");
        realName = getIntent().getStringExtra("name");
        idNumber = getIntent().getStringExtra("idNumber");
        idValidTime = getIntent().getStringExtra("idTime");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        frontImagePath = ImageFileUtils.getFile(context, "zhengmian.jpg").getAbsolutePath();
        backImagePath = ImageFileUtils.getFile(context, "fanmian.jpg").getAbsolutePath();
        toolbar_title.setText("人像对比");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initData() {
        showLoadingDialog();
        // compareFaces runs on a new thread so the main thread is not blocked while it works. Its
        // result string travels in msg.obj to auditHandler, which does all view and network
        // follow-up.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                String reslut = FaceMatchUtil.compareFaces(facePicPath, frontImagePath);
                msg.obj = reslut;
                auditHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void initOnclick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back always goes to MainActivity and closes this screen, whether or not the
                // comparison has finished.
                jumpToActivity(MainActivity.class);
                finish();
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler auditHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogUtil.dismissLoading(context);
            // A null result yields a null bean, and a bean without a result object also fails the
            // check below. Both cases show the failure dialog.
            BaiduFaceBean baiduFaceBean = msg.obj == null ? null : new Gson().fromJson(msg.obj.toString(), BaiduFaceBean.class);
            // The match passes only at a score of 80 or more: 80 goes on to upload, while 79 shows
            // the failure dialog.
            if (baiduFaceBean != null && baiduFaceBean.getResult() != null && baiduFaceBean.getResult().getScore() >= 80) {
//                人像比对通过
                List<MultipartBody.Part> parts = new ArrayList<>();
                File f1 = new File(backImagePath);
                File f2 = new File(frontImagePath);
                // Back and front card images go as two multipart file parts named idNoImgBack and
                // idNoImgFront, each using the file's own name.
                RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), f1);
                MultipartBody.Part part1 = MultipartBody.Part.createFormData("idNoImgBack", f1.getName(), requestBody1);
                RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), f2);
                MultipartBody.Part part2 = MultipartBody.Part.createFormData("idNoImgFront", f2.getName(), requestBody2);
                parts.add(part1);
                parts.add(part2);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("uuid", UserPrefs.getUuid());
                map.put("idNo", idNumber);
                map.put("realName", realName);
                map.put("idNoTime", idValidTime);
                String data = new Gson().toJson(map);
                Map<String, String> mMap = new HashMap<>();
                // Text fields are sent as AES-encrypted JSON in "data", with "encipher" and
                // "formData" both set to "1" beside it.
                mMap.put("encipher", "1");
                mMap.put("formData", "1");
                try {
                    mMap.put("data", AesCrypto.encrypt(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getAppIdNoAuth(parts, mMap);
            } else {
//                认证失败
                showDefaultDialog("认证失败，请重新认证");
            }
        }
    };

    /*
     * 显示loading
     * */
    public void showLoadingDialog() {
        // Shows the loading dialog and schedules a delayed dismissal after 300 * 100000
        // milliseconds. The usual dismissal happens in auditHandler when the comparison result
        // arrives.
        DialogUtil.showLoading(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 300 * 100000);
    }

//    弹出提示认证回调

    public void showDefaultDialog(String content) {
        DialogUtil.showSimpleDialog(AwaitingAuditaActivity.this, "认证提示！", content, "", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                dialog.dismiss();
            }
        });
    }

//    实名认证接口

    public void getAppIdNoAuth(List<MultipartBody.Part> parts, Map<String, String> mMap) {
        // Uses the same io-then-main threading as the other requests. On success, idStatus 1 is
        // written to the saved user before the screen leaves, so later reads of UserPrefs see
        // idStatus 1.
        ApiClient.getInstance().getService()
                .appIdNoAuth(parts, mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        showDefaultDialog("恭喜你，认证成功！");
                        UserBean userBean = UserPrefs.getUser();
                        userBean.setIdStatus(1);
                        UserPrefs.saveUser(userBean);
                        tv_staut.setText("对比成功");
                        if (StringUtils.isValid(type)) {
                            EventBus.getDefault().post(new MessageEvent("true"));
                            finish();
                        } else {
                            jumpToActivity(MainActivity.class);
                            finish();
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {
                        // Failure and error behave alike. With a type, the caller gets
                        // MessageEvent "false" and the screen closes; without one, nothing happens
                        // and the user stays here.
                        if (StringUtils.isValid(type)) {
                            EventBus.getDefault().post(new MessageEvent("false"));
                            finish();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean showMsg) throws Exception {
                        if (StringUtils.isValid(type)) {
                            EventBus.getDefault().post(new MessageEvent("false"));
                            finish();
                        }
                    }
                });
    }

}
