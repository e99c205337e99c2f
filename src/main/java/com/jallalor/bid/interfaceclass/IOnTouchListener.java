package com.jallalor.bid.interfaceclass;

import android.view.MotionEvent;

/** Touches of the whole screen handed on by the activity to a registered fragment. */
public interface IOnTouchListener {
    boolean onTouch(MotionEvent event);
}
