package com.jallalor.core.base.presenter;

import com.jallalor.core.base.ActivityLifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * Presenter holding its view and the model it creates for the screen's lifecycle subject.
 * detachView drops the view, so late results find mView null.
 */
public abstract class BasePresenter<V, M> {
    public V mView;
    public M mModel;
    protected PublishSubject<ActivityLifeCycleEvent> lifecycleSubject;

    public BasePresenter(V view, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        this.mView = view;
        this.lifecycleSubject = lifecycleSubject;
        this.mModel = createModel(lifecycleSubject);
    }

    public abstract M createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject);

    public void detachView() {
        mView = null;
    }
}
