/*
 * Counts down the seconds to an end time and reports each remaining value to a callback as day,
 * hour, minute and second strings. init turns two millisecond timestamps into whole seconds and
 * schedules runnable on mHandler. runnable reposts itself every second, decrements mSeconds and
 * sends a message; handleMessage then formats mSeconds and calls dayCallBack. All of this runs on
 * the Looper thread that mHandler was bound to when the instance was constructed, so it must be
 * built on a thread with a Looper, such as the main thread.
 */
package com.jallalor.bid.utils;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class TimeDownUtils {

    private long mSeconds;
    private boolean stop;
    private DayDownCallBack dayCallBack;
    /**
     * Matches the literal 1 that runnable sends, so a change here must be made there too.
     */
    private final int whatCountDownTick = 1;

    public interface DayDownCallBack {
        void dayCallBack(HashMap<String, String> stringStringHashMap);
    }

    public TimeDownUtils() {

    }


    public void init(long endTime, long currentTimeMillis){
        stop = false;
        // Integer division drops the partial second, so 5999 ms left gives 5. With no time left
        // nothing is scheduled and the callback is never called.
        long sec = (endTime - currentTimeMillis) / 1000;
        if (sec <= 0) {
            return;
        }
        mSeconds = sec;
        start();
    }

    public void onDestory() {
        // Checked at the next tick, which then neither decrements nor reposts; init clears it, so
        // the instance can be restarted.
        this.stop = true;
    }


    public void start() {
        if (mHandler != null) {
            // Removing any pending tick first keeps a repeated init or start from running two
            // chains that would count down twice per second.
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
                    mHandler.sendEmptyMessage(1);
                }
            }

            // The chain continues after mSeconds reaches 0, posting ticks that send nothing, until
            // stop is set.
            if (!stop) {
                mHandler.postDelayed(this, 1000);
            }

        }
    };

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == whatCountDownTick) {
                // Reached on the tick that takes mSeconds from 1 to 0; these zeros are single
                // characters, not the padded "00" of the formatter.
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

    private HashMap<String, String> secondTimeSecond(long seconds) {
        // Example: 90061 s gives day 1, hour 1, minute 1 and second 1, reported as "1", "01",
        // "01", "01"; days are not padded.
        long day = seconds / (60 * 60 * 24);
        long hour = (seconds % (60 * 60 * 24)) / (60 * 60);
        long minute = (seconds % (60 * 60)) / 60;
        long second = seconds % 60;
        String dayString;
        if (day == 0) {
            dayString = "0";
        } else {
            dayString = String.valueOf(day);
        }
        String hourString;
        // Both inner branches give "0", so every value below 10 gets one leading zero.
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
        timeMap.put("dayString", dayString);
        timeMap.put("hourString", hourString);
        timeMap.put("minuteString", minuteString);
        timeMap.put("secondString", secondString);
        return timeMap;

    }

    /**
     * Hours are not wrapped at 24. Example: 3725 s gives "01", "02", "05".
     */
    private HashMap<String, String> secondTimeSecond2(long seconds) {
        // Total hours, so 90000 s gives "25".
        long hour = seconds / (60 * 60);
        long minute = (seconds % (60 * 60)) / 60;
        long second = seconds % 60;

        String hourString;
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

    public void setDayCallBack(DayDownCallBack dayCallBack) {
        this.dayCallBack = dayCallBack;
    }
}
