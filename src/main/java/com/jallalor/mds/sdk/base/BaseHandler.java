package com.jallalor.mds.sdk.base;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** A main-thread Handler that holds its owner weakly; getRef() gives the owner while it lives. */
public class BaseHandler<T> extends Handler {
    protected final WeakReference<T> ref;

    public BaseHandler(T ref) {
        super(Looper.getMainLooper());
        this.ref = new WeakReference<>(ref);
    }

    public T getRef() {
        return ref.get();
    }
}
