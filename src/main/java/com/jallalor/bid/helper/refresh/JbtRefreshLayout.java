package com.jallalor.bid.helper.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's pull-to-refresh layout: a SmartRefreshLayout that starts with the classic header. Loading
 * more comes on with a load-more listener, unless a screen turns it off.
 */
public class JbtRefreshLayout extends SmartRefreshLayout {
    public JbtRefreshLayout(Context context) {
        this(context, null);
    }

    public JbtRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new ClassicsHeader(context));
    }
}
