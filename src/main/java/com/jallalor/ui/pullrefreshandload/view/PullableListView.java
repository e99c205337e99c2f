package com.jallalor.ui.pullrefreshandload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.jallalor.ui.pullrefreshandload.Pullable;

/**
 * A list that can be pulled down at its first row and up at its last.
 */
public class PullableListView extends ListView implements Pullable {
    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return getCount() > 0 && !canScrollVertically(1);
    }
}
