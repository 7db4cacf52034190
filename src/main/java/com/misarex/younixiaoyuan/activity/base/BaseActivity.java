/*
 * Base screen for the app's activities. onCreate runs a fixed sequence: the init hook,
 * setContentView with the subclass's getLayoutId, ButterKnife binding, status bar styling, then
 * the initView, initData and initOnclick hooks. Some navigation helpers open LoginActivity instead
 * of the target when UserPrefs holds no valid uuid. getMap builds the common request parameters by
 * JSON-encoding source and uuid and encrypting them with AesCrypto. getResources resets the
 * configuration to defaults on every call.
 */
package com.misarex.younixiaoyuan.activity.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.app.MyApp;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {


    protected Context context;

    InputMethodManager inputMethodManager;

    protected AlertDialog alertDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set for each hook below and for
        // initStatusBar, which reads resources through it.
        context = this;
        super.onCreate(savedInstanceState);

        Fresco.initialize(this);
        // Adds this instance to the shared MyApp.activities collection on each creation.
        MyApp.activities.add(this);
        //初始化
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Runs before the layout is inflated and bound, so overrides must not touch views; bound
        // views are usable from initView onward.
        init();

        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initBeforeView();
        // Applied after the content view is set and before initView; subclasses can override
        // initStatusBar to change it or do nothing.
        initStatusBar();
        initView();
        initData();
        initOnclick();
    }

    public void goBack(View view) {
        finish();
    }

    //显示软键盘
    public void showSoftInput(View view) {
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    //隐藏软键盘
    public void hideSoftInput(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //跳转
    public void jumpToActivity(Intent intent) {
        startActivity(intent);
    }

    public void jumpToActivity(Class activity) {
        // Login gate: with no valid uuid the requested class is ignored and LoginActivity opens
        // instead.
        if (!StringUtils.isValid(UserPrefs.getUuid())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, activity));
        }
    }
    /**
     * Same login gate as jumpToActivity, but this screen finishes in both branches, so it leaves
     * the back stack either way.
     */
    public void jumpToActivityfinish(Class activity) {
        if (!StringUtils.isValid(UserPrefs.getUuid())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, activity));
            finish();
        }
    }

    /**
     * No uuid check here, for targets that must open without a login.
     */
    public void jumpToActivityfinishNoLogin(Class activity) {
        startActivity(new Intent(this, activity));
        finish();
    }

    protected void initStatusBar() {
        // 设置状态栏颜色为白色
        StatusBarUtil.setColor(this, context.getResources().getColor(android.R.color.white), 0);
        // Switches the status bar icons to the dark variant so they stay visible on the white
        // colour set above.
        StatusBarUtil.setLightMode(this);

    }

    public void init() {

    }

    private void initBeforeView() {
    }

    public void initView() {

    }

    public void initData() {

    }

    public void initOnclick() {

    }


    /**
     * Layout resource inflated in onCreate; each subclass must return a valid id.
     */
    protected abstract int getLayoutId();

    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and the event is still passed on to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转
     *
     * @param activity 传入class即可
     */
    public void jumpToActivityAndClearTop(Class activity) {
        Intent intent = new Intent(this, activity);
        // If the target is already in the task, the activities above it are finished instead of a
        // new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public Map<String,String> getMap() {
        // Request body: {"source":"ANDROID","uuid":...} is serialized to JSON, AES-encrypted and
        // sent as "data", with "encipher" set to "1".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("source","ANDROID");
        paramMap.put("uuid", UserPrefs.getUuid());
        String md5Params = new Gson().toJson(paramMap);
        Map<String, String> params = new HashMap<>();
        params.put("encipher", "1");
        try {
            params.put("data", AesCrypto.encrypt(md5Params));
        } catch (Exception e) {
            // If encryption throws, the error is only printed, and the returned map then holds
            // "encipher" alone, without "data".
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration reset to defaults (fontScale 1) is pushed into the resources on
        // every call, so text sizes here ignore the system font-size setting.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
