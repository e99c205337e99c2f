/*
 * Concrete fragment base that emits AndroidLifecycleEvent values after each super callback and, by
 * default, binds streams to DESTROY. CREATE comes from onViewCreated, not onCreate, so a fragment
 * whose onCreateView returns no view never emits CREATE.
 */
package com.jallalor.core.rxjava.support;

import android.os.Bundle;
import android.view.View;

import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;
import com.jallalor.core.rxjava.lifecycle.event.AndroidLifecycleEvent;

public abstract class RxFragment extends LifecycleFragment<AndroidLifecycleEvent> {

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Final here, unlike in RxAppCompatActivity, so subclasses cannot pick another default end
        // event.
        return bindUntilEvent(AndroidLifecycleEvent.DESTROY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Emits nothing; until onViewCreated the subject holds no value, so a subscriber attached
        // now receives no event yet.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //生命周期必须在super.onViewCreated(view, savedInstanceState);之后
        getLifecycleSubject().onNext(AndroidLifecycleEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.DESTROY);
    }
}
