package com.jallalor.mds.sdk.fatallog;

import android.app.Application;

/**
 * Takes over uncaught exceptions once install() runs: handleException decides; when it does not handle the
 * exception, the previous handler (the system's) gets it.
 */
public abstract class AbsExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Application application;
    private Thread.UncaughtExceptionHandler previous;

    public AbsExceptionHandler(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void install() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /** True when the exception was dealt with. */
    public abstract boolean handleException(Throwable ex);

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (!handleException(e) && previous != null) previous.uncaughtException(t, e);
    }
}
