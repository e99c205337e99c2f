/*
 * A wheel dialog for picking a year, month, day, hour and minute, with the mode hiding the day
 * wheel or the year wheel. Callers configure it before the view is built: setRange fills the year
 * list and the hour and half-hour minute lists, setSelectedItem stores the bound time used by the
 * checks, and setAutoItem picks the first selection. makeCenterView builds the wheels and wires
 * listeners that rebuild the day list when the year or month changes, and snap a wheel back to its
 * last accepted value when DateTimeUtils flags the pick against the bound time. In some cases a
 * listener calls timeNowFind, which moves the hour and minute wheels to an allowed slot.
 * Selections are kept as indices into the shared lists, which the getters and onSubmit read.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * 年份、月份、天、时间选择器,向未来
 */

@SuppressWarnings("unused")
public class DateConfirmFutureTimePicker extends WheelPicker {
    /**
     * 只显示年份和月份
     */
    public static final int YEAR_MONTH = 1;
    /**
     * 只显示月份和天
     */
    public static final int MONTH_DAY = 2;
    /**
     * 全量（年份、月份、天）
     */
    public static final int YEAR_MONTH_DAY = 0;
    /**
     * Neither of these two modes has its own branch, so both show all five wheels, and onSubmit
     * treats them like YEAR_MONTH_DAY.
     */
    public static final int HOUR_OF_DAY = 3;
    public static final int HOUR = 4;

    /**
     * Decides which wheels are hidden in makeCenterView and which listener interface onSubmit
     * casts to.
     */
    private int mode;

    /**
     * Last accepted values. A listener that accepts a pick updates its month, day, hour or minute
     * field, and one that rejects a pick looks this value up to put the wheel back where it was.
     */
    private int yearCurrent;
    private int monthCurrent;
    private int dayCurrent;

    //auto
    private int yearAuto;
    private int monthAuto;
    private int dayAuto;
    private int hourAuto;
    private int minuteAuto;

    /**
     * Bound values copied from setSelectedItem and never changed by the wheels. They are passed to
     * isDateBefore2 and timeNowFind.
     */
    private int yearCurrent2;
    private int monthCurrent2;
    private int dayCurrent2;
    private int hourCurrent2;
    private int minuteCurrent2;
    private int hourCurrent;
    private int minuteCurrent;
    /**
     * Zero-padded strings in ascending order. findItemIndex relies on that order for its binary
     * search.
     */
    private ArrayList<String> years = new ArrayList<String>();
    private ArrayList<String> months = new ArrayList<String>();
    private ArrayList<String> days = new ArrayList<String>();

    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    /**
     * Must implement the sub-interface that matches mode, because onSubmit casts to it.
     */
    private OnDateTimePickListener onDateTimePickListener;
    /**
     * Indices into the lists above. Every getter reads its list through one of these, so each must
     * stay within its list's current size.
     */
    private int selectedYearIndex = 0;
    private int selectedMonthIndex = 0;
    private int selectedDayIndex = 0;
    private int selectedHourIndex = 0;
    private int selectedMinuteIndex = 0;
    private String hourLabel = "时";
    private String minuteLabel = "分";
    /**
     * Padded text of the first hour and minute. The wheels are matched against these when they are
     * built.
     */
    private String selectedHour = "";
    private String selectedMinute = "";
    /**
     * Both stay empty until setRange fills them. The hour and minute getters need them to be
     * non-empty.
     */
    ArrayList<String> minutes = new ArrayList<String>();
    ArrayList<String> hours = new ArrayList<String>();
    private int startMinuteTime = 0;//设置开始分钟
    private int endMinuteTime = 60;//设置结束分钟
    private int startHourTime = 0;//设置开始小时时间
    private int endHourTime = 24;//设置结束小时时间
    /**
     * When true, the minute list is cut at the start and end hours, both when the wheels are built
     * and in the hour listener.
     */
    private boolean isLimitTime = false;
    /**
     * Null until setSelectedItem builds it, then passed to each isDateNowOverBefore check.
     */
    private String timeNowOver;

    /**
     * Hours and minutes start as the device's current time. setAutoItem can replace them before
     * the wheels are built.
     */
    public DateConfirmFutureTimePicker(Activity activity, @Mode int mode) {
        super(activity);
        this.mode = mode;
        // Default ranges are years 2000..2050 and days 01..31. The day list is cut to the real
        // month length when the wheels are built and after a year or month is picked.
        for (int i = 2000; i <= 2050; i++) {
            years.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            months.add(DateUtils.fillZero(i));
        }
        for (int i = 1; i <= 31; i++) {
            days.add(DateUtils.fillZero(i));
        }
        Calendar calendar = Calendar.getInstance();
        selectedHour = DateUtils.fillZero(calendar.get(Calendar.HOUR_OF_DAY));
        selectedMinute = DateUtils.fillZero(calendar.get(Calendar.MINUTE));
    }

    @Override
    protected View makeCenterView() {
        // Builds five wheel/label pairs in a row, then fills them in order: year, month, day,
        // hour, minute. The listeners capture the final wheel references, so a listener can reset
        // any wheel, including through timeNowFind and nextDay.
        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);

        //年
        final WheelView yearView = new WheelView(activity.getBaseContext());
        yearView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        parent.addView(yearView);

        final TextView yearLabelView = new TextView(activity);
        yearLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        yearLabelView.setTextSize(textSize);
        yearLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(yearLabel)) {
            yearLabelView.setText(yearLabel);
        }
        parent.addView(yearLabelView);

        //月
        final WheelView monthView = new WheelView(activity.getBaseContext());
        monthView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        monthView.setTextSize(textSize);
        monthView.setTextColor(textColorNormal, textColorFocus);
        monthView.setLineVisible(lineVisible);
        monthView.setLineColor(lineColor);
        monthView.setOffset(offset);
        parent.addView(monthView);

        final TextView monthLabelView = new TextView(activity);
        monthLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        monthLabelView.setTextSize(textSize);
        monthLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(monthLabel)) {
            monthLabelView.setText(monthLabel);
        }
        parent.addView(monthLabelView);

        //日
        final WheelView dayView = new WheelView(activity.getBaseContext());
        dayView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        parent.addView(dayView);

        final TextView dayLabelView = new TextView(activity);
        dayLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dayLabelView.setTextSize(textSize);
        dayLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(dayLabel)) {
            dayLabelView.setText(dayLabel);
        }
        parent.addView(dayLabelView);

        //时
        final WheelView hourView = new WheelView(activity);
        hourView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setLineVisible(lineVisible);
        hourView.setLineColor(lineColor);
        parent.addView(hourView);

        final TextView hourLabelView = new TextView(activity);
        hourLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        hourLabelView.setTextSize(textSize);
        hourLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(hourLabel)) {
            hourLabelView.setText(hourLabel);
        }
        parent.addView(hourLabelView);

        //分
        final WheelView minuteView = new WheelView(activity);
        minuteView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setLineVisible(lineVisible);
        minuteView.setLineColor(lineColor);
        minuteView.setOffset(offset);
        parent.addView(minuteView);

        final TextView minuteLabelView = new TextView(activity);
        minuteLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        minuteLabelView.setTextSize(textSize);
        minuteLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(minuteLabel)) {
            minuteLabelView.setText(minuteLabel);
        }
        parent.addView(minuteLabelView);

        // Hidden wheels are still built and filled. This keeps every selected index valid, so the
        // getters work in any mode.
        if (mode == YEAR_MONTH) {
            dayView.setVisibility(View.GONE);
            dayLabelView.setVisibility(View.GONE);
        } else if (mode == MONTH_DAY) {
            yearView.setVisibility(View.GONE);
            yearLabelView.setVisibility(View.GONE);
        }

        if (mode != MONTH_DAY) {
            //年
            if (!TextUtils.isEmpty(yearLabel)) {
                yearLabelView.setText(yearLabel);
            }
            // An index of 0 takes the single-argument setItems form, which leaves the selection to
            // the wheel itself.
            if (selectedYearIndex == 0) {
                yearView.setItems(years);
            } else {
                yearView.setItems(years, selectedYearIndex);
            }
            yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    selectedYearIndex = index;
                    // A new year can change February's length, so the day list is rebuilt from the
                    // picked year and the current month. No limit check runs here.
                    days.clear();
                    int mDay = DateUtils.calculateDaysInMonth(
                            stringToYearMonthDay(item),
                            stringToYearMonthDay(months.get(selectedMonthIndex)));
                    for (int i = 1; i <= mDay; i++) {
                        days.add(DateUtils.fillZero(i));
                    }
                    // Clamps the day to the new last day. Example: day index 30 (31) with a 30-day
                    // month becomes index 29.
                    if (selectedDayIndex >= mDay) {
                        selectedDayIndex = days.size() - 1;
                    }
                    dayView.setItems(days, selectedDayIndex);
                }
            });
        }
        //月
        if (!TextUtils.isEmpty(monthLabel)) {
            monthLabelView.setText(monthLabel);
        }
        if (selectedMonthIndex == 0) {
            monthView.setItems(months);
        } else {
            monthView.setItems(months, selectedMonthIndex);
        }
        // A pick DateTimeUtils rejects against the bound date is undone. Otherwise it is accepted,
        // and the day list is rebuilt before timeNowFind runs, so nextDay works on the new month's
        // days.
        monthView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                //选中的时间  被限制在两个时间之间
                if (DateTimeUtils.isDateBefore2(getSelectedYear(), months.get(index), getSelectedDay(),
                        yearCurrent2 + "", monthCurrent2 + "", dayCurrent2 + "")) {
                    // Returns to the month last accepted, by value, since months are padded
                    // strings.
                    selectedMonthIndex = findItemIndex(months, monthCurrent);
                    monthView.setItems(months, selectedMonthIndex);
                } else {
                    //限制当前时间 正确合理的时间已经后期时间被过滤了
                    boolean overBefore = DateTimeUtils.isDateNowOverBefore(timeNowOver, getSelectedYear(), months.get(index), getSelectedDay()
                            , getSelectedHour(), getSelectedMinute());
                    // overBefore was computed above with months.get(index), so it tests the new
                    // month even though the index is only stored here.
                    selectedMonthIndex = index;
                    monthCurrent = Integer.parseInt(item);
                    // In YEAR_MONTH mode the day wheel is hidden, so its list is left as it is.
                    if (mode != YEAR_MONTH) {
                        days.clear();
                        int mDay = DateUtils.calculateDaysInMonth(stringToYearMonthDay(years.get(selectedYearIndex)), stringToYearMonthDay(item));
                        for (int i = 1; i <= mDay; i++) {
                            days.add(DateUtils.fillZero(i));
                        }
                        if (selectedDayIndex >= mDay) {
                            selectedDayIndex = days.size() - 1;
                        }
                        dayView.setItems(days, selectedDayIndex);
                    }
                    // An accepted month whose date and time DateTimeUtils flags against
                    // timeNowOver moves the hour and minute, and maybe the day, through
                    // timeNowFind.
                    if (overBefore) {
                        timeNowFind(yearView, monthView, dayView, hourView, minuteView, hourCurrent2, minuteCurrent2);
                    }
                }
            }
        });
        //日
        if (mode != YEAR_MONTH) {
            if (!TextUtils.isEmpty(dayLabel)) {
                dayLabelView.setText(dayLabel);
            }
            // Cuts the 01..31 list from the constructor to the selected month before the day wheel
            // is filled.
            daysOfSelectedMonth();
            if (selectedDayIndex == 0) {
                dayView.setItems(days);
            } else {
                dayView.setItems(days, selectedDayIndex);
            }
            // Same pattern as the month listener: a rejected day snaps back to dayCurrent. An
            // accepted day is stored first, so the getters read it when timeNowFind runs.
            dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    //选中的时间  被限制在两个时间之间
                    if (DateTimeUtils.isDateBefore2(getSelectedYear(), getSelectedMonth(),
                            days.get(index),
                            yearCurrent2 + "", monthCurrent2 + "", dayCurrent2 + "")) {
                        selectedDayIndex = findItemIndex(days, dayCurrent);
                        dayView.setItems(days, selectedDayIndex);
                    } else {

                        selectedDayIndex = index;
                        dayCurrent = Integer.parseInt(item);
                        //限制当前时间 正确合理的时间已经后期时间被过滤了
                        if (DateTimeUtils.isDateNowOverBefore(timeNowOver, getSelectedYear(), getSelectedMonth(), days.get(index)
                                , getSelectedHour(), getSelectedMinute())) {

                            timeNowFind(yearView, monthView, dayView, hourView, minuteView, hourCurrent2, minuteCurrent2);
                        }
                    }
                }
            });
        }
        //时
        hourView.setItems(hours, selectedHour);
        // The wheel matches the padded selectedHour text, and the index it chose is read back. If
        // no entry matches, the wheel decides the index.
        selectedHourIndex = hourView.getSelectedIndex();
        // With setLimitTime(true), replaces the half-hour list for the first wheel fill, as the
        // hour listener does on a refill. At the start hour only "30" is offered. At the end hour
        // with a non-zero end minute, "00" alone is offered when the end minute is under 30,
        // otherwise "00" and "30".
        if (isLimitTime && Integer.parseInt(selectedHour) == startHourTime) {
            minutes.clear();
            minutes.add(DateUtils.fillZero(30));
        } else if (isLimitTime && Integer.parseInt(selectedHour) == endHourTime && endMinuteTime != 0) {
            minutes.clear();
            if (endMinuteTime < 30) {
                for (int i = 0; i < 1; i++) {
                    minutes.add(DateUtils.fillZero(0));
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        minutes.add(DateUtils.fillZero(0));
                    } else {
                        minutes.add(DateUtils.fillZero(30));
                    }
                }
            }
        }
        // Filled after any cut above, so the selected minute is looked up in the list the wheel
        // really shows.
        minuteView.setItems(minutes, selectedMinute);
        selectedMinuteIndex = minuteView.getSelectedIndex();
        // A rejected hour snaps back to hourCurrent. An accepted hour, with limit time on, is
        // passed to timeMinuteLimitConfirm, which may rebuild the shared minutes list, so the
        // minute index is read back from the wheel afterwards.
        hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, final int index, String item) {

                //限制当前时间 正确合理的时间已经后期时间被过滤了
                if (DateTimeUtils.isDateNowOverBefore(timeNowOver, getSelectedYear(), getSelectedMonth(), getSelectedDay()
                        , hours.get(index), getSelectedMinute())) {

                    //不符合当前时间
                    selectedHourIndex = findItemIndex(hours, hourCurrent);
                    // findItemIndex returns 0 when hourCurrent is not in the list, so the wheel
                    // then goes to the first hour.
                    hourView.setItems(hours, selectedHourIndex);
                } else {

                    hourCurrent = Integer.parseInt(item);
                    selectedHourIndex = index;

                    if (isLimitTime) {
                        DateTimeUtils.timeMinuteLimitConfirm(minuteView, item, startHourTime, startMinuteTime, minutes, endHourTime, endMinuteTime, selectedMinute);
                        selectedMinuteIndex = minuteView.getSelectedIndex();
                    }

                }
            }
        });
        // Mirrors the hour listener for the minute, using the current hour.
        minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {


                //限制当前时间 正确合理的时间已经后期时间被过滤了
                if (DateTimeUtils.isDateNowOverBefore(timeNowOver, getSelectedYear(), getSelectedMonth(), getSelectedDay()
                        , getSelectedHour(), minutes.get(index))) {
                    //不符合当前时间
                    selectedMinuteIndex = findItemIndex(minutes, minuteCurrent);
                    minuteView.setItems(minutes, selectedMinuteIndex);
                } else {
                    minuteCurrent = Integer.parseInt(item);
                    selectedMinuteIndex = index;
                    // Keeps the text as well, so that timeMinuteLimitConfirm can keep this minute
                    // selected when a later hour pick rebuilds the list.
                    selectedMinute = item;
                }
            }
        });
        return parent;
    }

    /**
     * Chooses a time slot by comparing the selected hour with the bound hour. If the selected hour
     * is later, only times before the start, or hours past the end, are moved. Otherwise the bound
     * time decides: before the start it goes to the start slot, past the end hour it goes to the
     * next day's start slot, and inside the window it rounds up to the half hour.
     */
    private void timeNowFind(WheelView yearView, WheelView monthView, WheelView dayView, WheelView hourView, WheelView minuteView, int hourCurrent2, int minuteCurrent2) {

        int selectHour = Integer.parseInt(getSelectedHour());
        int selectMinute = Integer.parseInt(getSelectedMinute());
        // Inside this branch, a selected hour between the start and end hours, or at the start
        // hour with a minute at or after startMinuteTime, is left as it is.
        if (selectHour > hourCurrent2) {//选择时间 是大于 当前时间

            if (selectHour < startHourTime) {
                //设置当前时间
                saleStartTime(hourView, minuteView);
            } else if (selectHour == startHourTime) {

                if (selectMinute < startMinuteTime) {
                    //設置當前分鐘時間
                    saleStartTime(hourView, minuteView);
                }
            } else {
                //小时时间结束 这个时间

                if (selectHour > endHourTime) {

                    // Rolls forward one day from the selected day, from the last day of a month
                    // to the first day of the next.
                    nextDay(yearView, monthView, dayView);
                    //小时 分钟 限制条件
                    saleStartTime(hourView, minuteView);
                }
            }
        } else {

            // When hourCurrent2 equals startHourTime and minuteCurrent2 is at or after
            // startMinuteTime, no wheel is changed.
            if (hourCurrent2 < startHourTime) {
                //设置当前时间
                saleStartTime(hourView, minuteView);
            } else if (hourCurrent2 == startHourTime) {

                if (minuteCurrent2 < startMinuteTime) {
                    //設置當前分鐘時間
                    saleStartTime(hourView, minuteView);
                }
            } else {
                //小时时间结束 这个时间
                if (hourCurrent2 > endHourTime) {
                    nextDay(yearView, monthView, dayView);
                    //小时 分钟 限制条件
                    saleStartTime(hourView, minuteView);
                } else {
                    //当前时间向上取整到半小时

                    if (minuteCurrent2 == 0) {
                        // Rounds the bound minute up to the half hour. 0 gives HH:00, 1..30 gives
                        // HH:30, and 31..59 gives the next hour at 00. Example: bound 14:45
                        // selects hour "15" and minute "00".
                        selectedHourIndex = findItemIndex(hours, hourCurrent2);
                        selectedMinuteIndex = findItemIndex(minutes, 0);
                        minuteView.setItems(minutes, selectedMinuteIndex);
                    } else if (minuteCurrent2 <= 30) {
                        selectedHourIndex = findItemIndex(hours, hourCurrent2);
                        selectedMinuteIndex = findItemIndex(minutes, 30);
                        minuteView.setItems(minutes, selectedMinuteIndex);
                    } else {
                        selectedMinuteIndex = findItemIndex(minutes, 0);
                        // If the next hour is not in the hour list, findItemIndex falls back to
                        // index 0.
                        selectedHourIndex = findItemIndex(hours, hourCurrent2 + 1);
                        minuteView.setItems(minutes, selectedMinuteIndex);
                    }
                    hourView.setItems(hours, selectedHourIndex);
                }
            }
        }
    }

    /**
     * Moves the date wheels one day on from the selected day. The last day of a month goes on to
     * the first day of the next month, and 31 December to 1 January of the next year.
     */
    private void nextDay(WheelView yearView, WheelView monthView, WheelView dayView) {
        // Example: day index 29 in a 30-day list rolls to index 0 of the next month, and the month
        // wheel is refilled.
        if (selectedDayIndex + 1 < days.size()) {
            selectedDayIndex++;
        } else {
            selectedDayIndex = 0;
            // On a month roll-over the year index goes up by one without a check against
            // years.size().
            if (++selectedMonthIndex == months.size()) {
                selectedMonthIndex = 0;
                selectedYearIndex++;
                yearView.setItems(years, selectedYearIndex);
            }
            // monthCurrent must follow the new month so that a later rejected month pick snaps
            // back to it.
            monthCurrent = stringToYearMonthDay(getSelectedMonth());
            monthView.setItems(months, selectedMonthIndex);
            // Runs after the month index changes, so the day list has the new month's length.
            // selectedDayIndex is already 0, so the clamp inside does nothing here.
            daysOfSelectedMonth();
        }
        dayView.setItems(days, selectedDayIndex);
    }

    /**
     * Rebuilds the day list for the selected year and month and clamps the selected day to it.
     */
    private void daysOfSelectedMonth() {
        days.clear();
        int mDay = DateUtils.calculateDaysInMonth(stringToYearMonthDay(getSelectedYear()), stringToYearMonthDay(getSelectedMonth()));
        for (int i = 1; i <= mDay; i++) {
            days.add(DateUtils.fillZero(i));
        }
        // Example: with day index 30 (31) and February of a leap year, there are 29 days, so the
        // index becomes 28.
        if (selectedDayIndex >= mDay) {
            selectedDayIndex = days.size() - 1;
        }
    }

    /**
     * Moves the wheels to the first half-hour slot at or after the start time. A start minute of 0
     * gives start:00, 1..29 gives start:30, and 30 or more gives (start+1):00. Example: start 9:15
     * selects 09:30, and start 9:45 selects 10:00.
     */
    private void saleStartTime(WheelView hourView, WheelView minuteView) {
        if (startMinuteTime == 0) {
            selectedHourIndex = findItemIndex(hours, startHourTime);
            hourView.setItems(hours, selectedHourIndex);
            selectedMinuteIndex = findItemIndex(minutes, 0);
            minuteView.setItems(minutes, selectedMinuteIndex);
        } else if (startMinuteTime < 30) {
            selectedHourIndex = findItemIndex(hours, startHourTime);
            hourView.setItems(hours, selectedHourIndex);
            selectedMinuteIndex = findItemIndex(minutes, 30);
            minuteView.setItems(minutes, selectedMinuteIndex);

        } else {
            //小时 分钟 限制条件
            selectedHourIndex = findItemIndex(hours, startHourTime + 1);
            hourView.setItems(hours, selectedHourIndex);
            selectedMinuteIndex = findItemIndex(minutes, 0);
            minuteView.setItems(minutes, selectedMinuteIndex);
        }
    }

    /**
     * Read only in makeCenterView and the hour listener, so it must be set before the wheels are
     * built.
     */
    public void setLimitTime(boolean isTime) {
        isLimitTime = isTime;
    }

    /**
     * Reads all five selections in every mode, so every list must be non-empty, including days in
     * YEAR_MONTH mode and hours and minutes, which only setRange fills.
     */
    @Override
    protected void onSubmit() {
        if (onDateTimePickListener != null) {
            String year = getSelectedYear();
            String month = getSelectedMonth();
            String day = getSelectedDay();
            String hour = getSelectedHour();
            String minute = getSelectedMinute();
            // A listener of the wrong sub-interface for the mode fails the cast with
            // ClassCastException. HOUR_OF_DAY and HOUR fall through to the five-argument form.
            switch (mode) {
                case YEAR_MONTH:
                    ((OnYearMonthPickListener) onDateTimePickListener)
                            .onDateTimePicked(year, month, hour, minute);
                    break;
                case MONTH_DAY:
                    ((OnMonthDayPickListener) onDateTimePickListener)
                            .onDateTimePicked(month, day, hour, minute);
                    break;
                case YEAR_MONTH_DAY:
                default:
                    ((OnYearMonthDayTimePickListener) onDateTimePickListener)
                            .onDateTimePicked(year, month, day, hour, minute);
                    break;
            }
        }
    }

    /**
     * Returns the padded string at the current index. An empty list makes get throw
     * IndexOutOfBoundsException.
     */
    public String getSelectedYear() {
        return years.get(selectedYearIndex);
    }

    public String getSelectedMonth() {
        return months.get(selectedMonthIndex);
    }

    public String getSelectedDay() {
        return days.get(selectedDayIndex);
    }

    public String getSelectedHour() {
        return hours.get(selectedHourIndex);
    }

    public String getSelectedMinute() {
        return minutes.get(selectedMinuteIndex);
    }

    /**
     * Strips one leading zero before parsing, so "09" gives 9. The result feeds
     * calculateDaysInMonth.
     */
    private int stringToYearMonthDay(String text) {
        if (text.startsWith("0")) {
            text = text.substring(1);
        }
        return Integer.parseInt(text);
    }

    /**
     * Labels are applied when the wheels are built, so calls made after that have no effect on
     * what is shown. A null or empty label leaves its TextView blank.
     */
    public void setLabel(String year, String month, String day, String hour, String minute) {
        this.yearLabel = year;
        this.monthLabel = month;
        this.dayLabel = day;
        this.hourLabel = hour;
        this.minuteLabel = minute;
    }

    /**
     * Replaces the year list and stores the time window that saleStartTime, timeNowFind and the
     * minute cuts read. Unlike years, hours and minutes are appended to without being cleared
     * first.
     */
    public void setRange(
            int yearStart, int yearEnd,
            int hourStart, int minuteStart, int hourEnd, int minuteEnd) {
        years.clear();
        startMinuteTime = minuteStart;
        endMinuteTime = minuteEnd;
        startHourTime = hourStart;
        endHourTime = hourEnd;
        for (int i = yearStart; i <= yearEnd; i++) {
            years.add(String.valueOf(i));
        }

        // With an end hour after the start hour, the end hour is listed only when minuteEnd is
        // non-zero. Example: 9..18 with minuteEnd 30 gives 09..18, and with minuteEnd 0 gives
        // 09..17. An hourEnd of 0, or a start at or after the end, gives all hours 00..23.
        if (hourEnd != 0) {
            if (hourStart < hourEnd) {
                //结束分钟不为0时包含结束小时
                if (minuteEnd != 0) {
                    for (int a = hourStart; a <= hourEnd; a++) {
                        hours.add(DateUtils.fillZero(a));
                    }
                } else {
                    for (int a = hourStart; a < hourEnd; a++) {
                        hours.add(DateUtils.fillZero(a));
                    }
                }

            } else {
                for (int a = 0; a < 24; a++) {
                    hours.add(DateUtils.fillZero(a));
                }
            }
        } else {
            for (int a = 0; a < 24; a++) {
                hours.add(DateUtils.fillZero(a));
            }
        }

        // Minutes are always the two half-hour slots "00" and "30".
        for (int ih = 0; ih < 2; ih++) {
            if (ih == 0) {
                minutes.add(DateUtils.fillZero(0));
            } else {
                minutes.add(DateUtils.fillZero(30));
            }
        }
    }

    /**
     * Binary search that parses both the list entry and the int key as numbers, so the padded "05"
     * matches 5. The list must be sorted by number.
     */
    private int findItemIndex(ArrayList<String> items, int item) {
        int index = Collections.binarySearch(items, item, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                String lhsStr = lhs.toString();
                String rhsStr = rhs.toString();
                boolean lhsStartsWith0 = (rhsStr.length() > 1 && lhsStr.startsWith("0"));
                boolean rhsStartsWith0 = (rhsStr.length() > 1 && rhsStr.startsWith("0"));
                if (lhsStartsWith0) {
                    lhsStr = lhsStr.substring(1);
                }
                if (rhsStartsWith0) {
                    rhsStr = rhsStr.substring(1);
                }
                int lhsInt = Integer.parseInt(lhsStr);
                int rhsInt = Integer.parseInt(rhsStr);
                return lhsInt - rhsInt;
            }
        });
        // A negative result from binarySearch means no match, and this turns it into index 0, the
        // first entry.
        return index < 0 ? 0 : index;
    }

    /**
     * Sets both the last-accepted values and the fixed bound values. It also builds timeNowOver as
     * year-month-day hour:minute without zero padding, so a month of 3 is written as "3".
     */
    public void setSelectedItem(
            int year, int month, int day, int hour, int minute) {
        this.yearCurrent = year;
        this.monthCurrent = month;
        this.dayCurrent = day;
        this.hourCurrent = hour;
        this.minuteCurrent = minute;

        this.yearCurrent2 = year;
        this.monthCurrent2 = month;
        this.dayCurrent2 = day;
        this.hourCurrent2 = hour;
        this.minuteCurrent2 = minute;

        timeNowOver = yearCurrent + "-" + monthCurrent + "-" + dayCurrent + " " + hourCurrent + ":" + minuteCurrent;
    }

    //初始化

    public void setAutoItem(
            int year, int month, int day, int hour, int minute) {
        // Indices are resolved against the lists as they are now. Call setRange first so the year
        // is looked up in the final year range. Days still holds 01..31 at this point, and is cut
        // to the month when the wheels are built. Hour and minute are stored as padded text and
        // are matched when the wheels are built.
        selectedYearIndex = findItemIndex(years, year);
        // Example: with the default years, a month of 7 gives index 6, and a year outside
        // 2000..2050 gives index 0.
        selectedMonthIndex = findItemIndex(months, month);
        selectedDayIndex = findItemIndex(days, day);
        selectedHour = DateUtils.fillZero(hour);
        selectedMinute = DateUtils.fillZero(minute);

        // Stored as given. No method here reads these fields again.
        this.yearAuto = year;
        this.monthAuto = month;
        this.dayAuto = day;
        this.hourAuto = hour;
        this.minuteAuto = minute;
    }

    /**
     * In MONTH_DAY mode the arguments are looked up as month and day. In any other mode the
     * parameter named month is looked up in years and day in months, and the day index is not
     * changed.
     */
    public void setSelectedItem(int month, int day) {
        if (mode == MONTH_DAY) {
            selectedMonthIndex = findItemIndex(months, month);
            selectedDayIndex = findItemIndex(days, day);
        } else {
            selectedYearIndex = findItemIndex(years, month);
            selectedMonthIndex = findItemIndex(months, day);
        }
    }

    /**
     * Can be replaced at any time before submit. onSubmit reads it only when the dialog is
     * confirmed.
     */
    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    /**
     * Source-only marker used on the constructor's mode parameter. It declares no members and does
     * not limit the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * Empty base type. The sub-interfaces below carry the callback that onSubmit casts to.
     */
    public interface OnDateTimePickListener {

    }

    /**
     * Receives padded strings. The YEAR_MONTH form gets no day, and the MONTH_DAY form gets no
     * year.
     */
    public interface OnYearMonthPickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String hour, String minute);
    }

    public interface OnMonthDayPickListener extends OnDateTimePickListener {
        void onDateTimePicked(String month, String day, String hour, String minute);
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

}
