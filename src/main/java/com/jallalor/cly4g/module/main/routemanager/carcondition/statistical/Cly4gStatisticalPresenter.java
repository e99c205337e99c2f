/*
 * Supplies the statistics view with data from two sources: a stored copy of the last successful
 * response, and a network request for a given vehicle and date range. Requests are bound to the
 * presenter's lifecycle and run through a shared transformer, and the subscriber drives the view's
 * loading animation, pull-to-refresh result and display. Each successful response is stamped with
 * its requested dates, shown, and saved under TAG, the same key getCache reads.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.statistical;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.RspCly4gStatistical;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Des:4G统计
 */

public class Cly4gStatisticalPresenter extends AbsPresenter<ICly4gStatisticalContract.IView, IModel> implements ICly4gStatisticalContract.IPresenter {
    public Cly4gStatisticalPresenter(IModel iModel) {
        super(iModel);
    }


    @Override
    public void getCache() {
        // The value read goes straight to updateView, which also accepts null.
        RspCly4gStatistical statistical = getIModel().readValue(DataDb.getInstance(), TAG, RspCly4gStatistical.class, null);
        getIView().updateView(statistical);
    }

    @Override
    public void getStatistical(final String sn, final String carSequence, final String startDate, final String endDate, LifecycleOwner owner) {
        getIModel().getCly4gStatistical(sn, carSequence, startDate, endDate, owner)
                .compose(bindToLifecycle()).compose(RxUtils.<RspCly4gStatistical>transformer1())
                .subscribe(new HttpSubscriber<RspCly4gStatistical>(getIView(), "") {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shows the loading state before the request runs.
                        getIView().startAnim();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getIView().stopAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 1: refresh failed
                        getIView().refreshFinish(1);
                        // The animation ends here on error, since onCompleted is not called after
                        // onError.
                        getIView().stopAnim();
                    }

                    @Override
                    public void onNext(RspCly4gStatistical statistical) {
                        super.onNext(statistical);
                        // 0: refresh succeeded
                        getIView().refreshFinish(0);
                        // Unsuccessful responses finish the refresh but leave the display and
                        // cache untouched.
                        if (statistical.isSuccess()) {
                            // The dates are set before saving, so a cached copy restores its own
                            // range in the labels.
                            statistical.setStartTime(startDate);
                            statistical.setEndTime(endDate);
                            getIView().updateView(statistical);
                            getIModel().saveValue(DataDb.getInstance(), TAG, statistical);
                        }
                    }
                });
    }
}
