package com.jallalor.bid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid of images that shows all its rows (no scrolling of its own) inside scrolling screens. */
public class IconGridView extends GridView {
    public IconGridView(Context context) {
        super(context);
    }

    public IconGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
