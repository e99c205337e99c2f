package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

/**
 * Appointment picker (date, hour, half hour) from the selected time on, within the shop's hours
 * when setLimitTime(true).
 */
public class DateFutureTimeLitmitPicker extends DateConfirmFutureTimePicker {
    public DateFutureTimeLitmitPicker(Activity activity, int mode) {
        super(activity, mode);
    }
}
