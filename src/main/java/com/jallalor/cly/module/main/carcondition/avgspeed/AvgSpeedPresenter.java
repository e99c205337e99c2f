package com.jallalor.cly.module.main.carcondition.avgspeed;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Loads the average speed data through the model and keeps the last ok result in the local database under
 * TAG.
 */
public class AvgSpeedPresenter extends AbsPresenter<IAvgSpeedContract.IView, IModel> implements IAvgSpeedContract.IPresenter {
    public AvgSpeedPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        getIView().drawChart(getIModel().readValue(DataDb.getInstance(), TAG, Speeds.class, null));
    }

    @Override
    public void getSpeeds(final String date) {
        getIModel().getSpeeds(date)
                .compose(this.<Speeds>bindToLifecycle())
                .compose(RxUtils.<Speeds>transformer1())
                .subscribe(new HttpSubscriber<Speeds>(getIView(), "") {
                    @Override
                    public void onNext(Speeds result) {
                        super.onNext(result);
                        getIView().refreshFinish(0);
                        // The requested range goes with the result, so the view and the cached
                        // copy show the dates that were asked for.
                        result.setDate(date);
                        getIView().drawChart(result);
                        if (result.isOk()) {
                            getIModel().saveValue(DataDb.getInstance(), TAG, result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getIView().refreshFinish(1);
                    }
                });
    }
}
