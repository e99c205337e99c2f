/*
 * Checks that DateLastPicker pulls a selected date later than its current time back to that time
 * when submitted: with the current time at 2026-3-15, a selection of 2026-12-20 comes out as
 * 2026-3-15.
 */
package com.jallalor.ui.wheelpicker.picker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateLastPickerTest {

    @Test
    public void aDateAfterTheCurrentTimeIsPulledBackToIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateLastPicker picker = new DateLastPicker(activity, DateLastPicker.YEAR_MONTH_DAY);
        picker.setRange(1990, 2026);
        picker.setCurrentTime(2026, 3, 15);
        picker.setSelectedItem(2026, 12, 20);
        List<String> picked = new ArrayList<>();
        // Joins the ints without padding, hence "3", not "03".
        picker.setOnDatePickListener((DateLastPicker.OnYearMonthDayPickListener) (y, m, d) -> picked.add(y + "-" + m + "-" + d));

        picker.show();
        // Submitting straight after show fires the listener with the adjusted date, with no wheel
        // turned.
        picker.onSubmit();

        assertEquals("[2026-03-15]", picked.toString());
    }
}
