package com.jallalor.bid.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The publish form's scroll view; its scroll listener tells the form when to show the floating button. */
public class NestedScrollViewCustom extends NestedScrollView {
    public NestedScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
