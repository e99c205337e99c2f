/*
 * Base activity that keeps lifecycle events of type E in one subject: subclasses push events
 * through getLifecycleSubject, and lifecycle and bindUntilEvent read from that same subject.
 */
package com.jallalor.core.rxjava.support;

import androidx.appcompat.app.AppCompatActivity;

import com.jallalor.core.rxjava.lifecycle.LifecycleProvider;
import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;
import com.jallalor.core.rxjava.lifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * <p>功能描述：在生命周期回调LifecycleCompatActivity.</p>
 */

public abstract class LifecycleCompatActivity<E> extends AppCompatActivity implements LifecycleProvider<E> {

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a late subscriber
     * still sees the current stage.
     */
    private final BehaviorSubject<E> lifecycleSubject = BehaviorSubject.create();

    @Override
    public final Observable<E> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(E event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public BehaviorSubject<E> getLifecycleSubject() {
        return lifecycleSubject;
    }
}
