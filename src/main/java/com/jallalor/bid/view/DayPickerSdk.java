/*
 * Hours, minutes, text size and listeners are collected through chained setters, then
 * onDateTimePicker builds a new picker from those values on each call and shows it. Every field
 * starts at 0 or null, so unset hours mean no hour limit.
 */
package com.jallalor.bid.view;

import android.app.Activity;

import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;

import java.util.Calendar;

/**
 * Picks an appointment time (date, hour, minute) within a shop's opening hours: from this year to the
 * next, hours limited unless both hours are 0. The time is reported as "yyyy-MM-dd HH:mm" to whichever
 * listener was given.
 */
public class DayPickerSdk {
    private final Activity activity;
    private int startHour, endHour, startMinute, endMinute, textSize;
    private OnYearMonthDayTimeStrPickListener dateTimeListener;
    private OnTimeSinglePickStrListener timeSingleListener;

    private DayPickerSdk(Activity activity) {
        this.activity = activity;
    }

    public static DayPickerSdk build(Activity activity) {
        return new DayPickerSdk(activity);
    }

    public DayPickerSdk startHour(int startHour) {
        this.startHour = startHour;
        return this;
    }

    public DayPickerSdk endHour(int endHour) {
        this.endHour = endHour;
        return this;
    }

    public DayPickerSdk startMinute(int startMinute) {
        this.startMinute = startMinute;
        return this;
    }

    public DayPickerSdk endMinute(int endMinute) {
        this.endMinute = endMinute;
        return this;
    }

    public DayPickerSdk textSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public DayPickerSdk onYearMonthDayTimeStrPickListener(OnYearMonthDayTimeStrPickListener listener) {
        this.dateTimeListener = listener;
        return this;
    }

    public DayPickerSdk onTimeSinglePickStrListener(OnTimeSinglePickStrListener listener) {
        this.timeSingleListener = listener;
        return this;
    }

    /**
     * Returns the same instance; setters may still be called afterwards and take effect at the
     * next onDateTimePicker.
     */
    public DayPickerSdk build() {
        return this;
    }

    public void onDateTimePicker() {
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Hours 0 and 0 are read as no opening hours, as when neither hour setter was called; the
        // picker is then told not to limit the time.
        picker.setLimitTime(!(startHour == 0 && endHour == 0));
        // Years run from the current calendar year to the following one; the hour and minute
        // bounds are passed even when limiting is off.
        picker.setRange(year, year + 1, startHour, startMinute, endHour, endMinute);
        CommonUtils.showShopsTimeLitmit(picker, startHour, startMinute, endHour, endMinute);
        // A size of 0 or less keeps the picker's own text size.
        if (textSize > 0) picker.setTextSize(textSize);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String y, String month, String day, String hour, String minute) {
                // The parts are joined as the picker hands them over, so any zero padding comes
                // from the picker.
                String time = y + "-" + month + "-" + day + " " + hour + ":" + minute;
                // Both listeners, when set, receive the same string.
                if (dateTimeListener != null) dateTimeListener.onDateTimePicked(time);
                if (timeSingleListener != null) timeSingleListener.onTimeSinglePicked(time);
            }
        });
        picker.show();
    }

    public interface OnYearMonthDayTimeStrPickListener {
        void onDateTimePicked(String time);
    }

    public interface OnTimeSinglePickStrListener {
        void onTimeSinglePicked(String time);
    }
}
