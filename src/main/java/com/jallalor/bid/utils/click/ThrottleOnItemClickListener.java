/*
 * Same throttled click handling as ThrottleOnClickListener under a separate type; subclasses
 * implement throttleOnClick, which runs on the first click and then at most once per 500 ms.
 */
package com.jallalor.bid.utils.click;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public abstract class ThrottleOnItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The stream starts with a null so the current click is handled immediately; later clicks
        // come from the listener that RxView.clicks installs.
        RxView.clicks(view).startWith((Void) null).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    throttleOnClick(view);
                });
    }

    protected abstract void throttleOnClick(View view);
}
