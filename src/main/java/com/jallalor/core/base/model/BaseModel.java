/*
 * Ties each model to one shared HTTP store and to the lifecycle stream of the screen whose
 * presenter created it.
 */
package com.jallalor.core.base.model;

import com.jallalor.cly.sdk.retrofit.HttpStore;
import com.jallalor.cly.sdk.retrofit.JbtHttpCreator;
import com.jallalor.core.base.ActivityLifeCycleEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the models: requests on API_STORE run through toSubscribe, on io, answered on the main
 * thread, and end when the screen's lifecycleSubject emits DESTROY.
 */
public class BaseModel {
    protected final HttpStore API_STORE = JbtHttpCreator.getHttpStore();
    protected final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject;
    protected final com.jallalor.mds.sdk.okhttp.request.OkHttpRequest cbbOkHttpRequest = com.jallalor.mds.sdk.okhttp.request.OkHttpRequest.getInstance();

    public BaseModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        this.lifecycleSubject = lifecycleSubject;
    }

    public <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        Observable<T> request = observable.subscribeOn(Schedulers.io());
        // With a null subject, the request is not tied to any screen and runs to its end.
        if (lifecycleSubject != null) {
            // On the first DESTROY, takeUntil disposes the request and completes the observer; all
            // other events are filtered out and have no effect.
            request = request.takeUntil(lifecycleSubject.filter(new Predicate<ActivityLifeCycleEvent>() {
                @Override
                public boolean test(ActivityLifeCycleEvent event) {
                    return event == ActivityLifeCycleEvent.DESTROY;
                }
            }));
        }
        // observeOn is placed after takeUntil, so every observer callback runs on the main thread,
        // while subscribeOn works from any position in the chain.
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
