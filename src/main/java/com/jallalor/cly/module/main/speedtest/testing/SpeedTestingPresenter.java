/*
 * Drives an acceleration test against the model. requestSpeedTest asks the model to start a test
 * and, if the reply is ok, starts a timer through scheduleGetSpeedState. Each timer tick calls
 * getSpeedTestState. Its reply moves the view to the start screen, the report screen or an error,
 * and any final state stops the timer. mConnected and mSubscription are shared between the timer
 * and the state replies. Every Rx chain is bound to the presenter's lifecycle and passed through
 * RxUtils.transformer1.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.RequestSpeedTest;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SpeedTestingPresenter extends AbsPresenter<ISpeedTestingContract.IView, IModel> implements ISpeedTestingContract.IPresenter {
    /**
     * Becomes true when a poll reports state 1. It goes false again on state 0 or when a new timer
     * is scheduled. While it is true, the timer's tick limit is not enforced.
     */
    private boolean mConnected = false;
    /**
     * The single running poll timer, or null. stopScheuleGetSpeedState unsubscribes and clears it.
     */
    private Subscription mSubscription;

    public SpeedTestingPresenter(IModel iModel) {
        super(iModel);
    }

    /**
     * 发起加速测试
     * @param param
     */
    @Override
    public void requestSpeedTest(int param) {
        getIModel().requestSpeedTest(param).compose(this.bindToLifecycle()).compose(RxUtils.<RequestSpeedTest>transformer1()).subscribe(new HttpSubscriber<RequestSpeedTest>(getIView()) {

            @Override
            public void onStart() {
                super.onStart();
                // Runs when the subscription starts, before any reply arrives, so the spinner is
                // up while the start request is in flight.
                getIView().showPrepare();

            }

            @Override
            public void onNext(RequestSpeedTest requestSpeedTest) {
                super.onNext(requestSpeedTest);
                if (requestSpeedTest.isOk()) {
                    // Polls every 5000 ms with a limit of 24 ticks, which is about two minutes of
                    // waiting for the device to report state 1.
                    scheduleGetSpeedState(5 * 1000,24);
                } else {
                    getIView().showErro("请求连接设备失败！");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().showErro(e != null ? e.getMessage(): "请求连接设备失败！");
            }


        });
    }

    /**
     * 查询加速状态
     */
    @Override
    public void getSpeedTestState() {
        getIModel().getSpeedTestState().compose(this.bindToLifecycle()).compose(RxUtils.<SpeedTestState>transformer1()).subscribe(new HttpSubscriber<SpeedTestState>(getIView()) {


            @Override
            public void onNext(SpeedTestState speedTestState) {
                super.onNext(speedTestState);
                if (speedTestState.isOk()) {
                    // States 2, 3, 8 and 9 end polling, while 0 and 1 only update mConnected and
                    // the view. Any other state, like a reply that is not ok, changes nothing and
                    // leaves the next tick to poll again.
                    switch (speedTestState.getSTATE()) {
                        case 0:

                            // Dropping back to 0 re-arms the tick limit. A test that loses the
                            // device after the limit has passed therefore times out on the next
                            // tick.
                            mConnected = false;

                            break;
                        case 1:
                            mConnected = true;
                            getIView().showStart();
                            break;
                        case 2:
                            stopScheuleGetSpeedState();
                            getIView().gotoSpeedTestReport(speedTestState);
                            break;
                        case 3:
                            stopScheuleGetSpeedState();
                            getIView().showErro("连接设备超时！");
                            break;
                        case 8:
                            stopScheuleGetSpeedState();
                            getIView().showErro(getContext().getResources().getString(R.string.toast_check_flameout_connect));
                            break;
                        case 9:
                            stopScheuleGetSpeedState();
                            getIView().showErro(getContext().getResources().getString(R.string.toast_check_drive_connect));
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().showErro(e != null ? e.getMessage() : "请求连接设备失败！");
            }


        });
    }

    @Override
    public void scheduleGetSpeedState(long timeInterval,final int maxCount) {
        // Stopping first keeps at most one timer alive, so a retry never leaves an older timer
        // polling beside the new one.
        stopScheuleGetSpeedState();
        mConnected = false;
        // With an initial delay of 0, interval emits tick 0 at once, then 1, 2 and so on every
        // timeInterval ms.
        mSubscription = Observable.interval(0, timeInterval, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle()).compose(RxUtils.<Long>transformer1())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // With 5000 ms and a maxCount of 24, ticks 0 to 23 each poll. Tick 24, at
                        // 120 s, reports a timeout unless a poll has seen state 1 by then. Each
                        // tick sends a new query without waiting for the previous reply.
                        if (!mConnected && aLong >= maxCount) {
                            stopScheuleGetSpeedState();
                            getIView().showErro("连接设备超时！");
                        } else {
                            getSpeedTestState();
                        }

                    }
                });
    }

    /**
     * 停止查询车辆加速状态
     */
    @Override
    public void stopScheuleGetSpeedState() {
        // Does nothing when no timer is running, so the poll handlers and scheduleGetSpeedState
        // can all call it without checking first.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
