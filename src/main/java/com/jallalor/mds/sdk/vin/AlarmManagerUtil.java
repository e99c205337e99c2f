/*
 * Schedules broadcast alarms through AlarmManager, carrying the repeat interval, message, id and
 * notify type as Intent extras. The setAlarm overloads work out a first trigger time and an
 * interval from a Flag, and setAlarmTime registers a PendingIntent whose request code is the alarm
 * id. On KITKAT and later each alarm fires once. AlarmReceiver then schedules the next one at
 * receipt time plus the interval, so repetition depends on that receiver getting the broadcast.
 */
package com.jallalor.mds.sdk.vin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.maintaincase.utils.TimeUtils;

import java.util.Calendar;

public class AlarmManagerUtil {

    public static final String ACTION_ALARM = "com.jallalor.alarm.clock";

    public static final String EXT_MSG = "msg",//Intent Extra Msg
            EXT_INTERVAL_MILLIS = "intervalMillis",//Intent Extra intervalMillis.
            EXT_NOTIFY_TYPE = "notifyType",//Intent Extra 提醒类型:
            EXT_ID = "id";               //    Intent Extra 闹钟id;

    //    提醒类型:
    public static final int NOTIFY_TYPE_NONE = 0;
    public static final int NOTIFY_TYPE_RING = 1;
    public static final int NOTIFY_TYPE_VIBRATE = 2;

    /**
     * 设置闹钟触发
     *
     * @param triggerAtMillis 下次触发时间
     */
    public static void setAlarmTime(Context context, long triggerAtMillis, Intent intent) {
        // The request code is the alarm id, so alarms sharing an action but with different ids
        // coexist, and rescheduling the same id replaces the previous one.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(context,
                intent.getIntExtra(EXT_ID, 0), intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Zero for ONCE or a missing extra, which gives a zero window and stops AlarmReceiver from
        // rescheduling.
        final long intervalMillis = intent.getLongExtra(EXT_INTERVAL_MILLIS, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT and later, the third argument is the window length, not a repeat interval.
            // The alarm fires once, and AlarmReceiver schedules the next one. The window is at most
            // ten minutes (the shortest inexact window from Android 12 on); setExact would need the
            // exact-alarm permission there.
            am.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, Math.min(intervalMillis, 10 * 60 * 1000L), sender);
        } else {
            // Before KITKAT the platform repeats by itself at intervalMillis.
            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, sender);
        }
    }

    /**
     * 取消闹钟
     */
    public static void cancelAlarm(Context context, String actionId, int alarmId) {
        // PendingIntent matching uses the action and request code, not extras, so only the action
        // and id from scheduling are needed here.
        Intent intent = new Intent(actionId);
        PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    /**
     * 设置闹钟 是已 id 为标识的
     */
    public static void setAlarm(Context context, String action, Flag flag, int timeUnit, int alarmId, String msg, int notifyType) {

        // Re-setting the current fields leaves the time as now, so this overload triggers
        // immediately and then repeats.
        Calendar calendar = Calendar.getInstance();

        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));

        // The interval scales by timeUnit with long math, e.g. MINUTE with 30 gives 1,800,000 ms;
        // ONCE keeps 0.
        long intervalMillis = 0;
        switch (flag) {
            case SECOND:
                intervalMillis = 1000L * timeUnit;
                break;
            case HOUR:
                intervalMillis = 1000L * 60 * 60 * timeUnit;
                break;
            case MINUTE:
                intervalMillis = 1000L * 60 * timeUnit;
                break;
            case DAY:
                intervalMillis = 1000L * 60 * 60 * 24 * timeUnit;
                break;
            case WEEK:
                intervalMillis = 1000L * 60 * 60 * 24 * 7 * timeUnit;
                break;
        }

        Intent intent = new Intent(action);
        intent.putExtra(EXT_INTERVAL_MILLIS, intervalMillis);
        intent.putExtra(EXT_MSG, msg);                //仅提醒时，提醒消息内容
        intent.putExtra(EXT_ID, alarmId);//每一个定时的id
        intent.putExtra(EXT_NOTIFY_TYPE, notifyType);         //用途: 提醒类 0:没提醒 1:响铃 2:震动
        setAlarmTime(context, calendar.getTimeInMillis(), intent);
    }

    /*设置一个闹钟，round计算*/
    public static void setAlarm(Context context, String action, Flag flag, int hourOfDay, int minute, int second, int alarmId, int round, String msg, int notifyType) {

        // Start is today at the given clock time; here the interval is always one unit of flag,
        // whatever the count.
        Calendar calendar = Calendar.getInstance();

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute, second);

        long intervalMillis = 0;
        switch (flag) {
            case SECOND:
                intervalMillis = 1000;
                break;
            case HOUR:
                intervalMillis = 1000 * 60 * 60;
                break;
            case MINUTE:
                intervalMillis = 1000 * 60;
                break;
            case DAY:
                intervalMillis = 1000 * 60 * 60 * 24;
                break;
            case WEEK:
                intervalMillis = 1000 * 60 * 60 * 24 * 7;
                break;
        }
        Intent intent = new Intent(action);
        intent.putExtra(EXT_INTERVAL_MILLIS, intervalMillis);//间隔事件用
        intent.putExtra(EXT_MSG, msg);                //仅提醒时，提醒消息内容
        intent.putExtra(EXT_ID, alarmId);//每一个定时的id
        intent.putExtra(EXT_NOTIFY_TYPE, notifyType);         //用途: 提醒类 0:没提醒 1:响铃 2:震动

        long calendarMillis = calendar.getTimeInMillis();
        // Only DAY and WEEK move a past or off-day start forward; other flags pass today's time as
        // is, even if it has passed.
        if (flag == Flag.DAY || flag == Flag.WEEK) {
            calendarMillis = calMethod(round, calendar.getTimeInMillis());
        }

        LogUtil.de("TAG", "setTime : "
                + TimeUtils.timeStamp2Date(String.valueOf(calendarMillis), null));
        setAlarmTime(context, calendarMillis, intent);
    }

    /**
     * Turns today's clock time into the next trigger. round is a weekday 1 (Monday) to 7 (Sunday),
     * or 0 for every day. With round 0, a time already past moves to tomorrow.
     */
    private static long calMethod(int round, long currTimeMillis) {

        if (round != 0) {
            long intervalMillis = currTimeMillis;

            // Calendar counts Sunday as 1; this remaps it to Monday 1 through Sunday 7 so it can
            // be compared with round.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if (1 == day) {
                day = 7;
            } else if (2 == day) {
                day = 1;
            } else if (3 == day) {
                day = 2;
            } else if (4 == day) {
                day = 3;
            } else if (5 == day) {
                day = 4;
            } else if (6 == day) {
                day = 5;
            } else if (7 == day) {
                day = 6;
            }
            // Same weekday: keep today unless the time has passed, then add a week.
            if (round == day) {
                if (intervalMillis <= System.currentTimeMillis())
                    intervalMillis = intervalMillis + 1000 * 60 * 60 * 24 * 7;
            } else if (round > day) {
                // Later this week: with round 3 and today Monday (1), add 2 days.
                day = round - day;
                intervalMillis = intervalMillis + day * 24 * 3600 * 1000;
            } else if (round < day) {
                // Already past this week: with round 3 and today Friday (5), add 7 − 5 + 3 = 5
                // days, landing on Wednesday.
                day = 7 - day + round;
                intervalMillis = intervalMillis + day * 24 * 3600 * 1000;
            } else {
                intervalMillis = 0;
            }

            return intervalMillis;
        } else {
            long intervalMillis = 0;
            if (currTimeMillis > System.currentTimeMillis()) {
                //大于，
                return currTimeMillis;
            } else {
                //小于，
                //本日加一天
                intervalMillis = currTimeMillis = currTimeMillis + 1000 * 60 * 60 * 24;
            }
            return intervalMillis;
        }
    }

    /*设置一个闹钟，day：24小时制 24：00 00：00 秒为单位来计算  */
    public static void setAlarm(Context context, Flag flag, int hourOfDay, int minute, int alarmId, int day, String msg, int notifyType) {
//        flag day week 有用
        setAlarm(context, ACTION_ALARM, flag, hourOfDay, minute, 0, alarmId, day, msg, notifyType);
    }

    /**
     * Same as the overload above with a caller-given action; seconds are fixed at 0 and day is
     * passed as round.
     */
    public static void setAlarm(Context context, String action, Flag flag, int hourOfDay, int minute, int alarmId, int day, String msg, int notifyType) {
//        flag day week 有用
        setAlarm(context, action, flag, hourOfDay, minute, 0, alarmId, day, msg, notifyType);
    }

    //receiver
    public static class AlarmReceiver extends BroadcastReceiver {
        private String msg = null;
        private int notifyType = 0;
        private int id = 0;

        private int mAlarmId;

        @Override
        public void onReceive(Context context, Intent intent) {

            msg = intent.getStringExtra(EXT_MSG);
            long intervalMillis = intent.getLongExtra(EXT_INTERVAL_MILLIS, 0);
            mAlarmId = intent.getIntExtra(EXT_ID, 0);

            long nextTime = System.currentTimeMillis();

            nextTime += intervalMillis;

            // A zero interval (ONCE, or a missing extra) ends the chain here.
            if (intervalMillis != 0) {
                setAlarmTime(context, nextTime, intent);//继续延时发送
            }
            notifyType = intent.getIntExtra(EXT_NOTIFY_TYPE, 0);

            id = intent.getIntExtra(EXT_ID, 0);
            LogUtil.de("TAG", "AlarmReceiver -------> ID:" + getId() + " , action : " + intent.getAction());
            LogUtil.de("TAG", "NextDateTime :"
                    + TimeUtils.timeStamp2Date(String.valueOf(nextTime), null));
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getNotifyType() {
            return notifyType;
        }

        public void setNotifyType(int notifyType) {
            this.notifyType = notifyType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAlarmId() {
            return mAlarmId;
        }

        public void setAlarmId(int mAlarmId) {
            this.mAlarmId = mAlarmId;
        }

    }

    /**
     * Chooses both the interval unit and, for DAY and WEEK, the day-forwarding in calMethod; the
     * int value stored in each constant isn't read by the methods here.
     */
    public enum Flag {
        ONCE(0),
        DAY(1),
        WEEK(2),
        HOUR(3),
        MINUTE(4),
        SECOND(5);
        private int flag;

        private Flag(int flag) {
            this.flag = flag;
        }
    }

}
