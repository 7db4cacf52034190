/*
 * Wraps CountDownTimer so tick and finish events go to a replaceable TimerCallback instead of a
 * subclass. Both events do nothing without a listener, and any exception the listener throws is
 * caught and dropped, so it never reaches the timer.
 */
package com.misarex.younixiaoyuan.utils;

import android.os.CountDownTimer;

public class ListenableCountDownTimer extends CountDownTimer {
    private TimerCallback listener;

    public ListenableCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * 设置监听
     */
    public void setListener(TimerCallback listener) {
        // The field is read on each event, so a listener set later receives all following events.
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        try {
            if (listener != null) {
                listener.onFinish2();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (listener != null) {
                listener.onTick2(millisUntilFinished);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 空实现类，只要实现了 onFinish2 和 onTick2
     */
    public static abstract  class TimerCallback {
        public void onFinish2() {
        }
        public void onTick2(long millisUntilFinished) {
        }
    }
}
