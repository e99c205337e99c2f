/*
 * Answers both Pullable checks with constants instead of looking at scroll position, so inside a
 * PullToRefreshLayout a pull down can begin whenever the finger moves down and a pull up never
 * begins, whatever the children show.
 */
package com.jallalor.ui.pullrefreshandload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jallalor.ui.pullrefreshandload.Pullable;

/**
 * A layout that does not scroll: it can always be pulled down, never up.
 */
public class PullableLinearLayout extends LinearLayout implements Pullable {
    public PullableLinearLayout(Context context) {
        super(context);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return true;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }
}
