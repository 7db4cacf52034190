/*
 * Runs a phone-number sign-up screen: the user requests an SMS code, fills in a nickname, the code
 * and a twice-entered password, accepts the agreement, and submits. Both requests take the same
 * path. A click handler checks the input, puts the fields into a map, serializes it to JSON with
 * Gson, encrypts it with AesCrypto, and sends it as "data" next to "encipher"="1" through
 * ApiClient, with the network work on an IO thread and the results on the main thread. A
 * successful code request fills in the code when the server returns one and starts a 60-second
 * countdown that blocks resending through canSendCode. A successful registration opens
 * RegisterLoactionActivity.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.CheckCode;
import com.misarex.younixiaoyuan.bean.RegisterByMobileBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.ListenableCountDownTimer;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.btn_goNext)
    Button btn_goNext;
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    @Bind(R.id.et_phone_number)
    EditText et_phone_number;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_set_passWord)
    EditText et_set_passWord;
    @Bind(R.id.et_set_passWord_again)
    EditText et_set_passWord_again;
    @Bind(R.id.agree_provision_chk)
    CheckBox agree_provision_chk;
    @Bind(R.id.tv_registration_agreement)
    TextView tv_registration_agreement;

    /**
     * Changed only by the checkbox listener. validate rejects the form while this is false, and
     * its value is sent as the "agreement" field as the text "true" or "false".
     */
    private boolean agreeChecked=false;
    /**
     * Gates the send-code handler. It turns false on the countdown's first tick and true again in
     * onFinish2.
     */
    private boolean canSendCode=true;

    /**
     * Replaced by a new instance every time a code request succeeds.
     */
    private ListenableCountDownTimer countDownTimer;

    @Override
    public void initView() {
        toolbar_title.setText("账号注册");
    }

    @Override
    public void initOnclick() {
        // Opens the service agreement in WebViewActivity, passing the page address and the screen
        // title as the extras "url" and "title".
        tv_registration_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,WebViewActivity.class);
                intent.putExtra("url","https://www.app-host.example/dist/#/protocol/regProtocol");
                intent.putExtra("title","服务协议");
                startActivity(intent);
            }
        });

        btn_goNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validate passes. validate shows a toast for the first
                // check that fails.
                if(validate()){
                    // The keys are the field names of the registration request. reLoginPwd repeats
                    // loginPwd, which validate has already required to be equal.
                    Map<String,String> map = new HashMap< String,String>();
                    map.put("username",et_name.getText().toString());
                    map.put("mobile",et_phone_number.getText().toString());
                    map.put("loginPwd",et_set_passWord.getText().toString());
                    map.put("reLoginPwd",et_set_passWord_again.getText().toString());
                    map.put("yzcode",et_code.getText().toString());
                    map.put("agreement",String.valueOf(agreeChecked));

                    // the form is serialized and sent encrypted under "data"
                    Gson serializer=new Gson();
                    String paramData=serializer.toJson(map);
                    // The outer map carries only the flag and the ciphertext, so the form fields
                    // are never sent as separate parameters.
                    Map<String,String> params=new HashMap< String,String>();
                    params.put("encipher","1");
                    try {
                        params.put("data", AesCrypto.encrypt(paramData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    registerAccount(params);
                }
            }
        });

        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the cooldown flag and the phone check must pass. Only the phone is checked
                // because it is the only field sent.
                if(canSendCode && initBeforeView()){
                    Map<String,String> map = new HashMap< String,String>();
                    map.put("mobile",et_phone_number.getText().toString());
                    // operateType tags the purpose of the code request. The payload is otherwise
                    // built and encrypted exactly like the registration payload.
                    map.put("operateType","REGISTER");
                    Gson serializer=new Gson();
                    String paramData=serializer.toJson(map);
                    Map<String,String> params=new HashMap< String,String>();
                    params.put("encipher","1");

                    try {
                        params.put("data",AesCrypto.encrypt(paramData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPhoneCode(params);
                }
            }
        });

        agree_provision_chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    agreeChecked=true;
                }else {
                    agreeChecked=false;
                }
            }
        });
    }

    /**
     * Checks only the phone field: first that it is present, using StringUtils.isValid, then its
     * format, using matchesWholeText. It shows a centered toast and returns false at the first
     * failure.
     */
    private boolean initBeforeView(){
        if(!StringUtils.isValid(et_phone_number.getText().toString())){
            ToastUtils.showShortCenter(context,"请输入手机号");
            return false;
        } else if (!StringUtils.matchesWholeText(et_phone_number.getText().toString())){
            ToastUtils.showShortCenter(context,"请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, so the user sees one
     * message at a time. The order is: nickname, phone format, code, password present and at least
     * 6 characters, confirmation at least 6 characters and present, the two passwords equal,
     * agreement checked. For example, "abc123" and "abc124" both pass the length checks and then
     * fail at the equality check.
     */
    public boolean validate() {
        if(!StringUtils.isValid(et_name.getText().toString())){
            ToastUtils.showToast(this,"请输入昵称");
            return false;
        }

        if(!StringUtils.matchesWholeText(et_phone_number.getText().toString())){
            ToastUtils.showToast(this,"请输入正确的手机号");
            return false;
        }

        if(!StringUtils.isValid(et_code.getText().toString())){
            ToastUtils.showToast(this,"请输入验证码");
            return false;
        }

        if(!StringUtils.isValid(et_set_passWord.getText().toString())){
            ToastUtils.showToast(this,"请设置登录密码");
            return false;
        }
        // length() counts Java chars, so "12345" (5) is rejected and "123456" (6) passes.
        if(et_set_passWord.getText().toString().length()<6){
            ToastUtils.showToast(this,"密码不能低于6位");
            return false;
        }

        if(et_set_passWord_again.getText().toString().length()<6){
            ToastUtils.showToast(this,"密码不能低于6位");
            return false;
        }

        if(!StringUtils.isValid(et_set_passWord_again.getText().toString())){
            ToastUtils.showToast(this,"请再次输入登录密码");
            return false;
        }

        // Compared with equals, so a difference in case or a trailing space counts as a mismatch.
        if(!et_set_passWord.getText().toString().equals(et_set_passWord_again.getText().toString())){
            ToastUtils.showToast(this,"两次输入的密码不一致");
            return false;
        }

        if(!agreeChecked){
            ToastUtils.showToast(this,"请同意保护隐私服务协议");
            return false;
        }
        return true;
    }

    /**
     * subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) lets the
     * callbacks touch views directly.
     */
    public void getPhoneCode(Map<String, String> map) {

        ApiClient.getInstance()
                .getService()
                .getCheckCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<CheckCode>() {

                    @Override
                    protected void handleSuccess(ResultBean<CheckCode> result) throws Exception {
                        // When the server returns the code it is filled in for the user; otherwise
                        // the user types it in.
                        if(result.getData().getSmsCode()!=null){
                            et_code.setText(result.getData().getSmsCode());
                        }
                        ToastUtils.showShortCenter(RegisterActivity.this,"验证码发送成功");

                        // The countdown starts only after a successful response, so a request that
                        // does not succeed leaves canSendCode true and the label unchanged.
                        startCountDown();
                    }

                    @Override
                    protected void handleFailure(ResultBean<CheckCode> resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * Sends the encrypted registration map built by the btn_goNext handler and, on success, moves
     * on to RegisterLoactionActivity.
     */
    private void registerAccount(Map<String,String> map){
        ApiClient.getInstance()
                .getService()
                .registerByMobile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<RegisterByMobileBean>() {
                    @Override
                    protected void handleSuccess(ResultBean< RegisterByMobileBean > resultBean) throws Exception {
                        Intent intent = new Intent(RegisterActivity.this, RegisterLoactionActivity.class);
                        // The returned content is forwarded as "register_data" only when
                        // StringUtils.isValid accepts it. Otherwise the next activity starts
                        // without that extra.
                        if(StringUtils.isValid(resultBean.getData().getContent())){
                            intent.putExtra("register_data",resultBean.getData().getContent());
                        }
                        startActivity(intent);
                    }

                    @Override
                    protected void handleFailure(ResultBean< RegisterByMobileBean > resultBean) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }


    private void startCountDown() {
        // The timer runs 60 × 1000 ms in total with a 1000 ms interval, so there is roughly one
        // tick per second for a minute.
        countDownTimer = new ListenableCountDownTimer(60*1000,1000);
        countDownTimer.setListener(new ListenableCountDownTimer.TimerCallback() {
            @Override
            public void onTick2(long millisUnitFinished) {
                // Cleared on every tick rather than before start(), so the flag stays false for
                // the whole countdown.
                canSendCode = false;
                long seconds = DateUtil.toSeconds(millisUnitFinished);
                // Shows the remaining time as the value DateUtil.toSeconds returns, followed by
                // "s".
                tv_send_code.setText(seconds + "s");
                tv_send_code.setTextColor(getResources().getColor(R.color.color_status_my));
            }

            @Override
            public void onFinish2() {
                // Re-enables sending and restores the original label and color once the minute has
                // passed.
                canSendCode = true;
                tv_send_code.setText("发送验证码");
                tv_send_code.setTextColor(getResources().getColor(R.color.color_send_code));
            }
        });
        countDownTimer.start();
    }

}
