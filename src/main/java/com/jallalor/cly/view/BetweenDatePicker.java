/*
 * Picks a date range with two DatePickerDialogs in sequence: the end picker opens only after a
 * start date is set. setTime supplies the dates each dialog opens on, and parse turns them into
 * midnight Calendars, falling back to today. Each picked date is formatted as yyyy-MM-dd before
 * the day gap is checked. A refused range only shows a toast and does not call the listener.
 */
package com.jallalor.cly.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date range: the start date, then the end date, as "yyyy-MM-dd". A range longer than
 * the region of days, or ending before it starts, is refused.
 */
public class BetweenDatePicker {
    private final Context mContext;
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Integer.MAX_VALUE leaves the length unbounded until setRegionDay is called, so only an end
     * before the start is refused.
     */
    private int mRegionDay = Integer.MAX_VALUE;
    private String mStart, mEnd;
    private OnDatePickListener mListener;

    public interface OnDatePickListener {
        void onDatePick(String startDate, String endDate);
    }

    public BetweenDatePicker(Context context) {
        mContext = context;
    }

    public void setRegionDay(int regionDay) {
        mRegionDay = regionDay;
    }

    public void setTime(String start, String end) {
        mStart = start;
        mEnd = end;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        mListener = listener;
    }

    public void show() {
        pick(mStart, new Picked() {
            @Override
            public void onPicked(final String start) {
                pick(mEnd, new Picked() {
                    @Override
                    public void onPicked(String end) {
                        // Both Calendars are set to midnight, so the millisecond gap divided by
                        // 86400000 ms per day is a whole-day count; dates seven days apart give
                        // 604800000 / 86400000 = 7.
                        long days = (parse(end).getTimeInMillis() - parse(start).getTimeInMillis()) / 86400000L;
                        // The limit is inclusive: with a region of 7, a seven-day gap passes and
                        // an eight-day gap is refused.
                        if (days < 0 || days > mRegionDay) {
                            Toast.makeText(mContext, "请选择" + mRegionDay + "天内的日期", Toast.LENGTH_SHORT).show();
                        } else if (mListener != null) {
                            mListener.onDatePick(start, end);
                        }
                    }
                });
            }
        });
    }

    private interface Picked {
        void onPicked(String date);
    }

    private void pick(String initial, final Picked picked) {
        Calendar c = parse(initial);
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar chosen = Calendar.getInstance();
                // month is zero-based as DatePicker delivers it, which matches Calendar's own
                // numbering, so it is passed unchanged.
                chosen.set(year, month, day);
                picked.onPicked(mFormat.format(chosen.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private Calendar parse(String date) {
        Calendar c = Calendar.getInstance();
        try {
            // A null text makes parse throw NullPointerException and a malformed one
            // ParseException; both leave c at the current time, which is then cut to midnight.
            c.setTime(mFormat.parse(date));
        } catch (ParseException | NullPointerException e) {
            // Today when the text is no date.
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
