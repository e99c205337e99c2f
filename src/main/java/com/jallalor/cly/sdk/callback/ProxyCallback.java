package com.jallalor.cly.sdk.callback;

/**
 * Passes every event on to the wrapped callback (which may be null); subclasses add their own work
 * to onNext.
 */
public class ProxyCallback<T> extends Callback<T> {
    private final Callback<T> callback;

    public ProxyCallback(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) callback.onStart();
    }

    @Override
    public void onErro(Throwable e) {
        if (callback != null) callback.onErro(e);
    }

    @Override
    public void onNext(T t) {
        if (callback != null) callback.onNext(t);
    }

    @Override
    public void onComplete() {
        if (callback != null) callback.onComplete();
    }

    @Override
    public Class<T> getTypeArgumentClass() {
        Class<T> c = super.getTypeArgumentClass();
        return c != null || callback == null ? c : callback.getTypeArgumentClass();
    }
}
