package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

import java.util.Calendar;

/**
 * Appointment picker (date, hour, half hour) from the selected time on, within the shop's hours
 * when setLimitTime(true).
 */
public class DateFutureTimeLitmitPicker extends DateConfirmFutureTimePicker {
    private int first = 30, last = 23 * 60 + 30; // the first and last half hour of the day offered, in minutes

    public DateFutureTimeLitmitPicker(Activity activity, int mode) {
        super(activity, mode);
    }

    /** Also keeps the shop's first half hour (the opening hour's :30, or the next hour's :00 past :30) and its last (half an hour before closing); hours 0 and 0 mean the whole day. */
    @Override
    public void setRange(int yearStart, int yearEnd, int hourStart, int minuteStart, int hourEnd, int minuteEnd) {
        super.setRange(yearStart, yearEnd, hourStart, minuteStart, hourEnd, minuteEnd);
        first = hourStart * 60 + (minuteStart <= 30 ? 30 : 60);
        last = (hourStart == 0 && hourEnd == 0 ? 24 * 60 : hourEnd * 60 + minuteEnd) - 30;
        last -= last % 30;
    }

    /**
     * Opens the wheels on the selected time, taken on to the first half hour the shop takes from
     * then (not before the next minute; past closing, the next day's first, or the selected day's
     * first when that day is a later one), and makes that slot the earliest the wheels turn to.
     * Call after setRange.
     */
    @Override
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        Calendar slot = Calendar.getInstance(), item = Calendar.getInstance(), today = Calendar.getInstance();
        slot.add(Calendar.MINUTE, 1);
        item.set(year, month - 1, day, hour, minute, 0);
        if (item.after(slot)) slot = item;
        slot.add(Calendar.MINUTE, (30 - slot.get(Calendar.MINUTE) % 30) % 30);
        int at = slot.get(Calendar.HOUR_OF_DAY) * 60 + slot.get(Calendar.MINUTE);
        if (at > last && slot.get(Calendar.YEAR) == today.get(Calendar.YEAR) && slot.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            slot.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (at < first || at > last) {
            slot.set(Calendar.HOUR_OF_DAY, first / 60);
            slot.set(Calendar.MINUTE, first % 60);
        }
        year = slot.get(Calendar.YEAR);
        month = slot.get(Calendar.MONTH) + 1;
        day = slot.get(Calendar.DAY_OF_MONTH);
        super.setSelectedItem(year, month, day, slot.get(Calendar.HOUR_OF_DAY), slot.get(Calendar.MINUTE));
        setAutoItem(year, month, day, slot.get(Calendar.HOUR_OF_DAY), slot.get(Calendar.MINUTE));
    }
}
