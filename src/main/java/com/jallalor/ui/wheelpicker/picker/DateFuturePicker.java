package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

import java.util.Calendar;

/**
 * Date picker for days from today on: earlier months and days are not offered.
 */
public class DateFuturePicker extends DateLastPicker {
    public DateFuturePicker(Activity activity, int mode) {
        super(activity, mode);
        Calendar now = Calendar.getInstance();
        lowerBound = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
    }
}
