/*
 * Keeps the same wheel style fields and setters as WheelPicker, here for pickers built on
 * ConfirmPopup3. The setters only store values, and subclasses read the protected fields when they
 * style their wheels. The private colour and flag pair drives the header: the content background
 * colour is painted there only while the top background is marked visible.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.view.View;

import com.jallalor.ui.wheelpicker.popup.ConfirmPopup3;

/**
 * Base of the start/end wheel pickers: the look of their wheels. With the top content background visible,
 * the header takes the content background colour.
 */
public abstract class WheelPicker3 extends ConfirmPopup3<View> {
    protected int textSize = 16;
    protected int textNormalSize = 14;
    protected boolean isTextSizeSame = true;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected int offset = 2;
    protected boolean lineVisible = true;
    protected int lineColor = 0xFF0288CE;
    private int contentBackColor = 0xFFFFFFFF;
    private boolean topContentBackVisible;

    public WheelPicker3(Activity activity) {
        super(activity);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextNormalSize(int textNormalSize) {
        this.textNormalSize = textNormalSize;
    }

    public void setTextSizeSame(boolean same) {
        this.isTextSizeSame = same;
    }

    public void setTextColor(int textColorNormal, int textColorFocus) {
        this.textColorNormal = textColorNormal;
        this.textColorFocus = textColorFocus;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setContentBackColor(int color) {
        contentBackColor = color;
        // Re-running the visibility rule pushes the new colour to the header at once when it is
        // visible. When it is hidden, the colour waits for setTopContentBackVisible(true).
        setTopContentBackVisible(topContentBackVisible);
    }

    public void setTopContentBackVisible(boolean visible) {
        topContentBackVisible = visible;
        // Passing false changes only the flag; the header keeps whatever colour it had.
        if (visible) {
            setTopBackgroundColor(contentBackColor);
        }
    }
}
