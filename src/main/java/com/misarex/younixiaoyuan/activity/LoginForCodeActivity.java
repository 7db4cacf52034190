/*
 * Code-login screen: the user asks the server for an SMS code for a phone number, enters it and
 * logs in; on success the uuid is stored, any saved device id is bound to it and MainActivity
 * opens. The send-code link, getPhoneCode and the countdown built in initBeforeView share the
 * canSendCode flag. Sending is allowed only while the flag is true, the countdown's ticks set it
 * false, and its finish sets it true again. Every request wraps its JSON fields the same way:
 * encrypted into data, with encipher set to "1".
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CheckCode;
import com.misarex.younixiaoyuan.bean.RegisterSuccessBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.DeviceInfo;
import com.misarex.younixiaoyuan.utils.ListenableCountDownTimer;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginForCodeActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    //发送验证码
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    //登录
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    //验证码
    @Bind(R.id.et_code)
    EditText et_code;
    //手机号码
    @Bind(R.id.et_phone_number)
    EditText et_phone_number;
    //密码登录
    @Bind(R.id.tv_login_passWord)
    TextView tv_login_passWord;
    //立即注册
    @Bind(R.id.tv_goRegister)
    TextView tv_goRegister;

    /**
     * True while no countdown is running; the send-code click and getPhoneCode read it, and only
     * the timer callbacks write it.
     */
    private boolean canSendCode = true;
    /**
     * Holds the countdown started after a code is sent; a new one is created each time
     * initBeforeView runs.
     */
    private ListenableCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_login_code);
    }

    @Override
    public void initView() {
        toolbar_title.setText("验证码登录");
    }

    @Override
    public void initOnclick() {
        tv_goRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginForCodeActivity.this.context, RegisterActivity.class);
                jumpToActivity(intent);
            }
        });
        // Finishes this screen, which returns to the screen that opened it, such as the password
        // login screen.
        tv_login_passWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginForCodeActivity.this.finish();
            }
        });
        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when no countdown is running and the phone passes the same check
                // validate uses; otherwise the tap is silently ignored.
                if (LoginForCodeActivity.this.canSendCode && StringUtils.matchesWholeText(et_phone_number.getText().toString())) {
                    // operateType is fixed to LOGIN. The JSON is encrypted into data beside
                    // encipher "1"; if encryption throws, the map carries only encipher.
                    Map<String, String> parmas = new HashMap<String, String>();
                    parmas.put("mobile", et_phone_number.getText().toString());
                    parmas.put("operateType", "LOGIN");
                    Gson converter = new Gson();
                    String param = converter.toJson(parmas);

                    Map<String, String> parmas1 = new HashMap<String, String>();
                    parmas1.put("encipher", "1");
                    try {
                        parmas1.put("data", AesCrypto.encrypt(param));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPhoneCode(parmas1);
                }
            }
        });
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginForCodeActivity.this.validate()) {
                    // The login payload carries the phone, the typed code as vcode and the device
                    // fields, in the same wrapped form as the password login.
                    Map<String, String> parmas = new HashMap<String, String>();
                    parmas.put("mobile", et_phone_number.getText().toString());
                    parmas.put("vcode", et_code.getText().toString());
                    parmas.put("deviceNo", DeviceInfo.getBuildInfoCode());
                    parmas.put("deviceType", "ANDROID");
                    Gson converter = new Gson();
                    String param = converter.toJson(parmas);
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
    }

    /**
     * Checks the phone, then the code, stopping at the first failure so only one toast shows; it
     * returns true only when both pass.
     */
    public boolean validate() {
        if (!StringUtils.matchesWholeText(et_phone_number.getText().toString())) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        } else if (!StringUtils.isValid(et_code.getText().toString())) {
            ToastUtils.showToast(context, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码后的倒计时
     */
    private void initBeforeView() {
        // 60 * 1000 = 60000 ms in total with a 1000 ms step, so the label counts down over about
        // one minute in one-second steps.
        countDownTimer = new ListenableCountDownTimer(60 * 1000, 1000);
        countDownTimer.setListener(new ListenableCountDownTimer.TimerCallback() {
            @Override
            public void onTick2(long millisUntilFinished) {
                // The flag is cleared inside the tick callback, so send taps are refused from the
                // first tick until onFinish2.
                LoginForCodeActivity.this.canSendCode = false;
                // The label shows DateUtil.toSeconds of the remaining time followed by "s", in the
                // countdown colour.
                long time = DateUtil.toSeconds(millisUntilFinished);
                tv_send_code.setText(time + "s");
                tv_send_code.setTextColor(getResources().getColor(R.color.color_status_my));
            }

            @Override
            public void onFinish2() {
                // Finishing restores the flag, the label text and the send colour, so the link
                // works again.
                LoginForCodeActivity.this.canSendCode = true;
                tv_send_code.setText("发送验证码");
                tv_send_code.setTextColor(getResources().getColor(R.color.color_send_code));
            }
        });
        countDownTimer.start();
    }


    /**
     * 验证码登录接口
     */
    public void appLoginByMobile(Map<String, String> params) {
        // Runs on the io scheduler with callbacks on the main thread, since success touches views
        // and starts activities.
        ApiClient.getInstance().getService()
                .loginByCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<RegisterSuccessBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<RegisterSuccessBean> result) throws Exception {
                        // The uuid is stored before appDeviceId, which reads it from UserPrefs for
                        // its payload; the device id is bound only if one was saved.
                        UserPrefs.saveUuid(result.getData().getUuid());
                        if (StringUtils.isValid(UserPrefs.getDeviceId())) {
                            appDeviceId(UserPrefs.getDeviceId());
                        }
                        // The existing MainActivity is finished before a new one is opened, so
                        // only one remains.
                        MainActivity.instance.finish();
                        jumpToActivityfinish(MainActivity.class);
                    }

                    // Error and failure leave the screen as it is; this screen uses no loading
                    // dialog.
                    @Override
                    protected void handleError(Throwable e, boolean msg) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<RegisterSuccessBean> result) throws Exception {

                    }

                });
    }


    /**
     * 设备id绑定
     */
    public void appDeviceId(String deviceId) {
        // Same device binding as the password screen: source, deviceId and the stored uuid,
        // wrapped and sent, with every result ignored.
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
     * 发送验证码
     */
    public void getPhoneCode(Map<String, String> params) {
        ApiClient.getInstance().getService()
                .getCheckCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<CheckCode>() {
                    @Override
                    protected void handleSuccess(ResultBean<CheckCode> result) throws Exception {
                        // When the response includes the code itself, it is filled into the field
                        // so the user can log in without typing it.
                        if (result.getData().getSmsCode() != null) {
                            et_code.setText(result.getData().getSmsCode());
                        }
                        ToastUtils.showShortCenter(LoginForCodeActivity.this.context, "验证码发送成功");
                        // The flag check stops a reply from starting another timer while one is
                        // already counting.
                        if (LoginForCodeActivity.this.canSendCode)
                            initBeforeView();

                    }

                    // On error or failure no timer starts, so canSendCode stays true and the user
                    // can ask again at once.
                    @Override
                    protected void handleError(Throwable e, boolean msg) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<CheckCode> result) throws Exception {

                    }

                });
    }

}
