/*
 * Builds LifecycleTransformers that end a stream at one chosen lifecycle event, by filtering the
 * lifecycle observable down to that event.
 */
package com.jallalor.core.rxjava.lifecycle;

import rx.Observable;
import rx.functions.Func1;

public final class RxLifecycle {
    /**
     * Throwing here stops instances from being made, even through reflection.
     */
    private RxLifecycle() {
        throw new AssertionError("No instances.");
    }

    /**
     * Streams bound with the result end when the lifecycle emits the given event.
     */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(Observable<R> lifecycle, final R event) {
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(event, "event == null");
        return new LifecycleTransformer<>(lifecycle.filter(new Func1<R, Boolean>() {
            @Override
            public Boolean call(R lifecycleEvent) {
                // Events are matched with equals, so binding DESTROY lets only DESTROY through;
                // the first match ends the bound stream.
                return lifecycleEvent.equals(event);
            }
        }));
    }
}
