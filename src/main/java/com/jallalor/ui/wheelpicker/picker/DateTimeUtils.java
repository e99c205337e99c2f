package com.jallalor.ui.wheelpicker.picker;

import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.util.List;

/**
 * Date and time comparisons of the appointment picker; parts are numbers as text ("3" or "03").
 */
public class DateTimeUtils {

    private static long key(String year, String month, String day, String hour, String minute) {
        return ((((Long.parseLong(year.trim()) * 100 + Integer.parseInt(month.trim())) * 100 + Integer.parseInt(day.trim())) * 100
                + Integer.parseInt(hour.trim())) * 100) + Integer.parseInt(minute.trim());
    }

    /** True when the first day lies before the second. */
    public static boolean isDateBefore2(String year, String month, String day, String year2, String month2, String day2) {
        return key(year, month, day, "0", "0") < key(year2, month2, day2, "0", "0");
    }

    /**
     * True when the chosen time lies before the reference "year-month-day hour:minute".
     */
    public static boolean isDateNowOverBefore(String timeNowOver, String year, String month, String day, String hour, String minute) {
        String[] parts = timeNowOver.split("[- :]");
        return key(year, month, day, hour, minute) < key(parts[0], parts[1], parts[2], parts[3], parts[4]);
    }

    /**
     * Refills the half-hour minute list for the chosen hour: at the start hour only 30 (as the
     * picker's first fill), at the end hour only those up to the end minute, else 00 and 30. The
     * wheel keeps the selected minute when it is still offered.
     */
    public static void timeMinuteLimitConfirm(WheelView minuteView, String hour, int startHour, int startMinute, List<String> minutes,
                                              int endHour, int endMinute, String selectedMinute) {
        int h = Integer.parseInt(hour.trim());
        minutes.clear();
        for (int minute : new int[]{0, 30}) {
            if ((h == startHour && minute == 0) || (h == endHour && minute > endMinute)) {
                continue;
            }
            minutes.add(minute == 0 ? "00" : "30");
        }
        minuteView.setItems(minutes, Math.max(minutes.indexOf(selectedMinute), 0));
    }
}
