/*
 * A wheel-based picker for a start and end date, built from year, month and day wheels laid side
 * by side, with mode hiding either the day or the year wheel. Callers set the selection, the
 * current date and the bounds first, and makeCenterView then builds the wheels from those fields.
 * On each scroll a listener rebuilds timeStartLong or timeEndLong, depending on swiTime, and keeps
 * the end from falling before the start. In YEAR_MONTH_DAY mode, and whenever the day wheel
 * scrolls, a date later than today snaps the wheels back to the stored current date.
 * onChangeStartAndEnd switches which bound is being edited, and onSubmit passes both bounds to the
 * OnDatePickerBack listener.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * 日期选择器
 */
public class DateLastPicker2 extends WheelPicker3 {

	/**
	 * Mode value that shows all three wheels.
	 */
	public static final int YEAR_MONTH_DAY = 0;

	/**
	 * Mode value that hides the day wheel and its label.
	 */
	public static final int YEAR_MONTH = 1;

	/**
	 * Mode value that hides the year wheel and its label.
	 */
	public static final int MONTH_DAY = 2;

	/**
	 * Marker for the mode constructor parameter, kept only in source.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Mode { }

	@SuppressWarnings("unused")
	protected interface OnDatePickListener { }

	/**
	 * Range callback type, assignable through setOnDatePickListener.
	 */
	public interface OnDatePickerStartAndEndTime extends OnDatePickListener {
		void onDatePicked(String startTime, String endTime);
	}

	public interface OnMonthDayPickListener extends OnDatePickListener {
		void onDatePicked(String month, String day);
	}

	public interface OnYearMonthPickListener extends OnDatePickListener {
		void onDatePicked(String year, String month);
	}

	public interface OnYearMonthDayPickListener extends OnDatePickListener {
		void onDatePicked(String year, String month, String day);
	}

	/**
	 * Called from onSubmit with the two yyyy-MM-dd strings held by the base class and the matching
	 * millisecond fields.
	 */
	public interface OnDatePickerBack {
		void datePickerSure(String tvStartTime, String tvEndTime, long timeStartLong2, long timeEndLong2);
	}

	/** 滚动选择器 */
	private WheelView yearView;
	/**
	 * All three wheels stay null until makeCenterView runs, which is why setCurrentSelect checks
	 * each one.
	 */
	private WheelView monthView;
	private WheelView dayView;
	/** 年月日展示列表 */
	private ArrayList<String> years = new ArrayList<>();
	/**
	 * Month strings come from DateUtils.fillZero for 1..12. The day list is cleared and refilled
	 * to the month's length whenever the year or month wheel changes.
	 */
	private ArrayList<String> months = new ArrayList<>();
	private ArrayList<String> days = new ArrayList<>();
	/** 滚动条旁边的标签 */
	private String yearLabel = "年";
	private String monthLabel = "月";
	private String dayLabel = "日";
	/** 默认选中 */
	private int selectedYearIndex = 0;
	/**
	 * Indices into years, months and days, shared by the setters, the wheel listeners and the
	 * getters. A value of 0 makes setCurrentSelect load a wheel without passing a position.
	 */
	private int selectedMonthIndex = 0;
	private int selectedDayIndex = 0;
	/** 默认显示模式 */
	private int mode = YEAR_MONTH_DAY;
	/** 日期选择监听事件 */
	private OnDatePickListener onDatePickListener;
	private OnDatePickerBack onDatePickBackListener;
	/** 0 表示正在选择开始时间，1 表示正在选择结束时间 **/
	private int swiTime = 0;
	/** long型开始时间  结束时间   **/
	long timeStartLong = 0;
	long timeEndLong = 0;

	/** 当前日期 **/
	private int yearCurrent;
	/**
	 * Snap-back date used by setCurrentTimeNow when a picked date lies after today.
	 */
	private int monthCurrent;
	private int dayCurrent;

	/**
	 * 获取开始时间
	 * @return String型
	 */
	@Override
	public String getStartTime() {
		// Reads the string the base class stores through setStartTime, which the listeners and
		// makeCenterView keep in yyyy-MM-dd form.
		return super.getStartTime();
	}

	/**
	 * 获取结束时间
	 * @return String型
	 */
	@Override
	public String getEndTime() {
		// Reads the string stored through setEndTime.
		return super.getEndTime();
	}

	public DateLastPicker2(Activity activity) {
		this(activity, YEAR_MONTH_DAY);
	}

	/**
	 * Fills the year list with 2017 to 2050 (34 entries), the months with 1 to 12 and the days
	 * with 1 to 31, each month and day passed through DateUtils.fillZero.
	 */
	public DateLastPicker2(Activity activity, @Mode int mode) {
		super(activity);
		this.mode = mode;
		for (int i = 2017; i <= 2050; i++) {
			years.add(String.valueOf(i));
		}
		for (int i = 1; i <= 12; i++) {
			months.add(DateUtils.fillZero(i));
		}
		for (int i = 1; i <= 31; i++) {
			days.add(DateUtils.fillZero(i));
		}
	}

	/**
	 * 各个滚动条的标签（单位）
	 * @param yearLabel  年
	 * @param monthLabel 月
	 * @param dayLabel   日
	 */
	public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
		this.yearLabel = yearLabel;
		this.monthLabel = monthLabel;
		this.dayLabel = dayLabel;
	}

	/**
	 * 设置年份区间
	 * @param minYear 最小年份
	 * @param maxYear 最大年份
	 */
	@SuppressWarnings("unused")
	public void setRange(int minYear, int maxYear) {
		// Replaces the year list outright. Call it before setSelectedItem or
		// setSelectedItemStart/End, because those store indices computed against the list as it
		// was at that moment.
		this.years.clear();
		for (int i = minYear; i <= maxYear; i++) {
			this.years.add(String.valueOf(i));
		}
	}

	/**
	 * 查找指定年月日的数组位置
	 * @param items  年月日数组
	 * @param target 年或月或日
	 * @return 位置
	 */
	private int findItemIndex(ArrayList<String> items, int target) {
		// Binary search needs the list in ascending numeric order, which the constructor and
		// setRange both produce. The comparator is given list strings and the Integer target, so
		// it calls toString on both, drops one leading "0" and compares the parsed ints; target 9
		// against "09" compares 9 with 9.
		int index = Collections.binarySearch(items, target, new Comparator<Object>() {
			@Override
			public int compare(Object lhs, Object rhs) {
				String lhsStr = lhs.toString();
				String rhsStr = rhs.toString();
				if (lhsStr.startsWith("0")) {
					lhsStr = lhsStr.substring(1);
				}
				if (rhsStr.startsWith("0")) {
					rhsStr = rhsStr.substring(1);
				}
				return Integer.parseInt(lhsStr) - Integer.parseInt(rhsStr);
			}
		});
		// A missing value gives a negative insertion result, so it falls back to the first item.
		// With the default list, year 2016 selects "2017".
		if (index < 0) {
			index = 0;
		}
		return index;
	}

	/**
	 * 设置默认选择的年月日，可设置滚动条直接定位到指定年月日
	 * @param year  年份
	 * @param month 月份
	 * @param day   天
	 */
	public void setSelectedItem (int year, int month, int day) {
		// Also records the date as the snap-back target, so a later future-date rejection returns
		// to this selection.
		yearCurrent	= year;
		monthCurrent  = month;
		dayCurrent = day;
		selectedYearIndex =		findItemIndex(years, year);
		selectedMonthIndex =	findItemIndex(months, month);
		selectedDayIndex = 		findItemIndex(days, day);
	}

	/**
	 * 设置当前时间
	 */
	private void setCurrentTimeNow () {
		// Recomputes all three indices from the stored current date and pushes them onto the
		// wheels.
		selectedYearIndex =		findItemIndex(years, 		yearCurrent);
		selectedMonthIndex =	findItemIndex(months, 		monthCurrent);
		selectedDayIndex = 		findItemIndex(days, 		dayCurrent);
		setCurrentSelect ();
	}
	/**
	 * 设置选中开始时间
	 * @param year				年份
	 * @param month				月份
	 * @param day				天
	 */
	@SuppressWarnings("unused")
	public void setSelectedItemStart (int year, int month, int day) {
		// format expects a zero-based month, hence month - 1. Formatting to yyyy-MM-dd and parsing
		// back drops the time of day. The wheels move only while the start is the bound being
		// edited.
		timeStartLong	=	parse(format(year, month -1, day)).getTime();

		if(swiTime == 0) {
			selectedYearIndex =		findItemIndex(years, 		year);
			selectedMonthIndex =	findItemIndex(months, 		month);
			selectedDayIndex = 		findItemIndex(days, 		day);
		}
	}
	/**
	 * 设置选中结束时间
	 * @param year				年份
	 * @param month				月份
	 * @param day				天
	 */
	public void setSelectedItemEnd (int year, int month, int day) {
		// Always stores the end millis, but repositions the indices only while swiTime is 1. The
		// month and day listeners rely on this when they reset the end to the start.
		timeEndLong	=	parse(format(year, month -1, day)).getTime();
		if(swiTime == 1) {
			selectedYearIndex =		findItemIndex(years, 		year);
			selectedMonthIndex =	findItemIndex(months, 		month);
			selectedDayIndex = 		findItemIndex(days, 		day);
		}
	}
	/**
	 * 设置当前时间
	 * @param year				年份
	 * @param month				月份
	 * @param day				天
	 */
	@SuppressWarnings("unused")
	public void setCurrentTime (int year, int month, int day) {
		// Stores only the snap-back date; no index or wheel changes.
		yearCurrent	= year;
		monthCurrent  = month;
		dayCurrent = day;
	}

	/**
	 * 年月/月日模式下设置默认选择，可设置滚动条直接定位到指定年月/月日
	 * @param first
	 *            月份或年份
	 * @param last
	 *            天或月份
	 */
	public void setSelectedItem(int first, int last) {
		// Argument meaning depends on mode: in MONTH_DAY it is month and day, otherwise year and
		// month. The snap-back date is updated to match.
		if (mode == MONTH_DAY) {
			this.monthCurrent  = first;    //表示月
			this.dayCurrent   = last;     // 表示天
			selectedMonthIndex = 	findItemIndex(months, first);	//selectedMonthIndex表示月的下标
			selectedDayIndex = 		findItemIndex(days,    last);	 //selectedDayIndex表示天的下标
		} else { // default mode YEAR_MONTH_DAY or YEAR_MONTH
			this.yearCurrent  = first;
			this.monthCurrent   = last;
			selectedYearIndex  = 	findItemIndex(years,  first);
			selectedMonthIndex = 	findItemIndex(months, last);
		}
	}

	/**
	 * 设置日期选择监听事件
	 *
	 * @param onDatePickListener onDatePickListener
	 */
	@SuppressWarnings("unused")
	public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
		this.onDatePickListener = onDatePickListener;
	}

	/**
	 * 设置日期选择监听事件
	 * @param onDatePickListener onDatePickListener
	 */
	public void setOnDatePickBackListener(OnDatePickerBack onDatePickListener) {
		this.onDatePickBackListener = onDatePickListener;
	}

	@Override
	protected View makeCenterView() {
		// Builds the wheel and label pairs in one horizontal row, hides the pair the mode
		// excludes, loads items at the stored indices and attaches a listener to each visible
		// wheel. Text size, colours, lines and offset come from fields of WheelPicker3.
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		yearView = new WheelView(activity.getBaseContext());
		LinearLayout.LayoutParams nameParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		yearView.setLayoutParams(nameParam);
		yearView.setTextSize(textSize);
		yearView.setTextNormalSize(textNormalSize);
		yearView.setTextColor(textColorNormal,textColorFocus);
		yearView.setShowTextSizeSame(isTextSizeSame);

		yearView.setLineVisible(lineVisible);
		yearView.setLineColor(lineColor);
		yearView.setOffset(offset);
		
		layout.addView(yearView);

		final TextView yearLabelView = new TextView(activity);
		LinearLayout.LayoutParams yearLabelParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		yearLabelView.setLayoutParams(yearLabelParam);
		yearLabelView.setTextSize(textSize);
		yearLabelView.setTextColor(textColorFocus);
		if (!TextUtils.isEmpty(yearLabel)) {
			yearLabelView.setText(yearLabel);
		}

		layout.addView(yearLabelView);

		monthView = new WheelView(activity.getBaseContext());
		LinearLayout.LayoutParams monthViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		monthView.setLayoutParams(monthViewParams);
		monthView.setTextSize(textSize);
		monthView.setTextNormalSize(textNormalSize);
		monthView.setTextColor(textColorNormal,textColorFocus);
		monthView.setShowTextSizeSame(isTextSizeSame);
		monthView.setLineVisible(lineVisible);
		monthView.setLineColor(lineColor);
		monthView.setOffset(offset);
		
		layout.addView(monthView);

		final TextView monthLabelView = new TextView(activity);
		LinearLayout.LayoutParams monthViewLable = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		monthLabelView.setLayoutParams(monthViewLable);
		monthLabelView.setTextSize(textSize);
		monthLabelView.setTextColor(textColorFocus);
		if (!TextUtils.isEmpty(monthLabel)) {
			monthLabelView.setText(monthLabel);
		}
		layout.addView(monthLabelView);

		dayView = new WheelView(activity.getBaseContext());
		LinearLayout.LayoutParams dayViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dayView.setLayoutParams(dayViewParam);
		dayView.setTextSize(textSize);
		dayView.setTextNormalSize(textNormalSize);
		dayView.setTextColor(textColorNormal,textColorFocus);
		dayView.setShowTextSizeSame(isTextSizeSame);
		dayView.setLineVisible(lineVisible);
		dayView.setLineColor(lineColor);
		dayView.setOffset(offset);
		layout.addView(dayView);

		final TextView dayLabelView = new TextView(activity);
		LinearLayout.LayoutParams dayLabelParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dayLabelView.setLayoutParams(dayLabelParam);
		dayLabelView.setTextSize(textSize);
		dayLabelView.setTextColor(textColorFocus);
		if (!TextUtils.isEmpty(dayLabel)) {
			dayLabelView.setText(dayLabel);
		}
		layout.addView(dayLabelView);
		// Views are only hidden; the year and day lists and indices are still used by the getters
		// and listeners.
		if (mode == YEAR_MONTH) {
			dayView.setVisibility(View.GONE);
			dayLabelView.setVisibility(View.GONE);
		} else if (mode == MONTH_DAY) {
			yearView.setVisibility(View.GONE);
			yearLabelView.setVisibility(View.GONE);
		}
		// In MONTH_DAY mode the year wheel gets no items and no listener, and
		// getSelectedYear still reads years at selectedYearIndex.
		if(mode != MONTH_DAY) {
			if (!TextUtils.isEmpty(yearLabel)) {
				yearLabelView.setText(yearLabel);
			}
			// A stored index of 0 loads the wheel without passing a position.
			if (selectedYearIndex == 0) {
				yearView.setItems(years);
			} else {
				yearView.setItems(years, selectedYearIndex);
			}
		/*
		 * 选择年
		 */
			yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(boolean isUserScroll, int index, String item) {
					// The candidate date joins the new year with the current month and the current
					// day clamped to that month. If it lies after today, the wheels snap back and
					// neither bound changes.
					if (mode == YEAR_MONTH_DAY){

						if (isDateAfter(years.get(index), getSelectedMonth(), DateUtils.fillZero(clampDay(years.get(index), getSelectedMonth(), getSelectedDay())))) {
							setCurrentTimeNow();
							return;
						}
					}
					// Start edit: builds 00:00:00 of the candidate day. If the end is now earlier,
					// it is pulled up to equal the start.
					if(swiTime == 0) {

						Calendar calendar = Calendar.getInstance();

						calendar.set(Integer.parseInt(years.get(index)) ,Integer.parseInt(getSelectedMonth()) - 1,clampDay(years.get(index), getSelectedMonth(), getSelectedDay()),0,0,0);

						timeStartLong = calendar.getTime().getTime();

						setStartTime(format(timeStartLong));

						if (timeEndLong - timeStartLong < 0) {
							timeEndLong = timeStartLong;
							setEndTime(format(timeEndLong));
						}

					} else {
						// End edit: a candidate before the start is rejected by moving the end and
						// the wheels back to the start date.
						if (isDateBefore(getStartTime(), years.get(index), getSelectedMonth(), DateUtils.fillZero(clampDay(years.get(index), getSelectedMonth(), getSelectedDay())))) {
							Calendar calendarip = parseCalendar(getStartTime());
							setSelectedItemEnd(calendarip.get(Calendar.YEAR), calendarip.get(Calendar.MONTH) + 1, calendarip.get(Calendar.DAY_OF_MONTH));
							setCurrentSelect();
							timeEndLong =	calendarip.getTime().getTime();
							setEndTime(format(timeEndLong));
							return;
						} else {
							Calendar calendar = Calendar.getInstance();
							calendar.set(Integer.parseInt(years.get(index)) ,Integer.parseInt(getSelectedMonth()) - 1,clampDay(years.get(index), getSelectedMonth(), getSelectedDay()),0,0,0);
							timeEndLong = calendar.getTime().getTime();
							setEndTime(format(timeEndLong));
						}

					}
					// Reached only when the pick was accepted, so the early returns leave the old
					// index in place. The day list is then rebuilt for the new year, even in
					// YEAR_MONTH mode where the day wheel is hidden.
					selectedYearIndex = index;
					/*
					 * 如果选择的是二月，则当月份调整到2月的时候，天数应该做相应调整
					 */
					days.clear();
					int year = stringToYearMonthDay(item);
					int month = stringToYearMonthDay(months.get(selectedMonthIndex));
					int dayNum = DateUtils.calculateDaysInMonth(year, month);
					for (int i = 1; i <= dayNum; i++) {
						days.add(DateUtils.fillZero(i));
					}
					// Clamps a day past the new month's end to its last day. Index 30 ("31")
					// against a month count of 30 becomes 29, that is "30".
					if (selectedDayIndex >= dayNum) {
						selectedDayIndex = days.size() - 1;
					}
					dayView.setItems(days, selectedDayIndex);
				}
			});
		}

		if (!TextUtils.isEmpty(monthLabel)) {
			monthLabelView.setText(monthLabel);
		}

		if (selectedMonthIndex == 0) {
			monthView.setItems(months);
		} else {
			monthView.setItems(months, selectedMonthIndex);
		}

		/*
		 * 选择月
		 */
		monthView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(boolean isUserScroll, int index, String item) {
				// Same future-date check as the year wheel, with the new month in place of the
				// selected one.
				if (mode == YEAR_MONTH_DAY){
					if (isDateAfter(getSelectedYear(), months.get(index), DateUtils.fillZero(clampDay(getSelectedYear(), months.get(index), getSelectedDay())))) {
						setCurrentTimeNow();
						return;
					}
				}

				if(swiTime == 0) {

					Calendar calendar = Calendar.getInstance();
					calendar.set(Integer.parseInt(getSelectedYear()), Integer.parseInt(months.get(index)) - 1, clampDay(getSelectedYear(), months.get(index), getSelectedDay()), 0, 0, 0);
					timeStartLong = calendar.getTime().getTime();
					setStartTime(format(timeStartLong));

					if (timeEndLong - timeStartLong < 0) {
						timeEndLong = timeStartLong;
						setEndTime(format(timeEndLong));
					}

				} else {
					// On rejection, timeEndLong already holds the start date because
					// setSelectedItemEnd assigned it, so only the string is refreshed.
					if (isDateBefore(getStartTime(), getSelectedYear(), months.get(index), DateUtils.fillZero(clampDay(getSelectedYear(), months.get(index), getSelectedDay())))) {
						Calendar calendarip = parseCalendar(getStartTime());
						setSelectedItemEnd(calendarip.get(Calendar.YEAR), calendarip.get(Calendar.MONTH) + 1, calendarip.get(Calendar.DAY_OF_MONTH));
						setCurrentSelect();
						setEndTime(format(timeEndLong));
						return;
					} else {
						Calendar calendar = Calendar.getInstance();
						calendar.set(Integer.parseInt(getSelectedYear()), Integer.parseInt(months.get(index)) - 1, clampDay(getSelectedYear(), months.get(index), getSelectedDay()), 0, 0, 0);
						timeEndLong = calendar.getTime().getTime();
						setEndTime(format(timeEndLong));
					}
				}

				selectedMonthIndex = index;
				// In YEAR_MONTH mode the day list is left as it was. In MONTH_DAY mode the month
				// length is taken from whatever year the stored index points to.
				if (mode != YEAR_MONTH) {
					/*
					 * 如果选择的是二月，则当月份调整到2月的时候，天数应该做相应调整
					 */
					days.clear();
					int month = stringToYearMonthDay(item);
					int year = stringToYearMonthDay(years.get(selectedYearIndex));
					int dayNum = DateUtils.calculateDaysInMonth(year, month);
					for (int i = 1; i <= dayNum; i++) {
						days.add(DateUtils.fillZero(i));
					}
					if (selectedDayIndex >= dayNum) {
						selectedDayIndex = days.size() - 1;
					}
					dayView.setItems(days, selectedDayIndex);
				}
			}
		});

		if (mode != YEAR_MONTH) {
			if (!TextUtils.isEmpty(dayLabel)) {
				dayLabelView.setText(dayLabel);
			}

			if (selectedDayIndex == 0) {
				dayView.setItems(days);
			} else {
				dayView.setItems(days, selectedDayIndex);
			}

			/*
			 * 选择天
			 */
			dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(boolean isUserScroll, int index, String item) {

					// The future-date check here runs in every mode that has a day wheel, not only
					// YEAR_MONTH_DAY. No clamping is needed, because the day list already matches
					// the month.
					if (isDateAfter(getSelectedYear(), getSelectedMonth(), days.get(index))) {
						setCurrentTimeNow();
						return;
					}
					if(swiTime == 0) {

						Calendar calendar = Calendar.getInstance();
						// Calendar.set takes a zero-based month, hence the - 1.
						calendar.set(Integer.parseInt(getSelectedYear()) ,Integer.parseInt(getSelectedMonth()) - 1,Integer.parseInt(days.get(index)),0,0,0);
						timeStartLong = calendar.getTime().getTime();
						setStartTime(format(timeStartLong));
						if (timeEndLong - timeStartLong < 0) {
							timeEndLong = timeStartLong;
							setEndTime(format(timeEndLong));
						}
					} else {

						if (isDateBefore(getStartTime(), getSelectedYear(), getSelectedMonth(), days.get(index))) {
							Calendar calendarip = parseCalendar(getStartTime());
							setSelectedItemEnd(calendarip.get(Calendar.YEAR), calendarip.get(Calendar.MONTH) + 1, calendarip.get(Calendar.DAY_OF_MONTH));
							setCurrentSelect();
							setEndTime(format(timeEndLong));
							return;
						} else {
							Calendar calendar = Calendar.getInstance();
							calendar.set(Integer.parseInt(getSelectedYear()), Integer.parseInt(getSelectedMonth()) - 1, Integer.parseInt(days.get(index)), 0, 0, 0);
							timeEndLong = calendar.getTime().getTime();
							setEndTime(format(timeEndLong));
						}
					}
					// Updated only after the date was accepted.
					selectedDayIndex = index;
				}
			});
		}

		// Copies the stored millis into the base-class strings, so bounds given before the view
		// was built appear at once.
		setStartTime(format(new Date(timeStartLong)));

		setEndTime(format(new Date(timeEndLong)));

		return layout;
	}

	/**
	 * Reloads each existing wheel at its stored index, so it can be called before makeCenterView
	 * and from onChangeStartAndEnd.
	 */
	private void  setCurrentSelect () {
		if (yearView != null) {
			if (selectedYearIndex == 0) {
				yearView.setItems(years);
			} else {
				yearView.setItems(years, selectedYearIndex);
			}
		}
		if (monthView != null) {
			if (selectedMonthIndex == 0) {
				monthView.setItems(months);
			} else {
				monthView.setItems(months, selectedMonthIndex);
			}
		}
		if (dayView != null) {
			if (selectedDayIndex == 0) {
				dayView.setItems(days);
			} else {
				dayView.setItems(days, selectedDayIndex);
			}
		}
	}


	/**
	 * 时间计算，选择时间不能大于当前时间
	 * 如果大于 return true
	 * @param targetYear  年月日
	 * @return   是否大于
	 */
	private boolean isDateAfter(String targetYear, String targetMonth, String targetDay) {
		// Both dates are parsed at day precision, so only a strictly later day returns true; a
		// picked today returns false. An unparseable target also returns false, so the pick is
		// accepted.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		String currDate = sdf1.format(new Date());
		long date1 = 0;
		long date2 = 0;
		try {
			Date d1 = sdf1.parse(currDate);
			Date d2 = sdf1.parse(targetYear + "-" + targetMonth + "-" + targetDay);
			date1 = d1.getTime();
			date2 = d2.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		long aa = date2 - date1;
		return aa > 0;
	}


	/**
	 * 时间计算，选择的日期不能早于 dateOld
	 * 如果早于 return true
	 * @return 是否早于
	 */
	private boolean isDateBefore(String dateOld, String year, String month, String day) {
		// True only when dateOld is strictly later than the built date, so an equal day is
		// allowed. A parse failure returns false and the date is accepted.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		long date1 = 0;
		long date2 = 0;
		try {
			Date d1 = sdf1.parse(dateOld);
			Date d2 = sdf1.parse(year + "-" + month + "-" + day);
			date1 = d1.getTime();
			date2 = d2.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		return date1 - date2 > 0;
	}


	/**
	 * 转换日期的月份或天,将09转换成9，否则集合中找不到09
	 */
	private int stringToYearMonthDay(String item) {
		// Only one leading zero is removed. Non-numeric input throws NumberFormatException from
		// parseInt.
		if (item.startsWith("0")) {
			item = item.substring(1);
		}
		return Integer.parseInt(item);
	}

	/**
	 * 将天数限制在该年月的最大天数内
	 */
	private int clampDay(String year, String month, String day) {
		// Returns the smaller of the day and DateUtils.calculateDaysInMonth(year, month). Day "31"
		// with a month count of 30 gives 30.
		return Math.min(stringToYearMonthDay(day), DateUtils.calculateDaysInMonth(stringToYearMonthDay(year), stringToYearMonthDay(month)));
	}

	@Override
	protected void onSubmit() {
		// The getter results are discarded. Without a back listener, submitting reports nothing.
		getSelectedYear();
		getSelectedMonth();
		getSelectedDay();
		if (onDatePickBackListener != null) {
			onDatePickBackListener.datePickerSure(getStartTime(), getEndTime(), timeStartLong, timeEndLong);
		}
	}

	@Override
	protected void onChangeStartAndEnd(int type, String showStartAndEnd) {
		// Type 0 selects the start and any other value selects the end. swiTime must be set before
		// setSelectedItemStart or setSelectedItemEnd, because those move the indices only when it
		// matches, and the wheels are then reloaded. An empty string only switches the bound.
		super.onChangeStartAndEnd(type, showStartAndEnd);
		if(type == 0) {
			swiTime = 0;
			if(!TextUtils.isEmpty(showStartAndEnd)) {
				Calendar calendar = parseCalendar(showStartAndEnd);
				setSelectedItemStart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
				setCurrentSelect();
			}
		} else {
			swiTime = 1;
			if(!TextUtils.isEmpty(showStartAndEnd)) {
				Calendar calendar = parseCalendar(showStartAndEnd);
				setSelectedItemEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
				setCurrentSelect();
			}
		}
	}

	/**
	 * Returns a Calendar set to the yyyy-MM-dd string's date at 00:00 in the default time zone.
	 */
	public static Calendar parseCalendar(String date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parse(date));
		return calendar;
	}

	public static Date parse(String date) {
		return parse(date, "yyyy-MM-dd");
	}

	/**
	 * On a parse error it prints the stack trace and returns null. That null reaches the callers
	 * unchecked.
	 */
	public static Date parse(String date, String pattern) {
		Date d = null;
		try {
			d = new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Reads the year at the stored index, even in MONTH_DAY mode where the year wheel never
	 * updates it.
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

	/**
	 * month is zero-based. Calendar is lenient by default, so overflow rolls forward: month 1 with
	 * day 30 formats as a March date.
	 */
	public static String format(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		Date d = c.getTime();
		return format(d);
	}

	/**
	 * A new SimpleDateFormat is made on every call, using the default locale and time zone.
	 */
	public static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static String format(long date) {
		return format(new Date(date));
	}
}
