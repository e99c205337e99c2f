/*
 * Fragment counterpart of the activity base: one subject carries events of type E, written by
 * subclasses through getLifecycleSubject and read through lifecycle and bindUntilEvent.
 */
package com.jallalor.core.rxjava.support;

import androidx.fragment.app.Fragment;

import com.jallalor.core.rxjava.lifecycle.LifecycleProvider;
import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;
import com.jallalor.core.rxjava.lifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 功能描述：继承在所有生命周期都会回调的Fragment.
 *
 */
public abstract class LifecycleFragment<E> extends Fragment implements LifecycleProvider<E> {

    private BehaviorSubject<E> lifecycleSubject = BehaviorSubject.create();

    @Override
    public final Observable<E> lifecycle() {
        // asObservable hides the subject, so callers can subscribe but cannot push events.
        return lifecycleSubject.asObservable();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(E event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Because this getter is public, code outside the subclass chain can emit events as well.
     */
    public BehaviorSubject<E> getLifecycleSubject() {
        return lifecycleSubject;
    }
}
