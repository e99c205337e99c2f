package com.jallalor.mds.sdk.fatallog;

import android.app.Application;

/**
 * Uncaught-exception handler of the app: installed as the default handler when built; a throwable that
 * handleException does not handle goes on to the handler that was installed before.
 */
public abstract class AbsExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Application mApplication;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public AbsExceptionHandler(Application application) {
        mApplication = application;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    /** True when the throwable was dealt with. */
    public abstract boolean handleException(Throwable ex);

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
