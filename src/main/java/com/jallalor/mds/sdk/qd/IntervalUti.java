/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a label relative to the current time: just now,
 * hours, minutes, seconds, or one to three days ago, and otherwise the date part alone.
 */
package com.jallalor.mds.sdk.qd;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IntervalUti {

    public static String getInterval(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(time, new ParsePosition(0));
        Date currentTime = new Date();
        // 获取现在时间相差的毫秒数
        long intervalTime = currentTime.getTime() - date.getTime();
        // All units are whole, truncated counts of the elapsed milliseconds; mHour holds the
        // minutes left within the hour and mMinutes the seconds left within the minute.
        long Second = intervalTime / 1000;
        long Hour = intervalTime / (1000 * 60 * 60);
        long Minutes = intervalTime / (60 * 1000);
        long mHour = (intervalTime % (1000 * 60 * 60)) / (60 * 1000);
        long mMinutes = (intervalTime % (60 * 1000)) / 1000;
        String result = "";
        // 10秒内
        if (Second < 10 && Second>=0) {
            result = "刚刚";
            // 24小时内
        } else if (Hour < 24 && Hour>0) {
            result = (int) Hour + "小时前";
            // 60分钟内
        } else if (Minutes < 60 && Minutes>0) {
            result = (int) mHour + "分钟前";
            // 60秒内
        } else if (Second < 60 && Second>0) {
            result = (int) mMinutes + "秒前";
            // 1天前
        } else if (Hour < 48 && Hour>24) {
            result = "1天前";
            // 2天前
        } else if (Hour < 72 && Hour>48) {
            result = "2天前";
            // 3天前
        } else if (Hour < 96 && Hour >72) {
            result = "3天前";
        } else {
            // Timestamps in the future, which give a negative interval, also end here and print
            // only their day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            result = dateFormat.format(dateFormat.parse(time, new ParsePosition(0)));
        }
        return result;
    }

}
