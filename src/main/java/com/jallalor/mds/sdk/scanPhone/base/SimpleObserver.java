/*
 * Adapts RxJava's Observer so subclasses implement only onSimpleNext and onSimpleError;
 * subscription and completion are ignored, so the Disposable is not kept.
 */
package com.jallalor.mds.sdk.scanPhone.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T resource) {
        onSimpleNext(resource);
    }

    @Override
    public void onError(Throwable e) {
        onSimpleError(e);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSimpleError(Throwable e);

    protected abstract void onSimpleNext(T resource);
}
