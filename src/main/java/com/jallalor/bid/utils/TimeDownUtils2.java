/*
 * Runs the same one-second countdown as TimeDownUtils, posting ticks through mHandler and
 * reporting the remaining time to a callback, but formats it as total hours, minutes and seconds
 * with no day field. init converts millisecond timestamps to whole seconds and schedules the tick,
 * runnable decrements and signals, and handleMessage formats the value and reports it. mHandler
 * binds to the Looper of the thread that constructs the instance.
 */
package com.jallalor.bid.utils;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class TimeDownUtils2 {

    private long mSeconds;
    private boolean stop;
    private DayDownCallBack dayCallBack;
    private final int whatCountDownTick = 1;

    public interface DayDownCallBack {
        void dayCallBack(HashMap<String, String> stringStringHashMap);
    }

    public TimeDownUtils2() {

    }


    public void init(long endTime, long currentTimeMillis){
        stop = false;
        // Integer division truncates, so 1500 ms left gives 1 s; zero or less schedules nothing.
        long sec = (endTime - currentTimeMillis) / 1000;
        if (sec <= 0) {
            return;
        }
        mSeconds = sec;
        start();
    }

    public void onDestory() {
        this.stop = true;
    }


    public void start() {
        if (mHandler != null) {
            // Clearing the pending tick before posting keeps each instance to a single tick chain.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000);
        }

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stop) {
                if (mSeconds > 0) {
                    mSeconds--;
                    // The literal 1 must equal whatCountDownTick, or handleMessage ignores the
                    // message.
                    mHandler.sendEmptyMessage(1);
                }
            }

            if (!stop) {
                mHandler.postDelayed(this, 1000);
            }

        }
    };

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == whatCountDownTick) {
                // Unlike the formatted maps, this final map also carries "dayString", and all four
                // values are the unpadded "0".
                if (mSeconds <= 0) {
                    HashMap<String, String> isTimeMap = new HashMap<String, String>(4);
                    isTimeMap.put("dayString", "0");
                    isTimeMap.put("hourString", "0");
                    isTimeMap.put("minuteString", "0");
                    isTimeMap.put("secondString", "0");
                    if (dayCallBack != null) {
                        dayCallBack.dayCallBack(isTimeMap);
                    }
                } else {
                    HashMap<String, String> time = secondTimeSecond(mSeconds);
                    if (dayCallBack != null) {

                        dayCallBack.dayCallBack(time);
                    }
                }
            }
        }
    };

    /**
     * Hours are not wrapped at 24. Example: 3725 s gives "01", "02", "05".
     */
    private HashMap<String, String> secondTimeSecond(long seconds) {
        long hour = seconds / (60 * 60);
        long minute = (seconds % (60 * 60)) / 60;
        long second = seconds % 60;
        String hourString;
        // Both inner branches prepend "0", so any value below 10 becomes two digits; 7 gives "07".
        if (hour < 10) {
            String s;
            if (hour == 0) {
                s = "0";
            } else {
                s = "0";
            }
            s += String.valueOf(hour);
            hourString = s;
        } else {
            hourString = String.valueOf(hour);
        }
        String minuteString;
        if (minute < 10) {
            String s;
            if (minute == 0) {
                s = "0";

            } else {
                s = "0";
            }
            s += String.valueOf(minute);
            minuteString = s;
        } else {
            minuteString = String.valueOf(minute);
        }
        String secondString;
        if (second < 10) {
            String s;
            if (second == 0) {
                s = "0";

            } else {
                s = "0";
            }
            s += String.valueOf(second);
            secondString = s;
        } else {
            secondString = String.valueOf(second);
        }
        HashMap<String, String> timeMap = new HashMap<String, String>(4);
        timeMap.put("hourString", hourString);
        timeMap.put("minuteString", minuteString);
        timeMap.put("secondString", secondString);
        return timeMap;

    }

    /**
     * Must be set before the first tick to receive updates; ticks that arrive with no callback set
     * are dropped.
     */
    public void setDayCallBack(DayDownCallBack dayCallBack) {
        this.dayCallBack = dayCallBack;
    }
}
