/*
 * Shows the options copied in the constructor on a single WheelView that is built when the popup
 * asks for its center view, starting at selectedIndex. Turning the wheel only updates
 * selectedIndex; onSubmit then reports the option at that index together with the index, and does
 * nothing when there is no listener or the list is empty. setSelectedIndex counts only if called
 * before the view is built.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of text options; OK reports the option shown and its position.
 */
public class OptionPicker extends WheelPicker {
    protected final List<String> options = new ArrayList<>();
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;

    public interface OnOptionPickListener {
        void onOptionPicked(String option, int index);
    }

    public OptionPicker(Activity activity, List<String> options) {
        super(activity);
        // addAll copies the entries into this list, so later changes to the caller's list do not
        // reach the wheel.
        this.options.addAll(options);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        WheelView wheel = new WheelView(activity);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        wheel.setTextSize(textSize);
        wheel.setTextNormalSize(textNormalSize);
        wheel.setShowTextSizeSame(isTextSizeSame);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setLineVisible(lineVisible);
        wheel.setLineColor(lineColor);
        wheel.setOffset(offset);
        wheel.setItems(options, selectedIndex);
        // The index is all that is kept; onSubmit looks the option up again in options.
        wheel.setOnWheelViewListener((isUserScroll, index, item) -> selectedIndex = index);
        // The popup lays its center view out at height 0 / weight 1: the wheel goes inside, keeping the height of its visible rows.
        LinearLayout parent = new LinearLayout(activity);
        parent.setGravity(Gravity.CENTER);
        parent.addView(wheel);
        return parent;
    }

    @Override
    protected void onSubmit() {
        // The empty check keeps options.get from running on an empty list.
        if (onOptionPickListener != null && !options.isEmpty()) {
            onOptionPickListener.onOptionPicked(options.get(selectedIndex), selectedIndex);
        }
    }
}
