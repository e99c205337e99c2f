/*
 * Builds four side-by-side wheels, hours 00–23 and minutes 00–59 in turn, for a start time and an
 * end time, and reports them as two-digit strings on submit. The selected array is the state they
 * share: setSelectedItem fills it, makeCenterView reads it to preselect each wheel, each wheel's
 * listener writes back into it, and onSubmit formats it. Preselection happens only while the view
 * is built, so setSelectedItem must come before that.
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
import java.util.List;

/**
 * Picks a time span: start hour and minute on the left, end hour and minute on the right.
 */
public class TimePicker extends WheelPicker {
    /**
     * Wheel indices in slot order: start hour, start minute, end hour, end minute. Each list
     * starts at "00", so an index is also the number, and the zero default shows 00:00 - 00:00.
     */
    private final int[] selected = new int[4];
    private OnTimePickListener onTimePickListener;

    public interface OnTimePickListener {
        void onTimePicked(String hourStart, String minuteStart, String hourEnd, String minuteEnd);
    }

    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setSelectedItem(int hourStart, int minuteStart, int hourEnd, int minuteEnd) {
        selected[0] = hourStart;
        selected[1] = minuteStart;
        selected[2] = hourEnd;
        selected[3] = minuteEnd;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    /**
     * Builds "00" up to count-1 with fillZero, so 24 gives "00".."23" and 60 gives "00".."59".
     */
    private static List<String> range(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(DateUtils.fillZero(i));
        return list;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);
        for (int i = 0; i < 4; i++) {
            final int slot = i;
            WheelView wheel = new WheelView(activity);
            // The style setters and setOffset run before setItems because WheelView uses them
            // while it builds and sizes its rows.
            wheel.setTextSize(textSize);
            wheel.setTextNormalSize(textNormalSize);
            wheel.setShowTextSizeSame(isTextSizeSame);
            wheel.setTextColor(textColorNormal, textColorFocus);
            wheel.setLineVisible(lineVisible);
            wheel.setLineColor(lineColor);
            wheel.setOffset(offset);
            wheel.setItems(range(slot % 2 == 0 ? 24 : 60), selected[slot]);
            // WheelView calls this only after a user scroll, so a wheel that is never moved keeps
            // the value from setSelectedItem.
            wheel.setOnWheelViewListener((user, index, item) -> selected[slot] = index);
            parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(activity);
            label.setTextColor(textColorFocus);
            label.setText(slot % 2 == 0 ? ":" : (slot == 1 ? "  -  " : ""));
            parent.addView(label);
        }
        return parent;
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(DateUtils.fillZero(selected[0]), DateUtils.fillZero(selected[1]),
                    DateUtils.fillZero(selected[2]), DateUtils.fillZero(selected[3]));
        }
    }
}
