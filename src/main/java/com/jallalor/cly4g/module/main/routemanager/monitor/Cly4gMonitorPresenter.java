/*
 * Polls the monitor endpoint for one vehicle every ten seconds and hands each successful result to
 * the view. startSchedule starts an Rx interval whose every tick calls getMonitor, which runs the
 * request on the IO scheduler and delivers on the main thread so the view can touch its widgets.
 * stopSchedule cancels the timer, and mScheduleSub, the only shared state, lets start and stop be
 * called repeatedly.
 */
package com.jallalor.cly4g.module.main.routemanager.monitor;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.RspCarMonitor;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Cly4gMonitorPresenter extends AbsPresenter<ICly4gMonitorContract.IView,IModel> implements ICly4gMonitorContract.IPresenter {
    /**
     * Current polling timer; null or unsubscribed means no poll is running.
     */
    private Subscription mScheduleSub = null;

    public Cly4gMonitorPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getMonitor(String sn,LifecycleOwner lifecycleOwner) {
        getIModel().getCly4GMonitor(sn,lifecycleOwner)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RspCarMonitor>(getIView(),"") {
                    @Override
                    public void onNext(RspCarMonitor data) {
                        super.onNext(data);
                        // Failed responses and empty payloads are dropped, so the view keeps its
                        // last readings.
                        if(data!=null && data.isSuccess()  && data.getData() != null){
                            Cly4gMonitorPresenter.this.getIView().showMonitor(data.getData());
                        }
                    }
                });
    }

    @Override
    public void startSchedule(String sn,LifecycleOwner lifecycleOwner){
        // Keeps a second call from starting another timer while one is active.
        if(mScheduleSub == null || mScheduleSub.isUnsubscribed()) {
            // The first tick fires at once, then every 10 * 1000 = 10000 ms; each tick starts its
            // own request, so a reply slower than ten seconds overlaps the next one.
            mScheduleSub = Observable.interval(0,10 * 1000, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long data) {
                            getMonitor(sn,lifecycleOwner);
                        }
                    });
        }
    }

    @Override
    public void stopSchedule(){
        if(mScheduleSub != null && !mScheduleSub.isUnsubscribed()) {
            mScheduleSub.unsubscribe();
            // Cleared so the next startSchedule builds a fresh timer.
            mScheduleSub = null;
        }
    }
}
