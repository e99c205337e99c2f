package com.jallalor.core.rxjava;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For repeatWhen: resubscribes after each completion, waiting repeatDelayMillis, up to
 * maxRepeats times (a negative count repeats without end). After that the stream completes.
 */
public class RepeatWithDelay implements Func1<Observable<? extends Void>, Observable<?>> {
    private final int maxRepeats;
    private final int repeatDelayMillis;
    private int repeatCount;

    public RepeatWithDelay(int maxRepeats, int repeatDelayMillis) {
        this.maxRepeats = maxRepeats;
        this.repeatDelayMillis = repeatDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Void> completions) {
        return completions.takeWhile(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                return maxRepeats < 0 || ++repeatCount <= maxRepeats;
            }
        }).flatMap(new Func1<Void, Observable<?>>() {
            @Override
            public Observable<?> call(Void aVoid) {
                return Observable.timer(repeatDelayMillis, TimeUnit.MILLISECONDS);
            }
        });
    }
}
