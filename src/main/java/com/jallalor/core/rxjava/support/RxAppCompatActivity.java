/*
 * Concrete activity that emits an AndroidLifecycleEvent from each of its six framework callbacks,
 * always after the super call. By default it binds streams to end at DESTROY.
 */
package com.jallalor.core.rxjava.support;

import android.os.Bundle;

import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;
import com.jallalor.core.rxjava.lifecycle.event.AndroidLifecycleEvent;

public class RxAppCompatActivity extends LifecycleCompatActivity<AndroidLifecycleEvent> {
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The current stage is ignored here: a stream bound during onResume is still tied to
        // DESTROY, not PAUSE.
        return bindUntilEvent(AndroidLifecycleEvent.DESTROY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //生命周期必须在super.onCreate(savedInstanceState);之后
        getLifecycleSubject().onNext(AndroidLifecycleEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emitted after super.onDestroy, so the event that bindToLifecycle waits for is the last
        // one this class sends.
        getLifecycleSubject().onNext(AndroidLifecycleEvent.DESTROY);
    }
}
