package com.jallalor.mds.sdk.view.listview;

import android.content.Context;
import android.widget.LinearLayout;

/** The row view of a vehicle-menu list that slides open; the menu entry keeps the one showing it. */
public class SlideView extends LinearLayout {

    public SlideView(Context context) {
        super(context);
    }
}
