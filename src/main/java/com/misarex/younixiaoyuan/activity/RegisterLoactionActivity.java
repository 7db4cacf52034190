/*
 * Collects the remaining registration choices (sex, province, campus and grade) and submits them,
 * or, in campus-switch mode, submits only a new campus. init() reads the previous step's payload
 * and the mode flag from the launching Intent, and initView() hides the sex and grade rows in
 * switch mode. Province and campus come back from child activities; onActivityResult stores them
 * in provinceId and schoolId, which validate() and the request builders read later. Each request
 * serializes a map with Gson, AES-encrypts it under "data" with "encipher" set to "1", and runs on
 * the io scheduler with callbacks delivered on the main thread.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.google.gson.Gson;
import com.fastgo.sydialoglib.SYDialog;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.RegisterSuccessBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DeviceInfo;
import com.misarex.younixiaoyuan.utils.ListPicker;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册选择地址界面
 */
public class RegisterLoactionActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.re_province)
    RelativeLayout re_province;
    @Bind(R.id.re_school_loaction)
    RelativeLayout re_school_loaction;              //选择校区的父控件
    @Bind(R.id.tv_province)
    TextView tv_province;
    @Bind(R.id.btn_over_register)
    Button btn_over_register;
    @Bind(R.id.tv_man)
    TextView tv_man;                                //男
    @Bind(R.id.tv_woman)
    TextView tv_woman;                              //女
    @Bind(R.id.tv_school)
    TextView tv_school;                             //哪个校区
    @Bind(R.id.re_school_grade)
    RelativeLayout re_school_grade;                 //选择年级
    @Bind(R.id.li_sex)
    LinearLayout li_sex;
    @Bind(R.id.tv_grade)
    TextView tv_grade;                              //年级

    /**
     * Payload handed over by the previous registration step; it is forwarded unchanged as
     * "content" in the register request.
     */
    private String registerData;
    /**
     * Stays empty until a province result arrives, which makes validate() refuse to submit.
     */
    private String provinceId = "";
    /**
     * Set only from the campus chooser's result; it is sent both by the register request and by
     * appSwitchSchoo().
     */
    private String schoolId = "";
    /**
     * Starts at "1", so submitting without tapping either sex option sends "1".
     */
    private String sex = "1";                       //1男孩,0女孩
    /**
     * Any value that passes StringUtils.isValid switches the whole screen into campus-switch mode.
     */
    private String flag = "";



    @Override
    public void init() {
        registerData = getIntent().getStringExtra("register_data");
        // Read under the key "falg" exactly as written; the launching code must use the same key
        // for switch mode to take effect.
        flag = getIntent().getStringExtra("falg");
    }

    @Override
    public void initView() {
        // In switch mode only the province and campus rows matter, so the sex and grade rows are
        // hidden and the title and button are relabelled.
        if (StringUtils.isValid(flag)){
            li_sex.setVisibility(View.GONE);
            toolbar_title.setText("选择校区");
            btn_over_register.setText("确定");
            re_school_grade.setVisibility(View.GONE);
        } else {
            toolbar_title.setText("账号注册");
        }
    }

    @Override
    public void initOnclick() {

        // Builds a fresh picker on every tap, starting at index 0. The picked label is written
        // into tv_grade, and that text is what validate() checks and what the request sends as
        // "grade".
        re_school_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 选择年级
                final ListPicker<String> picker = new ListPicker<>(RegisterLoactionActivity.this, new String[]{"大一","大二","大三","大四","研一","研二","研三","其他"});
                picker.setCanLoop(true);
                picker.setTopBackgroundColor(Color.WHITE);
                picker.setTopHeight(50);
                picker.setTitleText("选择年级");
                picker.setTitleTextColor(0xFF666666);
                picker.setTitleTextSize(13);
                picker.setCancelTextColor(0xFF000030);
                picker.setCancelTextSize(15);
                picker.setSubmitTextColor(getResources().getColor(R.color.color_status_my));
                picker.setSubmitText("完成");
                picker.setSubmitTextSize(15);
                picker.setSelectedTextColor(0xFF000030);
                picker.setUnSelectedTextColor(0xFF999999);
                picker.setWheelModeEnable(false);
                cn.addapp.pickers.common.LineConfig font = new cn.addapp.pickers.common.LineConfig();
                font.setColor(Color.WHITE);
                font.setAlpha(1);
                picker.setLineConfig(font);
                picker.setItemWidth(500);
                picker.setBackgroundColor(Color.WHITE);
                // Preselects the first entry, so the wheel always opens on it rather than on the
                // previously chosen grade.
                picker.setSelectedIndex(0);

                picker.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        tv_grade.setText(item);
                    }
                });

                picker.show();
            }
        });

        // Both sex handlers restyle the two views together, so only the chosen one shows the red
        // shape with white text. This handler sets sex to "0".
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_man.setBackground(getResources().getDrawable(R.drawable.white_man_shape));
                tv_man.setTextColor(getResources().getColor(R.color.black));
                tv_woman.setBackground(getResources().getDrawable(R.drawable.red_woman_shape));
                tv_woman.setTextColor(getResources().getColor(R.color.white));
                sex = "0";
            }
        });

        // Counterpart of the handler above: it restores the woman view to white with black text
        // and sets sex to "1".
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_woman.setBackground(getResources().getDrawable(R.drawable.white_woman_shape));
                tv_woman.setTextColor(getResources().getColor(R.color.black));
                tv_man.setBackground(getResources().getDrawable(R.drawable.red_man_shape));
                tv_man.setTextColor(getResources().getColor(R.color.white));
                sex = "1";
            }
        });

        btn_over_register.setOnClickListener(new View.OnClickListener() {        //完成注册
            @Override
            public void onClick(View view) {
                // Switch mode skips validate() and posts only the campus id with the stored uuid.
                if (StringUtils.isValid(flag)){                                  //切换校区
                    appSwitchSchoo();
                } else {
                    if (!validate()) {
                        return;
                    }
                    // The grade is sent as the visible label text, for example "大二", not as a
                    // picker index.
                    Map<String, String> m = new HashMap<>();
                    m.put("content", registerData);
                    m.put("sex", sex);
                    m.put("addressAreaID", provinceId);
                    m.put("schoolID", schoolId);
                    m.put("deviceNo", DeviceInfo.getBuildInfoCode());
                    m.put("deviceType", "ANDROID");
                    m.put("grade", tv_grade.getText().toString());

                    // The server receives only "encipher" and the encrypted JSON under "data"; the
                    // individual fields never travel as separate parameters.
                    String encryptStr = new Gson().toJson(m);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("encipher", "1");
                    try {
                        params.put("data", AesCrypto.encrypt(encryptStr));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    appCertification(params, view);
                }
            }
        });

        re_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterLoactionActivity.this, ChoiceProvinceActivity.class);
                // The result is handled in onActivityResult, which matches on this request code.
                startActivityForResult(intent, ChoiceProvinceActivity.CHOICE_PROVINCE_REQUEST_CODE);
            }
        });

        re_school_loaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterLoactionActivity.this, ChoiceSchoolActivity.class);      //跳转选择校区界面
                // provinceId is still "" if no province has been chosen yet, so the campus list is
                // opened without a province filter value.
                intent.putExtra("provinceId",provinceId);                                     //id传到校区界面
                startActivityForResult(intent, ChoiceSchoolActivity.CHOICE_SCHOOL_REQUEST_CODE);
            }
        });
    }

    // 切换校区
    public void appSwitchSchoo() {

        // Identifies the user by the uuid saved at registration. On success the activity finishes
        // and returns to whoever launched it; the error and failure callbacks leave the screen
        // open unchanged.
        Map<String, String> m = new HashMap<>();
        m.put("uuid", UserPrefs.getUuid());
        m.put("schoolID", schoolId);
        m.put("source", "ANDROID");

        String encryptStr = new Gson().toJson(m);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(encryptStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().switchSchool(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        finish();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }

    //首次注册
    public void appCertification(Map<String, String> params, final View view) {

        // Posts the already-encrypted params built by the submit handler; view is accepted but not
        // used inside this method.
        ApiClient.getInstance().getService().register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<RegisterSuccessBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<RegisterSuccessBean> result) throws Exception {
                        // The uuid must be saved before appDeviceId runs, because that method
                        // reads the uuid back from UserPrefs.
                        UserPrefs.saveUuid(result.getData().getUuid());                                                      // 保存uuid
                        // Binds a device id only if one has already been stored.
                        if (StringUtils.isValid(UserPrefs.getDeviceId())){
                            appDeviceId(UserPrefs.getDeviceId());
                        }

                        // Closes the running MainActivity through its static instance, starts a
                        // new one with FLAG_ACTIVITY_NEW_TASK, and then closes this screen, so the
                        // user lands on a fresh main screen.
                        MainActivity.instance.finish();
                        Intent intent = new Intent(context, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<RegisterSuccessBean> result) throws Exception {

                    }
                });
    }

    //检验所有栏是否选择完毕
    public boolean validate() {
        // Checks province, campus and grade in that order. The first empty one shows its own toast
        // and returns false, so each tap produces at most one prompt.
        if (!StringUtils.isValid(provinceId)) {
            ToastUtils.showToast(context, "请选择省");
            return false;
        }
        if (!StringUtils.isValid(schoolId)) {                           //校区
            ToastUtils.showToast(context, "请选择校区");
            return false;
        }
        if (!StringUtils.isValid(tv_grade.getText().toString())){
            ToastUtils.showToast(context,"请选择年级");
            return false;
        }
        return true;
    }

    //Dialog弹窗
    public void showBaseUseDialog(final View view) {
        // Shows layout_dialog centred at 80% of the screen width and lets it be cancelled by back
        // or by tapping outside. The yes view opens RiderAuthenticationActivity with extra "flag"
        // and dismisses the dialog. The no view restarts MainActivity through jumpToActivity and
        // closes this screen.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_dialog)
                .setAnimStyle(R.style.translate_style)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(com.fastgo.sydialoglib.IDialog mSYDialog) {
                    }
                })
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog mSydialogHolder, View view, int position) {
                        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
                        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
                        tv_yes.setOnClickListener(new View.OnClickListener() {        //去认证
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, RiderAuthenticationActivity.class);
                                intent.putExtra("flag", "flag");                          //跳转骑手认证
                                startActivity(intent);
                                mSydialogHolder.dismiss();
                            }
                        });

                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.instance.finish();
                                jumpToActivity(MainActivity.class);
                                finish();
                            }
                        });
                    }
                })
                .show();
    }

    //上传deviceId
    public void appDeviceId(String deviceId) {
        // Reports the stored device id together with the current uuid. All three callbacks are
        // empty, so the outcome never changes the screen.
        Map<String, String> m = new HashMap<>();
        m.put("source","ANDROID");
        m.put("deviceId", deviceId);
        m.put("uuid", UserPrefs.getUuid());

        String encryptStr = new Gson().toJson(m);
        Map<String, String> params = new HashMap<String, String>();
        params.put("encipher", "1");
            try {
                params.put("data", AesCrypto.encrypt(encryptStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        ApiClient.getInstance().getService().bindDeviceId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the matching request code and the matching result code; any other
        // pair leaves the stored ids and labels unchanged.
        if (requestCode == ChoiceProvinceActivity.CHOICE_PROVINCE_REQUEST_CODE && resultCode == ChoiceProvinceActivity.CHOICE_PROVINCE_RESULT_CODE) {
            String provinces_str = data.getStringExtra("city");
            tv_province.setText(provinces_str);
            // The id arrives as an int and is kept as text. For example, an extra of 12 stores
            // "12", and a missing extra falls back to 1, giving "1".
            provinceId = String.valueOf(data.getIntExtra("provinceId", 1));
        } else if (requestCode == ChoiceSchoolActivity.CHOICE_SCHOOL_REQUEST_CODE && resultCode == ChoiceSchoolActivity.CHOICE_SCHOOL_RESULT_CODE) {
            String provinces_str1 = data.getStringExtra("school");
            // Same conversion as for the province: the int extra becomes text, with 1 when the
            // extra is absent.
            schoolId = String.valueOf(data.getIntExtra("schoolId", 1));
            tv_school.setText(provinces_str1);
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose ids the generated ViewBinder looks up.
        return R.layout.activity_register_loaction;
    }
}
