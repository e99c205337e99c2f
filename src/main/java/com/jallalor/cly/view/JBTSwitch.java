/*
 * A SwitchCompat with no behaviour of its own, giving the settings layouts a named switch type
 * that can be built from code or XML.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the settings pages.
 */
public class JBTSwitch extends SwitchCompat {
    public JBTSwitch(Context context) {
        super(context);
    }

    public JBTSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
