package com.jallalor.core.mvp.base;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * What the MVP bases call on a presenter: the view it serves and the screen's lifecycle.
 */
public interface IBasePresenter {
    void setIView(IBaseView view);

    Context getContext();

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    EventBus getEventBus();
}
