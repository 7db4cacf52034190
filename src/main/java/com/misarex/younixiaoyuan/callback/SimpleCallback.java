/*
 * Base RxJava observer for responses of any type. onSubscribe calls onStart, and each item or
 * error first calls onFinish and then handleSuccess or handleError. Unlike ResultCallback, it
 * checks no result code and shows no toast, and errors are only flagged as network or not.
 * Exceptions thrown by the hooks are printed and swallowed.
 */
package com.misarex.younixiaoyuan.callback;

import android.accounts.NetworkErrorException;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class SimpleCallback<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T resultBean) {
        // Called once per emitted item, so a stream with several items calls onFinish each time.
        onFinish();
        try {
            handleSuccess(resultBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("hwd", "onError: " + e);
        onFinish();
        try {
            // Connect, timeout, network and unknown-host failures pass true; every other throwable
            // passes false.
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                handleError(e, true);
            } else
                handleError(e, false);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    protected void onStart() {
    }

    protected void onFinish() {
    }

    protected abstract void handleSuccess(T resultBean) throws Exception;

    protected abstract void handleError(Throwable t, boolean networkError) throws Exception;

    protected abstract void handleCachedResult(T cachedData) throws Exception;

}
