/*
 * Base RxJava observer for responses wrapped in ResultBean. onSubscribe calls onStart, and each
 * item or error first calls onFinish and is then routed to one of three abstract hooks. A success
 * code goes to handleSuccess. Any other code may show the server message and goes to
 * handleFailure, except code 11111, which opens LoginActivity once per instance. Exceptions thrown
 * by the hooks are printed and swallowed.
 */
package com.misarex.younixiaoyuan.callback;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.misarex.younixiaoyuan.activity.LoginActivity;
import com.misarex.younixiaoyuan.app.MyApp;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class ResultCallback<T> implements Observer<ResultBean<T>> {
    /**
     * This flag is kept per instance. After one redirect to login, a later 11111 on the same
     * callback falls through to handleFailure.
     */
    private boolean loginRedirectPending = true;

    @Override
    public void onNext(ResultBean<T> resultBean) {
        handleResult(resultBean);
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    public void handleResult(ResultBean<T> bean) {
        // The code is dereferenced outside any try block, so a null code throws from here rather
        // than being caught.
        String code = bean.getCode();
        // Runs before either branch, so onFinish happens even when the handler that follows
        // throws.
        onFinish();
        //服务器返回成功的情况
        if (code.equals(ResultCode.SUCCESS_CODE)) {
            try {
                handleSuccess(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                //服务器返回失败的情况
                if (bean.getMsg() != null && !(bean.getMsg()).equals("\u7f3a\u5c11\u53c2\u6570") && !(bean.getCode()).equals("13001") && !(bean.getMsg()).equals("\u672a\u8ba4\u8bc1") && StringUtils.isValid(bean.getMsg())) {
                    ToastUtils.showShortCenter(MyApp.getContext(), bean.getMsg());
                }
                //code为11111时只跳转一次登录页
                if (bean.getCode().equals("11111") && loginRedirectPending) {
                    Intent intent1 = new Intent(UiUtils.getAppContext(), LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the app
                    // context rather than from an activity.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UiUtils.getAppContext().startActivity(intent1);
                    loginRedirectPending = false;
                } else {
                    handleFailure(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("hwd", "onError: " + e);
        onFinish();
        try {
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                handleError(e,true);
                // Shown after handleError, so if handleError throws, the catch skips this toast.
                ToastUtils.showShortCenter(UiUtils.getAppContext(),"\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5~");
            } else
                handleError(e,false);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    protected void onStart() {
    }

    protected abstract void handleSuccess(ResultBean<T> bean) throws Exception;

    protected abstract void handleError(Throwable t, boolean networkError) throws Exception;

    protected void onFinish() {
    }

    protected abstract void handleFailure(ResultBean<T> bean) throws Exception;

}
