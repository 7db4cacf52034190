/*
 * Base class that sets the lifecycle order subclasses plug into. onCreate stores the host activity
 * as context and calls initParams. onCreateView inflates getLayoutId, binds ButterKnife fields and
 * calls setupViews. onActivityCreated calls loadData and then setListeners. As a result,
 * setupViews can use bound views and context, and listeners are attached only after loadData
 * returns. It also offers navigation helpers that depend on the stored uuid or the rider status,
 * and it builds an encrypted request parameter map.
 */
package com.misarex.younixiaoyuan.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.activity.RiderAuthenticationActivity;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate runs, so helpers that use it must not be called before
        // then.
        context = getActivity();
        initParams();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        setListeners();
    }

    /**
     * 一些在onCreate时需要加载的参数
     */
    public void initParams(){
    }

    protected abstract int getLayoutId();

    public void setupViews(View view){
    }

    public void loadData(){
    }

    public void setListeners(){
    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(getActivity(), context.getResources().getColor(android.R.color.white), 0);
        StatusBarUtil.setLightMode(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startIntent(Intent intent){
        startActivity(intent);
    }

    /**
     * 跳转到某个activity，若未登录则跳转到登录页
     */
    public void startActivityIfLoggedIn(Class cls){
        // When StringUtils.isNotEmpty rejects the stored uuid, LoginActivity opens instead of cls.
        if (!StringUtils.isNotEmpty(UserPrefs.getUuid())) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            startActivity(new Intent(context, cls));
        }
    }

    /**
     * 必须登录
     */
    public void requireLogin(){
        if (!StringUtils.isNotEmpty(UserPrefs.getUuid())) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
    }

    /**
     * 必须骑手认证
     */
    public void requireRiderAuth(){
        // Only an id status of 0 opens RiderAuthenticationActivity; any other value leaves the
        // screen as it is.
        if (UserPrefs.getUser().getIdStatus() == 0){
            startActivity(new Intent(context, RiderAuthenticationActivity.class));
            return;
        }
    }

    public void startActivityClearTop(Class cls){
        Intent intent = new Intent(context, cls);
        // With CLEAR_TOP, an existing instance of cls in the task is brought forward and the
        // activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public Map<String, String> getEncryptedParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        // The source and uuid pairs are turned into JSON by Gson, encrypted by AesCrypto and sent
        // as data next to encipher set to 1. If encryption throws, the returned map holds encipher
        // only.
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Map<String, String> map = new HashMap<>();
        map.put("encipher", "1");
        try {
            map.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
