/*
 * Password login screen: it checks the phone and password fields, encrypts them together with
 * device data into one request, and on success stores the returned uuid, binds any saved device id
 * to it and opens MainActivity. Clicks drive everything: the login button runs validate,
 * showLoadingDialog and appLoginByMobile in that order, and the success path of appLoginByMobile
 * calls appDeviceId. The loading dialog closes on whichever comes first, the server reply or a
 * ten-second timer. The back arrow and the back key both end the app instead of returning to an
 * earlier screen.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.RegisterSuccessBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DeviceInfo;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_goCodeLogin)
    TextView tv_goCodeLogin;
    //立即注册
    @Bind(R.id.tv_goRegister)
    TextView tv_goRegister;
    //登录
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    //手机号码
    @Bind(R.id.et_phone_number)
    EditText et_phone_number;
    //密码
    @Bind(R.id.et_pass_word)
    EditText et_pass_word;
    @Bind(R.id.back)
    ImageView back;

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_login);
    }

    @Override
    public void initView() {
        toolbar_title.setText("账号登录");
    }

    @Override
    public void initOnclick() {
        // Finishes the MainActivity held in its static instance and then ends the whole process,
        // so no earlier screen is shown; instance must already be set when this is tapped.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance.finish();
                System.exit(0);
            }
        });
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate shows its own toast on bad input, so a failed check simply ends the
                // click here.
                if (LoginActivity.this.validate()) {
                    showLoadingDialog();
                    // The inner map becomes a JSON object such as
                    // {"mobile":"<phone>","loginPwd":"<password>","deviceNo":...,"deviceType":"ANDROID"};
                    // the key order follows HashMap and is not fixed.
                    Map<String, String> parmas = new HashMap<String, String>();
                    parmas.put("mobile", et_phone_number.getText().toString());
                    parmas.put("loginPwd", et_pass_word.getText().toString());
                    parmas.put("deviceNo", DeviceInfo.getBuildInfoCode());
                    parmas.put("deviceType", "ANDROID");
                    Gson converter = new Gson();
                    String param = converter.toJson(parmas);

                    // Only the encrypted JSON travels, under data, with encipher set to "1" beside
                    // it; if encrypt throws, the trace is printed and the map goes out holding
                    // only encipher.
                    Map<String, String> parmas1 = new HashMap<String, String>();
                    parmas1.put("encipher", "1");
                    try {
                        parmas1.put("data", AesCrypto.encrypt(param));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    appLoginByMobile(parmas1);
                }
            }
        });
        // Opens the code-login screen on top of this one; that screen's password-login link
        // finishes itself to come back here.
        tv_goCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this.context, LoginForCodeActivity.class);
                jumpToActivity(intent);
            }
        });
        tv_goRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this.context, RegisterActivity.class);
                jumpToActivity(intent);
            }
        });
    }

    /**
     * 显示加载动画
     */
    public void showLoadingDialog() {
        // The dialog appears at once. A Handler made on the main thread, where click handlers run,
        // closes it after 10000 ms, so it never stays up past ten seconds even if no reply
        // arrives; the reply handlers also close it earlier.
        DialogUtil.showLoading(LoginActivity.this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(LoginActivity.this.context);
            }
        }, 10000L);
    }


    /**
     * 账号登录接口
     */
    public void appLoginByMobile(Map<String, String> params) {
        // The request runs on the io scheduler and its callbacks come back on the main thread,
        // which they need because they close the dialog and start activities.
        ApiClient.getInstance().getService()
                .loginByPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<RegisterSuccessBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<RegisterSuccessBean> result) throws Exception {
                        // The uuid is saved first because appDeviceId reads it back from UserPrefs
                        // to build its payload.
                        UserPrefs.saveUuid(result.getData().getUuid());
                        // The device id is bound only when one was stored earlier; otherwise login
                        // goes ahead without it.
                        if (StringUtils.isValid(UserPrefs.getDeviceId())) {
                            appDeviceId(UserPrefs.getDeviceId());
                        }
                        // The old MainActivity is finished before a new one is opened, so only one
                        // copy remains.
                        MainActivity.instance.finish();
                        jumpToActivityfinish(MainActivity.class);
                        DialogUtil.dismissLoading(LoginActivity.this.context);
                    }

                    @Override
                    protected void handleError(Throwable e, boolean msg) throws Exception {
                        // Error and failure only close the dialog; nothing else is shown here.
                        DialogUtil.dismissLoading(LoginActivity.this.context);
                    }

                    @Override
                    protected void handleFailure(ResultBean<RegisterSuccessBean> result) throws Exception {
                        DialogUtil.dismissLoading(LoginActivity.this.context);
                    }
                });

    }

    /**
     * 设备id绑定
     */
    public void appDeviceId(String deviceId) {
        // Builds {"source":"ANDROID","deviceId":...,"uuid":...} and wraps it like the login
        // request. Every outcome of the call is ignored, so the move to MainActivity never waits
        // on the bind.
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("source", "ANDROID");
        parmas.put("deviceId", deviceId);
        parmas.put("uuid", UserPrefs.getUuid());
        Gson converter = new Gson();
        String param = converter.toJson(parmas);
        Map<String, String> parmas1 = new HashMap<String, String>();
        parmas1.put("encipher", "1");
        try {
            parmas1.put("data", AesCrypto.encrypt(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService()
                .bindDeviceId(parmas1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> resultObject) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }

    /**
     * Checks the phone before the password and stops at the first problem, so only one toast
     * appears; it returns true only when both fields pass.
     */
    public boolean validate() {
        if (!StringUtils.matchesWholeText(et_phone_number.getText().toString())) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        } else if (!StringUtils.isValid(et_pass_word.getText().toString())) {
            ToastUtils.showToast(context, "请输入登录密码");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed the same way as the back arrow: MainActivity is finished and
        // the process exits. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.instance.finish();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
