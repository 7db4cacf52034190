/*
 * Provides the screen for changing the login password. initView sets the title and top-bar color
 * and masks the old-password field, and an eye checkbox toggles that masking. When the button is
 * tapped, the three password fields are validated, put with the stored uuid into a map, serialized
 * to JSON and AES-encrypted into a data parameter. That parameter is posted through updateLoginPwd
 * on an IO thread, and a successful reply shows a toast on the main thread and closes the screen.
 * Every step relies on the view fields being bound before initView and initOnclick run.
 */
package com.misarex.younixiaoyuan.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangeLoginPassWordActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.et_old_password)
    EditText et_old_password;
    @Bind(R.id.eye)
    CheckBox eye;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    @Bind(R.id.et_new_password)
    EditText et_new_password;
    @Bind(R.id.et_new_password_again)
    EditText et_new_password_again;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password_login;
    }

    @Override
    public void initView() {
        toolbar_title.setText("修改登录密码");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        // Starts the old-password field masked, which matches the unchecked branch of the eye
        // listener. Only this field is toggled; the two new-password fields keep whatever input
        // handling the layout gives them.
        et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initOnclick() {

        eye.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {//选择状态 显示明文--设置为可见的密码
                    eye.setButtonDrawable(R.mipmap.open_eye);
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod in the else branch replaces them with dots. The
                    // icon is swapped together with the method so the two always agree.
                    et_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//默认状态显示密码--设置文本 隐藏密码
                    eye.setButtonDrawable(R.mipmap.close_eye);
                    et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is built unless validate passes; validate has already told the user
                // what is wrong through a toast.
                if (validate()) {
                    Map<String, String> params = new HashMap<>();
                    // The keys uuid, oldPwd, loginPwd and reLoginPwd are the names placed in the
                    // JSON the endpoint receives. The repeated value is sent even though validate
                    // has already checked that it equals the new one.
                    params.put("uuid", UserPrefs.getUuid());
                    params.put("oldPwd", et_old_password.getText().toString());
                    params.put("loginPwd", et_new_password.getText().toString());
                    params.put("reLoginPwd", et_new_password_again.getText().toString());
                    // Gson turns the map into a flat JSON object of the four strings. Key order
                    // follows the HashMap's iteration order, not the order of the put calls.
                    String result = new Gson().toJson(params);

                    // 参数序列化后加密提交
                    Map<String, String> publicParams = new HashMap<>();
                    // The outer map carries only the flag encipher=1 and the encrypted JSON under
                    // data, so the plain passwords never appear in it directly.
                    publicParams.put("encipher", "1");
                    // If encrypt throws, the stack trace is printed and publicParams holds only
                    // encipher. That map is still passed on and submitted.
                    try {
                        publicParams.put("data", AesCrypto.encrypt(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    appUpdateLoginPwd(publicParams);
                }

            }
        });


    }


    /**
     * Checks run in a fixed order and stop at the first problem, each showing one toast: the old
     * password, then the new one, then the repeat, then whether the two new ones are equal. For
     * example, a filled old password with new "abc" and repeat "abd" passes the three presence
     * checks and fails on the comparison. What counts as present text is decided by
     * StringUtils.isValid.
     */
    public boolean validate() {
        if (!StringUtils.isValid(et_old_password.getText().toString())) {
            ToastUtils.showToast(context, "请输入原始登录密码");
            return false;
        } else if (!StringUtils.isValid(et_new_password.getText().toString())) {
            ToastUtils.showToast(context, "请输入新的登录密码");
            return false;
        } else if (!StringUtils.isValid(et_new_password_again.getText().toString())) {
            ToastUtils.showToast(context, "请再次输入新的登录密码");
            return false;
        } else if (!et_new_password.getText().toString().equals(et_new_password_again.getText().toString())) {
            ToastUtils.showToast(context, "两次输入的密码不一致");
            return false;
        }
        return true;
    }


    /**
     * The request runs on the IO scheduler and its callbacks arrive on the main thread, so
     * handleSuccess can show a toast and call finish directly. Error and failure responses leave
     * the screen open with the entered values untouched.
     */
    public void appUpdateLoginPwd(Map<String, String> publicParams) {
        ApiClient.getInstance().getService().updateLoginPwd(publicParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                        ToastUtils.showToast(context, "修改成功");
                        finish();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean onServerError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

                    }
                });
    }
}
