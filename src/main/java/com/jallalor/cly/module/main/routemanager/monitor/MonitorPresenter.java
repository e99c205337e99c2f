/*
 * Polls the monitor data while the screen asks for it. startSchedule starts an Rx interval that
 * fires at once and then every 10 seconds; each tick calls getMonitor, and an ok reply is drawn
 * through showMonitor. mScheduleSub holds the running interval, so startSchedule does not start a
 * second one and stopSchedule can end it.
 */
package com.jallalor.cly.module.main.routemanager.monitor;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Polls the device's live data every 10 s while the monitor is shown.
 */
public class MonitorPresenter extends AbsPresenter<IMonitorContract.IView, IModel> implements IMonitorContract.IPresenter {
    /**
     * Null or unsubscribed when no poll is running; startSchedule and stopSchedule both check it
     * first.
     */
    private Subscription mScheduleSub;

    public MonitorPresenter(IModel iModel) {
        super(iModel);
    }

    private void getMonitor() {
        getIModel().getMonitor()
                .compose(this.<Monitor>bindToLifecycle())
                .compose(RxUtils.<Monitor>transformer1())
                .subscribe(new HttpSubscriber<Monitor>(getIView(), "", false) {
                    @Override
                    public void onNext(Monitor monitor) {
                        super.onNext(monitor);
                        // A result that is not ok leaves the map as it is.
                        if (monitor.isOk()) {
                            getIView().showMonitor(monitor);
                        }
                    }
                });
    }

    @Override
    public void startSchedule() {
        // A second startSchedule while polling does nothing, so ticks are never doubled.
        if (mScheduleSub == null || mScheduleSub.isUnsubscribed()) {
            // Initial delay 0 gives a fetch right away, then one every 10 s: ticks 0, 1, 2 come at
            // 0, 10 and 20 s.
            mScheduleSub = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .compose(this.<Long>bindToLifecycle())
                    .compose(RxUtils.<Long>transformer1())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long tick) {
                            // Each tick starts a separate request, so a slow reply can overlap the
                            // next tick's request.
                            getMonitor();
                        }
                    });
        }
    }

    @Override
    public void stopSchedule() {
        if (mScheduleSub != null && !mScheduleSub.isUnsubscribed()) {
            mScheduleSub.unsubscribe();
            // Cleared so a later startSchedule creates a new interval.
            mScheduleSub = null;
        }
    }
}
