/*
 * Holds the chosen year, month and day as ints and rebuilds the year, month and day string lists
 * from them each time the wheels are built or the year or month wheel turns. Every date is
 * compared as a yyyyMMdd int with lowerBound and upperBound: refresh keeps the years and months
 * that overlap the bounds and the days inside them, then pulls the selection into those lists.
 * makeCenterView adds the wheels the mode needs, and onSubmit passes the selection to whichever
 * listener type was set. Setters take effect only when the lists are next rebuilt.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date picker (year-month-day, year-month, month-day or year) over a year range. setCurrentTime sets
 * the latest day that can be picked: months and days after it are not offered.
 */
public class DateLastPicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    public static final int YEAR = 3;

    protected interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String month, String day);
    }

    public interface OnYearPickListener extends OnDatePickListener {
        void onDatePicked(String year);
    }

    public interface OnDatePickerBack {
        void datePickerSure(String date);
    }

    private final int mode;
    /**
     * Default year range, used until setRange is called.
     */
    private int minYear = 1970;
    private int maxYear = 2050;
    /** Earliest and latest pickable day as yyyyMMdd. */
    protected int lowerBound = 0;
    /**
     * 99991231 places no limit on the latest day until setCurrentTime sets one.
     */
    protected int upperBound = 99991231;
    private int year, month, day;
    private OnDatePickListener onDatePickListener;
    private final List<String> years = new ArrayList<>(), months = new ArrayList<>(), days = new ArrayList<>();
    private WheelView yearView, monthView, dayView;

    public DateLastPicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setSelectedItem2(int year, int month, int day) {
        setSelectedItem(year, month, day);
    }

    /** Year and month, or month and day in MONTH_DAY mode. */
    public void setSelectedItem(int first, int second) {
        if (mode == MONTH_DAY) {
            month = first;
            day = second;
        } else {
            year = first;
            month = second;
        }
    }

    public void setCurrentTime(int year, int month, int day) {
        // For example, (2024, 5, 15) gives 20240515.
        upperBound = year * 10000 + month * 100 + day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    private boolean allowed(int y, int m, int d) {
        int date = y * 10000 + m * 100 + d;
        // Day 0 stands for a whole month, so the bounds drop their day: with lowerBound 20240515,
        // May (20240500) passes and April (20240400) fails; with upperBound 20240515, June
        // (20240600) fails.
        if (d == 0) {
            return date >= lowerBound / 100 * 100 && date <= upperBound / 100 * 100;
        }
        return date >= lowerBound && date <= upperBound;
    }

    /** Rebuilds the lists for the bounds and moves the selection into them. */
    private void refresh() {
        years.clear();
        months.clear();
        days.clear();
        // A year is listed as soon as one of its months passes, so the loop breaks at the first.
        for (int y = minYear; y <= maxYear; y++) {
            for (int m = 1; m <= 12; m++) {
                if (allowed(y, m, 0)) {
                    years.add(String.valueOf(y));
                    break;
                }
            }
        }
        if (!years.isEmpty() && !years.contains(String.valueOf(year))) {
            // A year outside the list moves to the nearer end: the last listed year if it is
            // later, otherwise the first. If no year is listed it stays as it is.
            year = Integer.parseInt(year > Integer.parseInt(years.get(years.size() - 1)) ? years.get(years.size() - 1) : years.get(0));
        }
        for (int m = 1; m <= 12; m++) {
            if (allowed(year, m, 0)) months.add(DateUtils.fillZero(m));
        }
        month = clamp(month, months);
        // Days are counted from the month after clamping, so a day 31 carried into a 30-day month
        // is not offered and is clamped below.
        int max = DateUtils.calculateDaysInMonth(year, month);
        for (int d = 1; d <= max; d++) {
            // YEAR_MONTH and YEAR have no day wheel, so their days ignore the bounds and cover the
            // whole month.
            if (mode == YEAR_MONTH || mode == YEAR || allowed(year, month, d)) days.add(DateUtils.fillZero(d));
        }
        day = clamp(day, days);
    }

    /**
     * Keeps a value that is listed, or any value when the list is empty; otherwise one below the
     * first item becomes the first, any other the last. With 05…31, 3 becomes 5; with 01…15, 20
     * becomes 15. Items are zero-padded, so the value is padded before the lookup.
     */
    private static int clamp(int value, List<String> list) {
        if (list.isEmpty() || list.contains(DateUtils.fillZero(value))) return value;
        int first = Integer.parseInt(list.get(0));
        return value < first ? first : Integer.parseInt(list.get(list.size() - 1));
    }

    private WheelView addWheel(LinearLayout parent, String label) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextNormalSize(textNormalSize);
        wheel.setShowTextSizeSame(isTextSizeSame);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setLineVisible(lineVisible);
        wheel.setLineColor(lineColor);
        wheel.setOffset(offset);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView labelView = new TextView(activity);
        labelView.setTextSize(textSize);
        labelView.setTextColor(textColorFocus);
        labelView.setText(label);
        parent.addView(labelView);
        return wheel;
    }

    private void showItems() {
        refresh();
        // The selection is passed as a string, the same form the list holds.
        if (yearView != null) yearView.setItems(years, String.valueOf(year));
        if (monthView != null) monthView.setItems(months, DateUtils.fillZero(month));
        if (dayView != null) dayView.setItems(days, DateUtils.fillZero(day));
    }

    @Override
    protected View makeCenterView() {
        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);
        if (mode != MONTH_DAY) yearView = addWheel(parent, "年");
        if (mode != YEAR) monthView = addWheel(parent, "月");
        if (mode == YEAR_MONTH_DAY || mode == MONTH_DAY) dayView = addWheel(parent, "日");
        showItems();
        // Turning the year or the month rebuilds every list, since the allowed months and days and
        // the month's length depend on them; the day wheel only stores its value.
        if (yearView != null) yearView.setOnWheelViewListener((user, index, item) -> {
            year = Integer.parseInt(item);
            showItems();
        });
        if (monthView != null) monthView.setOnWheelViewListener((user, index, item) -> {
            month = Integer.parseInt(item);
            showItems();
        });
        if (dayView != null) dayView.setOnWheelViewListener((user, index, item) -> day = Integer.parseInt(item));
        return parent;
    }

    @Override
    protected void onSubmit() {
        // The month and day are zero-padded and the year is not.
        String y = String.valueOf(year), m = DateUtils.fillZero(month), d = DateUtils.fillZero(day);
        // Only the first matching listener type is called; with no listener, or one of the bare
        // OnDatePickListener type, nothing is reported.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(y, m, d);
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(y, m);
        } else if (onDatePickListener instanceof OnMonthDayPickListener) {
            ((OnMonthDayPickListener) onDatePickListener).onDatePicked(m, d);
        } else if (onDatePickListener instanceof OnYearPickListener) {
            ((OnYearPickListener) onDatePickListener).onDatePicked(y);
        }
    }
}
