package com.jallalor.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" and times as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /** Today. */
    public static String getDate() {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
    }

    /** Now in the given pattern, e.g. "yyyy-MM". */
    public static String getDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The day the given number of days before today. */
    public static String getPastDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(DATE, Locale.CHINA).format(calendar.getTime());
    }

    public static String getDateTime(long millis) {
        return stampToDate(millis);
    }

    public static String stampToDate(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    public static String stampToDate(String millis) {
        return stampToDate(Long.parseLong(millis));
    }

    /** Milliseconds of a "yyyy-MM-dd" day, as text. */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat(DATE, Locale.CHINA).parse(date).getTime());
    }

    /** The weekday of a "yyyy-MM-dd" day as its Chinese numeral ("日" for Sunday); "" if unparsable. */
    public static String getWeek(String date) {
        Calendar calendar = parseCalendar(date);
        return calendar == null ? "" : WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A "yyyy-MM-dd" day as a Calendar, or null when it does not parse. */
    public static Calendar parseCalendar(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE, Locale.CHINA).parse(date));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Two digits: 5 gives "05". */
    public static String fillZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String fillZero(String value) {
        return fillZero(Integer.parseInt(value.trim()));
    }
}
