/*
 * Click listener that drops any click arriving within 1000 ms of the last accepted click and
 * passes the rest to onSingleClick.
 */
package com.jallalor.bid.listener;

import android.view.View;

/**
 * @pager 用于一些文本控价的优化点击
 */

public abstract class OnSingleClickListener implements View.OnClickListener {


    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;


    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. If a click is accepted at t, one
        // at t+400 is dropped and one at t+1000 passes.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
