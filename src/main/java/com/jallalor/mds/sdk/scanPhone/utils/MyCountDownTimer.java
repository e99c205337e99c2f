/*
 * Wraps one Android CountDownTimer that runs for 60 seconds and ticks every second. Each tick and
 * the finish are passed to whichever OnTimeCallBack is set at that moment. getInstance hands out a
 * shared instance, though the constructor stays public. The callback is read on every event, so it
 * can be set or replaced during a run; with none set, events are dropped.
 */
package com.jallalor.mds.sdk.scanPhone.utils;

import android.os.CountDownTimer;

public class MyCountDownTimer {

    public int maxTime = 1000 * 60; //60s
    public int oneTime = 1000;

    public static MyCountDownTimer myCountDownTimer;

    private OnTimeCallBack mOnTimeCallBack;

    private CountDownTimer mCountDownTimer;

    public static MyCountDownTimer getInstance() {
        if (myCountDownTimer == null) {
            synchronized (MyCountDownTimer.class) {
                if (myCountDownTimer == null) {
                    myCountDownTimer = new MyCountDownTimer();
                }
            }
        }
        return myCountDownTimer;
    }

    /**
     * The timer is built here from maxTime and oneTime, so changing those fields later does not
     * change the timer's length or interval.
     */
    public MyCountDownTimer() {
        mCountDownTimer = new CountDownTimer(maxTime, oneTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mOnTimeCallBack != null) {
                    mOnTimeCallBack.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mOnTimeCallBack != null) {
                    mOnTimeCallBack.onFinish();
                }
            }
        };
    }

    public void start() {
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    public void stop() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void setOnTimeCallBack(OnTimeCallBack onTimeCallBack) {
        this.mOnTimeCallBack = onTimeCallBack;
    }


    public interface OnTimeCallBack {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
