/*
 * getCache shows the stored record, or null when nothing has been stored, through updateView.
 * getStatiscal fetches the range through the model, bound to the lifecycle and passed through
 * transformer1. Around the request the view's animation starts in onStart and stops in either
 * onCompleted or onError. Each response gets the requested range attached and is shown even when
 * not ok. Only ok responses are saved under TAG.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Loads the driving statistics data through the model and keeps the last ok result in the local database under
 * TAG.
 */
public class StatisticalPresenter extends AbsPresenter<IStatisticalContract.IView, IModel> implements IStatisticalContract.IPresenter {
    public StatisticalPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // The default is null, so the view must accept null before any ok response has been saved.
        getIView().updateView(getIModel().readValue(DataDb.getInstance(), TAG, Statistical.class, null));
    }

    @Override
    public void getStatiscal(final String startDate, final String endDate) {
        getIModel().getStatistical(startDate, endDate)
                .compose(this.<Statistical>bindToLifecycle())
                .compose(RxUtils.<Statistical>transformer1())
                .subscribe(new HttpSubscriber<Statistical>(getIView(), "") {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on subscription, before the request's result, so the
                        // animation covers the whole wait.
                        getIView().startAnim();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getIView().stopAnim();
                    }

                    @Override
                    public void onNext(Statistical result) {
                        super.onNext(result);
                        // Code 0 is reported for any response, ok or not.
                        getIView().refreshFinish(0);
                        // The requested range goes with the result, so the view and the cached
                        // copy show the dates that were asked for.
                        result.setStartTime(startDate);
                        result.setEndTime(endDate);
                        // A response that is not ok is shown here but not saved, so the view can
                        // differ from the cached record.
                        getIView().updateView(result);
                        if (result.isOk()) {
                            getIModel().saveValue(DataDb.getInstance(), TAG, result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getIView().refreshFinish(1);
                        // An Rx stream ends with either onCompleted or onError, never both, so the
                        // animation must be stopped here as well.
                        getIView().stopAnim();
                    }
                });
    }
}
