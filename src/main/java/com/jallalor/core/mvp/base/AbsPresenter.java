/*
 * Base presenter that holds a view and a model and lets subscriptions bind to the view's
 * lifecycle. The model comes from the constructor; the view arrives later through setIView, which
 * the base activity and fragment call before onCreate. onCreate registers the presenter with the
 * default EventBus and onDestroy unregisters it, so the two must be called in pairs.
 */
package com.jallalor.core.mvp.base;

import android.content.Context;

import com.jallalor.core.rxjava.AndroidLifecycleProvider;
import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;
import com.jallalor.core.rxjava.lifecycle.event.AndroidLifecycleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public abstract class AbsPresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter, AndroidLifecycleProvider {
    private V view;
    private M model;
    protected String TAG = this.getClass().getName();

    public AbsPresenter(M model) {
        this.model = model;
    }

    public V getIView() {
        return view;
    }

    public void setIView(IBaseView view) {
        // Unchecked cast: a view of the wrong type only fails where the typed view is used.
        this.view = (V) view;
    }

    public void setIModel(IBaseModel model) {
        this.model = (M) model;
    }

    public M getIModel() {
        return model;
    }

    @Override
    public Context getContext() {
        return view != null ? view.getContext() : null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // These three lifecycle methods delegate to the view and throw NullPointerException if
        // setIView has not been called.
        return getIView().bindToLifecycle();
    }

    @Override
    public Observable<AndroidLifecycleEvent> lifecycle() {
        return getIView().lifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(AndroidLifecycleEvent event) {
        return getIView().bindUntilEvent(event);
    }

    @Override
    public void onCreate() {
        // Needs the @Subscribe method below, since EventBus refuses to register an object that has
        // no subscriber methods.
        getEventBus().register(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        getEventBus().unregister(this);
    }

    @Override
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }


    //////////////////////Event//////////
    public void onEvent(Object event) {

    }

    /**
     * Subscribes to Object, so every event posted on the default bus reaches each registered
     * presenter on the main thread; subclasses override it to filter the events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }
    //////////////////////Event//////////

}
