/*
 * Screen for adding a bank card with an SMS check. Tapping the send-code text, while it is enabled
 * and the phone number passes matchesWholeText, encrypts a request and getPhoneCode posts it. When
 * that request succeeds, the returned code is filled in if present and a 60-second countdown
 * starts, blocking resends until it ends. The submit button runs validate and then appAddBankCard,
 * which sends the encrypted card details. On success it returns result 901 and closes.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.AddBankBean;
import com.misarex.younixiaoyuan.bean.CheckCode;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.ListenableCountDownTimer;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AddBankCardActivity extends BaseActivity {
    public static final int REQUEST_BANK = 0x385;

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;

    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_phone_number)
    EditText et_phone_number;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_card)
    EditText et_card;

    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;

    /**
     * Cleared on each countdown tick and set again when the countdown finishes; a send-code tap
     * does nothing while it is false.
     */
    private boolean sendCodeEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initStatusBar() {

        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("添加银行卡");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initOnclick() {
        tv_send_code.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {


                                                // An invalid phone number makes the tap do nothing,
                                                // with no toast; validate uses the same check to
                                                // show a message on submit.
                                                if (sendCodeEnabled && StringUtils.matchesWholeText(et_phone_number.getText().toString())) {
                                                    /** 发送验证码 */
                                                    Map<String, Object> objectMap = new HashMap<>();
                                                    objectMap.put("mobile", et_phone_number.getText().toString());

                                                    // "BANKCARD" marks which flow the code is requested
                                                    // for; the phone number is sent only in this
                                                    // request, not in the card request.
                                                    objectMap.put("operateType", "BANKCARD");
                                                    Gson serializer = new Gson();
                                                    String params = serializer.toJson(objectMap);
                                                    Map<String, String> newParamsMap = new HashMap<>();
                                                    newParamsMap.put("encipher", "1");
                                                    try {
                                                        newParamsMap.put("data", AesCrypto.encrypt(params));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // Only the encrypted map is passed along, and
                                                    // getPhoneCode sends it as it is.
                                                    getPhoneCode(newParamsMap);
                                                }
                                            }
                                        }
        );


        btn_goLogin.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               if (validate()) {
                                                   appAddBankCard();
                                               }
                                           }
                                       }
        );
    }

    /**
     * Order: name, phone format, code, card number. The first failure shows its toast and stops,
     * so one tap gives at most one message.
     */
    public boolean validate() {
        if (!StringUtils.isValid(et_name.getText().toString())) {
            ToastUtils.showToast(context, "请输入姓名");
            return false;
        }


        if (!StringUtils.matchesWholeText(et_phone_number.getText().toString())) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        if (!StringUtils.isValid(et_code.getText().toString())) {
            ToastUtils.showToast(context, "请输入验证码");
            return false;
        }
        if (!StringUtils.isValid(et_card.getText().toString())) {
            ToastUtils.showToast(context, "银行卡号不能为空");
            return false;
        }

        return true;
    }


    private ListenableCountDownTimer countDownTimer;

    private void initBeforeView() {
        // 60,000 ms total with a 1,000 ms tick interval.
        countDownTimer = new ListenableCountDownTimer(60 * 1000, 1000);
        countDownTimer.setListener(new ListenableCountDownTimer.TimerCallback() {
            @Override
            public void onTick2(long mss) {
                sendCodeEnabled = false;

                // The remaining milliseconds go through DateUtil.toSeconds, and that value is
                // shown with an "s" suffix.
                long millis = DateUtil.toSeconds(mss);
                tv_send_code.setText(millis + "s");
                tv_send_code.setTextColor(getResources().getColor(R.color.color_status_my));
            }

            @Override
            public void onFinish2() {
                sendCodeEnabled = true;
                tv_send_code.setText("发送验证码");
                // Restores the label and its color so the text reads as tappable again.
                tv_send_code.setTextColor(getResources().getColor(R.color.color_send_code));

            }
        });
        // This method is only called after a successful code response, so a failed request leaves
        // sending enabled.
        countDownTimer.start();
    }

    public void getPhoneCode(Map<String, String> newParamsMap) {

        ApiClient
                .getInstance().getService()
                .getCheckCode(newParamsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<CheckCode>() {
                    @Override
                    protected void handleSuccess(ResultBean<CheckCode> result) throws Exception {


                        // When the response includes smsCode, the code field is filled in for the
                        // user.
                        if (result.getData().getSmsCode() != null)
                            et_code.setText(result.getData().getSmsCode());

                        ToastUtils.showShortCenter(context, "验证码发送成功");
                        initBeforeView();
                    }

                    // Errors and failures only leave the label as it is, and because the countdown
                    // never starts the user can tap again.
                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {


                    }

                    @Override
                    protected void handleFailure(ResultBean<CheckCode> result) throws Exception {

                    }
                })

        ;

    }


    public void appAddBankCard() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("uuid", UserPrefs.getUuid());
        objectMap.put("cardNo", et_card.getText().toString());
        objectMap.put("realName", et_name.getText().toString());
        // The code typed or filled into et_code goes to the server under the key yzcode.
        objectMap.put("yzcode", et_code.getText().toString());
        // The type is always "1" for cards added from this screen.
        objectMap.put("type", "1");

        Gson serializer = new Gson();
        String params = serializer.toJson(objectMap);
        Map<String, String> newParamsMap = new HashMap<>();
        newParamsMap.put("encipher", "1");
        try {
            newParamsMap.put("data", AesCrypto.encrypt(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient
                .getInstance().getService()
                .addBankCard(newParamsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<AddBankBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<AddBankBean> result) throws Exception {
                        ToastUtils.showShortCenter(context, "添加成功");
                        // Result code 901 tells the calling screen that a card was added before
                        // this one closes.
                        setResult(901);
                        finish();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<AddBankBean> result) throws Exception {

                    }
                })

        ;

    }

}
