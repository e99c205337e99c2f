package com.jallalor.cly.module.main.carcondition.remainoil;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Loads the remaining fuel data through the model and keeps the last ok result in the local database under
 * TAG.
 */
public class RemainOilPresenter extends AbsPresenter<IRemainOilContract.IView, IModel> implements IRemainOilContract.IPresenter {
    public RemainOilPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        getIView().drawChart(getIModel().readValue(DataDb.getInstance(), TAG, RemainFuel.class, null));
    }

    @Override
    public void getRemainOil(final String startDate, final String endDate) {
        getIModel().getRemainFuel(startDate, endDate)
                .compose(this.<RemainFuel>bindToLifecycle())
                .compose(RxUtils.<RemainFuel>transformer1())
                .subscribe(new HttpSubscriber<RemainFuel>(getIView(), "") {
                    @Override
                    public void onNext(RemainFuel result) {
                        super.onNext(result);
                        getIView().refreshFinish(0);
                        // The requested range goes with the result, so the view and the cached
                        // copy show the dates that were asked for.
                        result.setStartTime(startDate);
                        result.setEndTime(endDate);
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
