package com.jallalor.core.rxjava.lifecycle;

import rx.Observable;

/**
 * Gives the lifecycle events of a screen and transformers that end a stream at one of them.
 */
public interface LifecycleProvider<E> {
    Observable<E> lifecycle();

    <T> LifecycleTransformer<T> bindUntilEvent(E event);

    <T> LifecycleTransformer<T> bindToLifecycle();
}
