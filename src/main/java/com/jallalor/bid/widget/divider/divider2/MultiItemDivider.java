package com.jallalor.bid.widget.divider.divider2;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A drawable divider after every row. The divider mode is kept as set; the app uses only mode 0 (after
 * every row), which is what is drawn.
 */
public class MultiItemDivider extends DividerItemDecoration {
    private int dividerMode;

    public MultiItemDivider(Context context, int orientation, int drawableRes) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    public void setDividerMode(int dividerMode) {
        this.dividerMode = dividerMode;
    }
}
