package com.jallalor.cly.module.main.carcondition.battery;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Loads the battery voltage data through the model and keeps the last ok result in the local database under
 * TAG.
 */
public class BatteryPresenter extends AbsPresenter<IBatteryContract.IView, IModel> implements IBatteryContract.IPresenter {
    public BatteryPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        getIView().drawChart(getIModel().readValue(DataDb.getInstance(), TAG, Battery.class, null));
    }

    @Override
    public void getBattery(final String start, final String end) {
        getIModel().getBattery(start, end)
                .compose(this.<Battery>bindToLifecycle())
                .compose(RxUtils.<Battery>transformer1())
                .subscribe(new HttpSubscriber<Battery>(getIView(), "") {
                    @Override
                    public void onNext(Battery result) {
                        super.onNext(result);
                        getIView().refreshFinish(0);
                        // The requested range goes with the result, so the view and the cached
                        // copy show the dates that were asked for.
                        result.setStartTime(start);
                        result.setEndTime(end);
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
