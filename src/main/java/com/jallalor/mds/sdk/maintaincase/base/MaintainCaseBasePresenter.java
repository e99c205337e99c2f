package com.jallalor.mds.sdk.maintaincase.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the repair-case presenters: holds the caller's view and runs requests on the io thread with results on
 * the main thread, all cancelled together by detachView.
 */
public class MaintainCaseBasePresenter<V> {
    protected V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public MaintainCaseBasePresenter(V view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    protected void addSubscription(Observable observable, DisposableObserver observer) {
        mDisposables.add((DisposableObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    public void detachView() {
        mDisposables.clear();
        mView = null;
    }
}
