/*
 * Pullable layout that inflates a list and lets that list decide both pull directions. The
 * surrounding refresh-and-load container therefore starts a pull only when the list allows it.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.view.PullableLinearLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

/**
 * @Description : 行车记录 自定义
 */

public class RecordRouteView extends PullableLinearLayout {

    /**
     * Set once in init from the inflated layout and used by both pull checks.
     */
    private PullableListView pullableListView;

    public RecordRouteView(Context context) {
        super(context);
        init(context);
    }

    public RecordRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordRouteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_recordroute, this);
        pullableListView = (PullableListView) view.findViewById(R.id.pull_refresh_list);
    }

    @Override
    public boolean canPullUp() {
        // Each check also prints its result to standard output; pull down is delegated the same
        // way without logging.
        boolean b = pullableListView.canPullUp();
        System.out.println("###canPullUp:" + b);
        return b;
    }

    @Override
    public boolean canPullDown() {
        return pullableListView.canPullDown();
    }
}
