/*
 * A frame container that claims a touch gesture from its ancestors while a finger is down on it.
 * On press it asks the parent not to intercept touches and turns refresh off on an optional
 * JbtRefreshLayout; on release or cancel it undoes both. setJbtRefresh supplies that layout, and
 * without it only parent interception is toggled.
 */
package com.jallalor.cly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class FrameMapView extends FrameLayout {

    public FrameMapView(Context context) {
        super(context);
    }

    private JbtRefreshLayout refreshLayout;

    public void setJbtRefresh(JbtRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public FrameMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only DOWN, UP and CANCEL change state, so the lock set on DOWN lasts through every MOVE
     * until the gesture ends. Each event still goes on to normal dispatch, so children receive it
     * either way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //请求X上游不要拦截onTouch事件 ←这里
            this.getParent().requestDisallowInterceptTouchEvent(true);
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            //请求X上游拦截onTouch事件 ←这里
            this.getParent().requestDisallowInterceptTouchEvent(false);
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
