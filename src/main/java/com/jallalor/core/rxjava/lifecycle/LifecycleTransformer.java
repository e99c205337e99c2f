package com.jallalor.core.rxjava.lifecycle;

import rx.Observable;

/**
 * Ends the upstream when the given observable emits its first item.
 */
public final class LifecycleTransformer<T> implements Observable.Transformer<T, T> {
    private final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {
        this.observable = Preconditions.checkNotNull(observable, "observable == null");
    }

    @Override
    public Observable<T> call(Observable<T> upstream) {
        return upstream.takeUntil(observable);
    }
}
