/*
 * Converts epoch-millisecond timestamps and date strings to and from formatted text, calendar
 * fields, and day, week or month boundaries, mostly in the JVM default time zone and locale. Each
 * formatting method builds its own SimpleDateFormat. The field getters from getDate through
 * getWeek share one static GregorianCalendar and are synchronized, so one thread's set-then-read
 * pair is not interleaved with another's. The relative-day helpers chain together: getTodayData
 * and its neighbours offset getNow by whole 24-hour spans and format the result through getDate,
 * and getCustomStr parses those strings back with getMillis to compare them with the caller's
 * date. The boundary methods at the end take one-based months and clear a fresh Calendar first.
 */
package com.jallalor.mds.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateFormatUtils {

    /**
     * 当天返回"HH:mm:ss"，昨天返回"昨天 HH:mm:ss"，更早返回"yyyy.MM.dd. HH:mm:ss"
     */
    public static String handleDate(long input) throws ParseException {
        // Formatting and then parsing with a date-only pattern truncates both instants to local
        // midnight, so diff counts calendar-day boundaries rather than elapsed 24-hour periods;
        // e.g. 23:59 yesterday and 00:01 today give diffDays 1.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dateBegin = new Date(input);
        Date dateBegin2 = format.parse(format.format(dateBegin));

        Date date = new Date();
        Date date2 = format.parse(format.format(date));
        long diff = date2.getTime() - dateBegin2.getTime();
        // Integer division; a future input gives a negative diff and lands in the first branch,
        // the same as a time earlier today.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        if(diffDays<1) {
            return new SimpleDateFormat("HH:mm:ss").format(dateBegin);
        }else if(diffDays == 1){
            return "昨天 "+new SimpleDateFormat("HH:mm:ss").format(dateBegin);
        }else {
            return new SimpleDateFormat("yyyy.MM.dd. HH:mm:ss").format(dateBegin);
        }
    }

    /**
     * The value is in milliseconds since the epoch, the same quantity getNow returns.
     */
    public static long getUnixStamp(){
        return System.currentTimeMillis();
    }

    public static String getYestoryDate(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.add steps back one calendar day in the default zone, rolling over month and
        // year, e.g. the first of March gives the last day of February.
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }

    public static String getTodayDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }


    /**
     * 功能描述：时间戳转换为格式化日期
     * 参数：long  时间戳
     * 返回值：String  日期
     */
    public static String timeStampToStr(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // DateFormat.format(Object) accepts the boxed long as a Number and treats it as a
        // millisecond instant.
        return format.format(time);
    }

    public static String formatDate(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(time);
    }

    public static String formatDateTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(time);
    }

    public static String getTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pattern has a single space, so after splitting on whitespace index 0 holds the date
        // and index 1 holds HH:mm:ss.
        String[] result = format.format(time).split("\\s");
        return result.length>1?result[1]:null;
    }

    public static String getMinTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Same split as getTime, but the pattern stops at minutes, so index 1 is HH:mm.
        String[] result = format.format(time).split("\\s");
        return result.length>1?result[1]:null;
    }

    /**
     * 功能描述：时间戳转换成相隔时间
     * 参数：long  时间戳
     * 返回值：String  相隔时间
     */
    public static String convertTimeToFormat(long time) {
        // 相隔秒数
        long curTime = (System.currentTimeMillis() - time) / 1000;

        // curTime is elapsed whole seconds. A negative value from a future timestamp matches no
        // branch and keeps the initial 刚刚. A month counts as 30 days and a year as 360 days: 359
        // days gives 359/30 = 11个月前, while 400 days gives 400/360 = 1年前.
        String result = "刚刚";
        if (curTime < 60 && curTime >= 0) {
            result = "刚刚";
        } else if (curTime >= 60 && curTime < 3600) {
            result = curTime / 60 + "分钟前";
        } else if (curTime >= 3600 && curTime < 3600 * 24) {
            result = curTime / 3600 + "小时前";
        } else if (curTime >= 3600 * 24 && curTime < 3600 * 24 * 30) {
            result = curTime / 3600 / 24 + "天前";
        } else if (curTime >= 3600 * 24 * 30 && curTime < 3600 * 24 * 30 * 12) {
            result = curTime / 3600 / 24 / 30 + "个月前";
        } else if (curTime >= 3600 * 24 * 30 * 12) {
            result = curTime / 3600 / 24 / 30 / 12 + "年前";
        }
        return result;

    }

    /**
     * 功能描述：当前系统时间与时间戳之差（毫秒）除以60
     * 参数：long  时间戳
     */
    public static String timeStampToFormat(long lastClickTime) {
        // The subtraction is in milliseconds before dividing by 60, so 120000 ms elapsed yields
        // "2000".
        return (System.currentTimeMillis()-lastClickTime)/60 + "";
    }
    /**
     * 功能描述：将日期字符串（如2010-11-5或2010-11-05）转换为时间戳
     * 参数：String  日期
     * 返回值：long  时间戳
     */
    public static long getMillis(String date) {
        // Expects year, month and day joined by hyphens. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part such as "05 10:00" throws
        // NumberFormatException.
        String[] aDate = date.split("-");
        return getMillis(aDate[0], aDate[1], aDate[2]);
    }
    /**
     * 将年、月、日转换为时间戳
     * @param year 年
     * @param month 月（从0开始）
     * @param date 日
     * @return 时间戳
     */
    public static long getMillis(int year, int month, int date) {
        // This constructor gives local midnight of that day in the default zone and takes a
        // zero-based month.
        GregorianCalendar gc = new GregorianCalendar(year, month, date);
        return gc.getTimeInMillis();
    }

    public static long getMillis(String year, String month, String date) {
        // Converts the one-based month text to a zero-based index, e.g. "11" becomes 10 for
        // November.
        return getMillis(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(date));
    }

    /**
     * 返回当前时间long数值
     * @return 当前毫秒数
     */
    public static long getNow() {
        GregorianCalendar gc = new GregorianCalendar();
        return gc.getTimeInMillis();
    }

    /**
     * Shared by the synchronized getters below. Each getter sets the instant before reading, so no
     * value carries between calls, but any new method that uses this calendar must also
     * synchronize on the class.
     */
    private static final GregorianCalendar calendar = new GregorianCalendar();


    /**
     * 时间戳格式化成yyyy-MM-dd格式
     */
    public static synchronized String getDate(long time) {
        calendar.setTimeInMillis(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    /**
     * 时间戳格式化成yyyy年MM月dd日格式
     */
    public static synchronized String formatCalendarDate(long time) {
        calendar.setTimeInMillis(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(calendar.getTime());
    }

    /**
     * 返回当前时间戳的年
     * @param time   时间戳
     * @return 当前时间年
     */
    public static synchronized int getYear(long time) {
        calendar.setTimeInMillis(time);
        return calendar.get(GregorianCalendar.YEAR);
    }

    /**
     * 返回当前时间戳的月
     * @param time  时间戳
     * @return 当前时间月（从0开始）
     */
    public static synchronized int getMonth(long time) {
        calendar.setTimeInMillis(time);
        // MONTH is zero-based, so January returns 0, unlike getNowMonth, which adds one.
        return calendar.get(GregorianCalendar.MONTH);
    }

    /**
     * 获取指定时间戳是一个月中的第几周
     * @param time  时间戳
     * @return  当前周
     */
    public static synchronized int getWeekOfMonth(long time) {
        calendar.setTimeInMillis(time);
        // WEEK_OF_MONTH depends on the default locale's first day of the week and its minimal days
        // in the first week, so the same instant can report different weeks under different
        // locales.
        return calendar.get(GregorianCalendar.WEEK_OF_MONTH);
    }

    /**
     * 返回当前时间戳的日
     * @param time  时间戳
     * @return 当前时间日
     */
    public static synchronized int getDay(long time) {
        calendar.setTimeInMillis(time);
        return calendar.get(GregorianCalendar.DAY_OF_MONTH);
    }

    /**
     * 返回当前时间戳的时
     * @param time  时间戳
     * @return 当前时间时
     */
    public static synchronized int getHour(long time) {
        calendar.setTimeInMillis(time);
        return calendar.get(GregorianCalendar.HOUR_OF_DAY);
    }

    /**
     * 返回当前时间戳的分
     * @param time  时间戳
     * @return 当前时间分
     */
    public static synchronized int getMinute(long time) {
        calendar.setTimeInMillis(time);
        return calendar.get(GregorianCalendar.MINUTE);
    }

    /**
     * 返回当前时间戳的秒
     * @param time  时间戳
     * @return 当前时间秒
     */
    public static synchronized int getSecond(long time) {
        calendar.setTimeInMillis(time);
        return calendar.get(GregorianCalendar.SECOND);
    }

    /**
     * 返回当前时间戳的星期
     * @param time  时间戳
     * @return 星期几
     */
    public static synchronized String getWeek(long time) {
        calendar.setTimeInMillis(time);
        String week = "";
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the switch covers all seven
        // values.
        switch (calendar.get(GregorianCalendar.DAY_OF_WEEK)) {
            case 1:
                week = "日";
                break;
            case 2:
                week = "一";
                break;
            case 3:
                week = "二";
                break;
            case 4:
                week = "三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
            case 7:
                week = "六";
                break;
        }
        return week;
    }


    /**
     * 取出不带星期几的当天日期
     * @return 当天日期
     */
    public static String getTodayData() {
        return getDate(getNow());
    }

    /**
     * 取出不带星期几的明天日期
     * @return 明天日期
     */
    public static String getTomoData() {
        // Adds a fixed span of 24*3600*1000 = 86,400,000 ms rather than a calendar day; doubled in
        // getTheDayData it is 172,800,000, which still fits in an int.
        return getDate(getNow() + 24 * 3600 * 1000);
    }

    /**
     * 取出不带星期几的后天日期
     * @return 后天日期
     */
    public static String getTheDayData() {
        return getDate(getNow() + 24 * 3600 * 1000 + 24 * 3600 * 1000);
    }

    /**
     * 取出不带星期几的昨天日期
     * @return 昨天日期
     */
    public static String getYesData() {
        return getDate(getNow() - 24 * 3600 * 1000);
    }

    /**
     * 取出不带星期几的前天日期
     * @return 前天日期
     */
    public static String getBeforeYesData() {
        return getDate(getNow() - (24 * 3600 * 1000 + 24 * 3600 * 1000));
    }

    /**
     * 返回当前系统时间
     * @return 当前系统时间字符串
     */
    public static String StringData() {
        Calendar c = Calendar.getInstance();
        // Fields are read after switching the zone to GMT+8, so the result follows that offset
        // whatever the device zone is. Sunday (1) maps to 天 here, not to the 日 that getWeek uses.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(c.get(Calendar.YEAR));
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String week = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }

        // Month and day are not zero-padded, e.g. month index 2 becomes "3月".
        return year + "年" + month + "月" + day + "日 星期" + week;
    }

    /**
     * 返回指定日期相对今天的称呼（前天至后天），否则返回星期几
     */
    public static String getCustomStr(String data) {
        String reStr = "";
        // Both sides pass through getMillis, so each becomes local midnight of its day, and
        // equality means the same calendar date. The neighbouring day strings are rebuilt for each
        // branch.
        if (DateFormatUtils.getMillis(data) == DateFormatUtils.getMillis(DateFormatUtils.getBeforeYesData())) {
            reStr = "前天";
        } else if (DateFormatUtils.getMillis(data) == DateFormatUtils.getMillis(DateFormatUtils.getYesData())) {
            reStr = "昨天";
        } else if (DateFormatUtils.getMillis(data) == DateFormatUtils.getMillis(DateFormatUtils.getTodayData())) {
            reStr = "今天";
        } else if (DateFormatUtils.getMillis(data) == DateFormatUtils.getMillis(DateFormatUtils.getTomoData())) {
            reStr = "明天";
        } else if (DateFormatUtils.getMillis(data) == DateFormatUtils.getMillis(DateFormatUtils.getTheDayData())) {
            reStr = "后天";
        } else {
            // Any date outside the five days from 前天 to 后天 falls through to its weekday, taken at
            // local midnight.
            reStr = "星期" + DateFormatUtils.getWeek(DateFormatUtils.getMillis(data));
        }

        return reStr;
    }

    public static String getTimeDiff(String strDate) {
        // Null input returns an empty string, and so does an unparsable string, through the catch
        // below.
        if (strDate == null){
            return "";
        }

        StringBuilder timeBuilder = new StringBuilder();

        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date apDate = format.parse(strDate);
            Date nowDate = new Date();
            // diff is positive only when strDate lies in the future.
            long diff = apDate.getTime() - nowDate.getTime(); //获得毫秒数

            // Breaks diff into days, hours, minutes and seconds by successive division and
            // remainder, leaving out zero units; e.g. 90,061,000 ms gives 1天1时1分1秒. For a past
            // date every quotient is zero or negative, so nothing is appended and the result is
            // empty.
            long days = diff / (1000 * 60 * 60 * 24);
            long remainder = diff % (1000 * 60 * 60 * 24);

            if (days > 0) {
                timeBuilder.append(days);
                timeBuilder.append("天");
            }

            long hours = remainder / (1000 * 60 * 60);
            remainder = remainder % (1000 * 60 * 60);
            if (hours > 0) {
                timeBuilder.append(hours);
                timeBuilder.append("时");
            }

            long minutes = remainder / (1000 * 60);
            // seconds still holds milliseconds here; the /1000 below converts it and drops any
            // fraction of a second.
            long seconds = remainder % (1000 * 60);
            if (minutes > 0) {
                timeBuilder.append(minutes);
                timeBuilder.append("分");
            }
            if (seconds / 1000 > 0) {
                timeBuilder.append(seconds / 1000);
                timeBuilder.append("秒");
            }
        } catch (ParseException e) {
            return "";
        }

        return timeBuilder.toString();
    }


    /**
     * @desc 获取当前是第几年
     */
    public static int getNowYear() {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.setTimeInMillis(System.currentTimeMillis());
        return a.get(Calendar.YEAR);
    }
    /**
     * @desc 获取当前是第几月
     */
    public static int getNowMonth() {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.setTimeInMillis(System.currentTimeMillis());
        // Adds one so January is 1, unlike getMonth.
        return a.get(Calendar.MONTH) + 1;
    }
    /**
     * @desc 取指定月的最后一天
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        // clear() resets every field, including the time fields getInstance filled in, so the
        // result depends only on the fields set below.
        a.clear();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        a.set(Calendar.DATE, 1);
        // getActualMaximum is read once the year and month are set, so it gives the true length of
        // that month, e.g. 29 for February in a leap year.
        a.set(Calendar.DATE, a.getActualMaximum(Calendar.DATE));
        // The pattern ends with a space, so the returned string carries a trailing space.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd ");
        return sdf.format(a.getTime());
    }
    /**
     * @desc 取指定月的最后时间
     */
    public static long getLastDayOfMonthMillisTime(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        a.set(Calendar.DATE, 1);
        a.set(Calendar.DATE, a.getActualMaximum(Calendar.DATE));
        // Sets 23:59:59, and milliseconds stay 0 from clear(), so the value is 1000 ms before the
        // next month's first midnight.
        a.set(Calendar.HOUR_OF_DAY,a.getActualMaximum(Calendar.HOUR_OF_DAY));
        a.set(Calendar.MINUTE,a.getActualMaximum(Calendar.MINUTE));
        a.set(Calendar.SECOND,a.getActualMaximum(Calendar.SECOND));
        return a.getTime().getTime();
    }
    /**
     * @desc 取指定日期的开始时间
     */
    public static long startTimeOfDayTimeMillis(int year, int month,int day) {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        a.set(Calendar.DATE, day);
        // The minimums give 00:00:00.000 of the requested day.
        a.set(Calendar.HOUR_OF_DAY,a.getActualMinimum(Calendar.HOUR_OF_DAY));
        a.set(Calendar.MINUTE,a.getActualMinimum(Calendar.MINUTE));
        a.set(Calendar.SECOND,a.getActualMinimum(Calendar.SECOND));
        return a.getTime().getTime();
    }
    /**
     * @desc 取指定日期的结束时间
     */
    public static long endTimeOfDayTimeMillis(int year, int month,int day) {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        a.set(Calendar.DATE, day);
        // Sets 23:59:59.000 of the requested day.
        a.set(Calendar.HOUR_OF_DAY,a.getActualMaximum(Calendar.HOUR_OF_DAY));
        a.set(Calendar.MINUTE,a.getActualMaximum(Calendar.MINUTE));
        a.set(Calendar.SECOND,a.getActualMaximum(Calendar.SECOND));
        return a.getTime().getTime();
    }

    /**
     * @desc 取指定月第几个星期的开始时间
     * @param week 一个月中的第几周
     */
    public static long startDayOfWeekTimeMillis(int year, int month,int week) {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        // In a lenient calendar the week resolves by the default locale's week rules.
        // DAY_OF_WEEK's minimum is Sunday, so the result is Sunday midnight of that week, which
        // for week 1 can fall in the previous month.
        a.set(Calendar.WEEK_OF_MONTH, week);
        a.set(Calendar.DAY_OF_WEEK,a.getActualMinimum(Calendar.DAY_OF_WEEK));
        a.set(Calendar.HOUR_OF_DAY,a.getActualMinimum(Calendar.HOUR_OF_DAY));
        a.set(Calendar.MINUTE,a.getActualMinimum(Calendar.MINUTE));
        a.set(Calendar.SECOND,a.getActualMinimum(Calendar.SECOND));
        return a.getTime().getTime();
    }
    /**
     * @desc 取指定月第几个星期的结束时间
     * @param week 一个月中的第几周
     */
    public static long endDayOfWeekTimeMillis(int year, int month,int week) {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        a.set(Calendar.WEEK_OF_MONTH, week);
        // DAY_OF_WEEK's maximum is Saturday, so this end can fall in the following month for the
        // last week.
        a.set(Calendar.DAY_OF_WEEK,a.getActualMaximum(Calendar.DAY_OF_WEEK));
        a.set(Calendar.HOUR_OF_DAY,a.getActualMaximum(Calendar.HOUR_OF_DAY));
        a.set(Calendar.MINUTE,a.getActualMaximum(Calendar.MINUTE));
        a.set(Calendar.SECOND,a.getActualMaximum(Calendar.SECOND));
        return a.getTime().getTime();
    }
    /**
     * @desc 一个月的第一天的开始时间
     */
    public static long startDayOfMonthTimeMillis(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        // Day 1 at 00:00:00.000 of the given one-based month.
        a.set(Calendar.DATE, a.getActualMinimum(Calendar.DAY_OF_MONTH));
        a.set(Calendar.HOUR_OF_DAY,a.getActualMinimum(Calendar.HOUR_OF_DAY));
        a.set(Calendar.MINUTE,a.getActualMinimum(Calendar.MINUTE));
        a.set(Calendar.SECOND,a.getActualMinimum(Calendar.SECOND));
        return a.getTime().getTime();
    }
    /**
     * @desc 一个月的最后一天的结束时间
     */
    public static long endDayOfMonthTimeMillis(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.clear();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        // Evaluated after YEAR and MONTH are set, so the maximum matches that month, e.g. 30 for
        // April.
        a.set(Calendar.DATE, a.getActualMaximum(Calendar.DAY_OF_MONTH));
        a.set(Calendar.HOUR_OF_DAY,a.getActualMaximum(Calendar.HOUR_OF_DAY));
        a.set(Calendar.MINUTE,a.getActualMaximum(Calendar.MINUTE));
        a.set(Calendar.SECOND,a.getActualMaximum(Calendar.SECOND));
        return a.getTime().getTime();
    }

}
