/*
 * Shows a countdown as hour, minute and second text views inflated from view_count_down, with a
 * style API for digits, separators and backgrounds. init() turns a millisecond end and start into
 * whole seconds and calls start(), which posts runnable on mHandler. Each run decrements mSeconds
 * and sends a tick message, and handleMessage formats the new value with one of two helpers.
 * isShowDay picks the helper, and in day mode the day count goes to dayCallBack. The stop flag,
 * set by onDestory or by an expired init, ends the chain of reposts.
 */
package com.jallalor.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.R;

import java.util.HashMap;

public class CountDownView extends LinearLayout {

    //秒数
    private long mSeconds;
    /**
     * Kept only to inflate the layout in initView; each constructor sets it before that call.
     */
    private Context mContext;

    //时分秒显示区域的控件
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvHourPoint;
    private TextView tvMinutePoint;
    /**
     * Message code for a tick; handleMessage ignores any other what value.
     */
    private final int whatCountDownTick = 1;
    /**
     * Checked only by runnable; the handler still renders any tick message already queued.
     */
    private boolean stop;
    private DayCallBack dayCallBack;
    /**
     * Chooses the formatter at each tick: true wraps hours at 24 and hands whole days to
     * dayCallBack, false lets hours grow past 24.
     */
    private boolean isShowDay = false;

    /**
     * Counts down by one and reposts itself every 1000 ms until stop is set. Once mSeconds reaches
     * 0 it stops reposting. A stop set meanwhile takes effect on the next
     * run, which neither counts nor reposts.
     */
    Runnable runnable = new Runnable() {

        public void run() {
            // The tick message renders the value after this decrement, so the first display comes
            // one second after start() and already shows one second less than init computed.
            if (!stop && mSeconds > 0) {
                --mSeconds;
                mHandler.sendEmptyMessage(whatCountDownTick);
            }
            if (!stop && mSeconds > 0) {
                mHandler.postDelayed(this, 1000L);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates with a null root, so the XML root's own layout attributes are dropped and addView
     * gives it default LinearLayout params; removeAllViews leaves the widget holding just this one
     * child.
     */
    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_count_down, null);

        tvHour = inflate.findViewById(R.id.tvHour);
        tvMinute = inflate.findViewById(R.id.tvMinute);
        tvSecond = inflate.findViewById(R.id.tvSecond);
        tvHourPoint = inflate.findViewById(R.id.tvHourPoint);
        tvMinutePoint = inflate.findViewById(R.id.tvMinutePoint);

        removeAllViews();
        addView(inflate);
    }

    /**
     * Resets the three digit views and both separators to wrap content. The casts need each of
     * those TextViews to sit directly in a LinearLayout inside view_count_down, or a
     * ClassCastException is thrown.
     */
    public void setTextWidthAndHeight() {
        LayoutParams hourLayoutParams = (LayoutParams) tvHour.getLayoutParams();
        hourLayoutParams.width = LayoutParams.WRAP_CONTENT;
        hourLayoutParams.height = LayoutParams.WRAP_CONTENT;
        tvHour.setLayoutParams(hourLayoutParams);

        LayoutParams minutehourLayoutParams = (LayoutParams) tvMinute.getLayoutParams();
        minutehourLayoutParams.width = LayoutParams.WRAP_CONTENT;
        minutehourLayoutParams.height = LayoutParams.WRAP_CONTENT;
        tvMinute.setLayoutParams(minutehourLayoutParams);

        LayoutParams secondhourLayoutParams = (LayoutParams) tvSecond.getLayoutParams();
        secondhourLayoutParams.width = LayoutParams.WRAP_CONTENT;
        secondhourLayoutParams.height = LayoutParams.WRAP_CONTENT;
        tvSecond.setLayoutParams(secondhourLayoutParams);

        LayoutParams houPointrLayoutParams = (LayoutParams) tvHourPoint.getLayoutParams();
        houPointrLayoutParams.width = LayoutParams.WRAP_CONTENT;
        houPointrLayoutParams.height = LayoutParams.WRAP_CONTENT;
        tvHourPoint.setLayoutParams(houPointrLayoutParams);

        LayoutParams minutePointhourLayoutParams = (LayoutParams) tvMinutePoint.getLayoutParams();
        minutePointhourLayoutParams.width = LayoutParams.WRAP_CONTENT;
        minutePointhourLayoutParams.height = LayoutParams.WRAP_CONTENT;
        tvMinutePoint.setLayoutParams(minutePointhourLayoutParams);

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so the
     * TextViews are updated on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(android.os.Message msg) {
            if (msg.what == whatCountDownTick) {
                // Zero or below shows all zeros and skips dayCallBack, so a day display fed by the
                // callback keeps its last value.
                if (mSeconds <= 0) {
                    tvHour.setText("00");
                    tvMinute.setText("00");
                    tvSecond.setText("00");
                } else {
                    // Example: 90061 seconds shows 01:01:01 here and passes "1" to the callback,
                    // while the other branch would show 25:01:01.
                    if (isShowDay) {
                        HashMap<String, String> map = secondTimeSecond(mSeconds);
                        tvHour.setText(map.get("hourString"));
                        tvMinute.setText(map.get("minuteString"));
                        tvSecond.setText(map.get("secondString"));
                        if (dayCallBack != null) {
                            dayCallBack.dayCallBack(map.get("dayString"));
                        }
                    } else {
                        HashMap<String, String> map = second2TimeSecond(mSeconds);
                        tvHour.setText(map.get("hourString"));
                        tvMinute.setText(map.get("minuteString"));
                        tvSecond.setText(map.get("secondString"));
                    }
                }
            }
        }
    };

    /**
     * Both arguments are milliseconds despite their names, and the difference is divided by 1000
     * with truncation. End 125500 and now 0 give 125 seconds, and the first tick shows 00:02:04;
     * any difference under 1000 gives 0 and shows 00:00:00 at once.
     */
    public void init(long mendSeconds, long nowSeconds) {
        stop = false;

        long l = (mendSeconds - nowSeconds) / 1000;
        // Setting stop makes a runnable still queued from an earlier start end without counting.
        if (l <= 0) {
            stop = true;
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
            return;
        } else {
            mSeconds = l;
            start();
        }
    }

    /**
     * Only raises the flag; init clears it again, so the same view can be restarted.
     */
    public void onDestory() {
        stop = true;
    }

    /**
     * removeCallbacks drops a pending run first; without it a second call would leave two chains,
     * each decrementing, counting two seconds per second. It does not clear stop, so after
     * onDestory only init restarts counting.
     */
    public void start() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000L);
        }
    }

    /**
     * Colors only the digit views; the separators use setTextPointColor.
     */
    public void setTextColor(int color) {
        tvHour.setTextColor(color);
        tvMinute.setTextColor(color);
        tvSecond.setTextColor(color);
    }

    public void setShowDay(boolean showDay) {
        isShowDay = showDay;
    }

    public void setTextPointColor(int color) {
        tvHourPoint.setTextColor(color);
        tvMinutePoint.setTextColor(color);
    }

    /**
     * Uses base ViewGroup.LayoutParams, so unlike setTextWidthAndHeight it needs no LinearLayout
     * parent, and it leaves the separators' height untouched.
     */
    public void setTextPointWidthWrap() {
        ViewGroup.LayoutParams hourLayoutParams = tvHourPoint.getLayoutParams();
        hourLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvHourPoint.setLayoutParams(hourLayoutParams);

        ViewGroup.LayoutParams minuteLayoutParams = tvMinutePoint.getLayoutParams();
        minuteLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvMinutePoint.setLayoutParams(minuteLayoutParams);

    }

    /**
     * Uses one pixel value as both width and height of the three digit views and leaves the
     * separators alone; the same LinearLayout parent rule as the no-argument overload applies.
     */
    public void setTextWidthAndHeight(int widthAndHeight) {
        LayoutParams hourLayoutParams = (LayoutParams) tvHour.getLayoutParams();
        hourLayoutParams.width = widthAndHeight;
        hourLayoutParams.height =widthAndHeight;
        tvHour.setLayoutParams(hourLayoutParams);

        LayoutParams minutehourLayoutParams = (LayoutParams) tvMinute.getLayoutParams();
        minutehourLayoutParams.width = widthAndHeight;
        minutehourLayoutParams.height = widthAndHeight;
        tvMinute.setLayoutParams(minutehourLayoutParams);

        LayoutParams secondhourLayoutParams = (LayoutParams) tvSecond.getLayoutParams();
        secondhourLayoutParams.width = widthAndHeight;
        secondhourLayoutParams.height = widthAndHeight;
        tvSecond.setLayoutParams(secondhourLayoutParams);

    }

    public void setTextBackColor(Drawable drawable) {
        tvHour.setBackground(drawable);
        tvMinute.setBackground(drawable);
        tvSecond.setBackground(drawable);
    }

    /**
     * Takes a color int, not a resource id, and replaces any background drawable set by
     * setTextBackColor.
     */
    public void setTextBackColor2(int drawable) {
        tvHour.setBackgroundColor(drawable);
        tvMinute.setBackgroundColor(drawable);
        tvSecond.setBackgroundColor(drawable);
    }

    /**
     * 秒转时间
     */
    private HashMap<String, String> second2TimeSecond(long second) {
        // Hours are not wrapped at 24: 90061 seconds gives 25, 01, 01. Each part below 10 gets a
        // leading zero, and the zero branch yields the same 00 that padding would.
        HashMap<String, String> map = new HashMap<>(3);
        String hourString, minuteString, secondString;

        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long second_final = second % 60;

        // Hours of 100 or more show three digits, since only values below 10 are padded.
        if (hour < 10) {
            if (hour == 0) {
                hourString = "0" + "0";
            } else {
                hourString = "0" + String.valueOf(hour);
            }
        } else {
            hourString = String.valueOf(hour);
        }

        if (minute < 10) {
            if (minute == 0) {
                minuteString = "0" + "0";
            } else {
                minuteString = "0" + String.valueOf(minute);
            }
        } else {
            minuteString = String.valueOf(minute);
        }

        if (second_final < 10) {
            if (second_final == 0) {
                secondString = "0" + "0";
            } else {
                secondString = "0" + String.valueOf(second_final);
            }
        } else {
            secondString = String.valueOf(second_final);
        }

        map.put("hourString", hourString);
        map.put("minuteString", minuteString);
        map.put("secondString", secondString);
        return map;
    }

    /**
     * 秒转时间
     */
    private HashMap<String, String> secondTimeSecond(long second) {
        // Splits into days plus an hour within the day: 90061 gives day 1, hour 1, minute 1,
        // second 1, returned as 1, 01, 01, 01. The day string is never padded.
        HashMap<String, String> map = new HashMap<>(4);
        String hourString, minuteString, secondString, dayString;

        long day = second / (3600 * 24);
        long hour = ((second % (3600 * 24)) / 3600);
        // second % 3600 is enough for minutes because a day is a whole number of hours.
        long minute = (second % 3600) / 60;
        long second_final = second % 60;

        if (day == 0) {
            dayString = "0";
        } else {
            dayString = String.valueOf(day);
        }

        if (hour < 10) {
            if (hour == 0) {
                hourString = "0" + "0";
            } else {
                hourString = "0" + String.valueOf(hour);
            }
        } else {
            hourString = String.valueOf(hour);
        }

        if (minute < 10) {
            if (minute == 0) {
                minuteString = "0" + "0";
            } else {
                minuteString = "0" + String.valueOf(minute);
            }
        } else {
            minuteString = String.valueOf(minute);
        }

        if (second_final < 10) {
            if (second_final == 0) {
                secondString = "0" + "0";
            } else {
                secondString = "0" + String.valueOf(second_final);
            }
        } else {
            secondString = String.valueOf(second_final);
        }
        map.put("dayString", dayString);
        map.put("hourString", hourString);
        map.put("minuteString", minuteString);
        map.put("secondString", secondString);
        return map;
    }


    /**
     * Receives the unpadded day count on each tick while isShowDay is true and more than zero
     * seconds remain.
     */
    public interface DayCallBack {
        void dayCallBack(String day);
    }

    /**
     * May be null; the handler checks before calling.
     */
    public void setDayCallBack(DayCallBack dayCallBack) {
        this.dayCallBack = dayCallBack;
    }
}
