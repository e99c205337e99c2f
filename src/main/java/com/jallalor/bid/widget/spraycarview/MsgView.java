/*
 * Sets up a text view as a count badge with a red rounded background and centred white text.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A small red round badge with a number. */
public class MsgView extends AppCompatTextView {
    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(Color.RED);
        // A 100 px radius rounds both ends fully on any badge up to 200 px tall.
        dot.setCornerRadius(100);
        setBackground(dot);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void showNum(int num) {
        // Counts above 99 show as "99+". Zero and negative counts are shown as they are.
        setText(num > 99 ? "99+" : String.valueOf(num));
    }
}
