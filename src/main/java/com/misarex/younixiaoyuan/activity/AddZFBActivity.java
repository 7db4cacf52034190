/*
 * Screen for withdrawing balance to an Alipay account. On start it shows the balance passed in the
 * intent, then asks the server for app config, which can disable the submit button and fills the
 * tip and minimum-amount labels. Tapping the button runs validate, builds an encrypted request
 * from the three input fields and submits it. A success response closes the screen.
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
import com.misarex.younixiaoyuan.bean.ConfigBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能： 支付宝提现
 */
public class AddZFBActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.et_zfb_number)
    EditText et_zfb_number;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    @Bind(R.id.tv_withdrawMinMoney)
    TextView tv_withdrawMinMoney;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.tv)
    TextView tv;

    /**
     * Set from the config response's withdrawMinMoney; it stays 0 until that response arrives.
     */
    private int minWithdrawMoney;
    /**
     * Balance text from the intent extra "balance", shown as is in tv_balance.
     */
    private String balance;

    @Override
    public void init() {
        balance = getIntent().getStringExtra("balance");
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_zfb;
    }

    @Override
    public void initView() {
        toolbar_title.setText("支付宝提现");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        tv_balance.setText(balance);
    }

    @Override
    public void initData() {
        appConfig();
    }

    @Override
    public void initOnclick() {
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppWithDraw();
            }
        });
    }

    /**
     * 功能 ：获取应用配置
     */
    public void appConfig() {
        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // which handleSuccess needs because it changes views.
        ApiClient.getInstance().getService()
                .appConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ConfigBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ConfigBean> result) throws Exception {
                        //设置提现状态
                        if (!result.getData().getConfigMap().getWithdrawStatus().equals("1")) {
                            btn_goLogin.setEnabled(false);
                            btn_goLogin.setBackgroundColor(UiUtils.getColor2(R.color.color_status_3));
                            btn_goLogin.setText(result.getData().getConfigMap().getWithdrawMsg());
                        }
                        tv.setText(result.getData().getConfigMap().getTipsMsg());
                        // parseInt accepts only an integer string: "100" gives 100, while "100.5"
                        // throws, and the minimum label on the next line is then not updated.
                        minWithdrawMoney = Integer.parseInt(result.getData().getConfigMap().getWithdrawMinMoney());
                        tv_withdrawMinMoney.setText("最低提现：" + result.getData().getConfigMap().getWithdrawMinMoney());
                    }

                    @Override
                    protected void handleFailure(ResultBean<ConfigBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean showMsg) throws Exception {
                    }
                });
    }

    /**
     * 功能 ：校验输入
     */
    public boolean validate() {
        // Fields are checked in screen order. The first one StringUtils.isValid rejects shows its
        // own toast and returns false, so one tap shows at most one message.
        if (!StringUtils.isValid(et_zfb_number.getText().toString())) {
            ToastUtils.showToast(context, "请输入支付宝账号");
            return false;
        }
        if (!StringUtils.isValid(et_name.getText().toString())) {
            ToastUtils.showToast(context, "请输入姓名");
            return false;
        }
        if (!StringUtils.isValid(et_money.getText().toString())) {
            ToastUtils.showToast(context, "请输提现金额");
            return false;
        }
        return true;
    }

    /**
     * 功能 ：提现
     */
    public void getAppWithDraw() {
        if (validate()) {
            // The request fields are first collected in a map and serialized by Gson to one JSON
            // object, for example uuid, money "50", type "ALIPAY", accounts and realName. HashMap
            // gives no fixed key order in that JSON.
            Map<String, Object> map = new HashMap<>();
            map.put("uuid", UserPrefs.getUuid());
            map.put("money", et_money.getText().toString());
            //提现类型：支付宝
            map.put("type", "ALIPAY");
            //提现账号
            map.put("accounts", et_zfb_number.getText().toString());
            map.put("realName", et_name.getText().toString());
            String data = new Gson().toJson(map);
            Map<String, String> mMap = new HashMap<>();
            // The outer map is what is sent: "encipher" set to "1" alongside "data", which holds
            // the AES-encrypted JSON from AesCrypto.encrypt.
            mMap.put("encipher", "1");
            try {
                mMap.put("data", AesCrypto.encrypt(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            appWithdraw(mMap);
        }
    }

    /**
     * 功能 ：提现 appWithdraw
     */
    public void appWithdraw(Map<String, String> mMap) {
        // Uses the same threading as appConfig. On success the user is told to check progress in
        // the bill list, and finish closes the screen, returning to whatever opened it.
        ApiClient.getInstance().getService()
                .appWithdraw(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        ToastUtils.showToast(context, "提现进度请到我的账单中查看");
                        finish();
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean showMsg) throws Exception {
                    }
                });
    }
}
