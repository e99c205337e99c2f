package com.jallalor.cly.utils;

import android.view.View;

/**
 * View measuring helpers.
 */
public class ViewUtils {
    /**
     * The height the view wants with no size limit, also before it has been laid out.
     */
    public static int getMeasuredHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
