package com.jallalor.cly.module.main.carcondition.hundredoil;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Loads the fuel per 100 km data through the model and keeps the last ok result in the local database under
 * TAG.
 */
public class HundredOilPresenter extends AbsPresenter<IHundredOilContract.IView, IModel> implements IHundredOilContract.IPresenter {
    public HundredOilPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        getIView().drawChart(getIModel().readValue(DataDb.getInstance(), TAG, OIL100KM.class, null));
    }

    @Override
    public void getOIL100KM(final String time, final String type) {
        getIModel().getOIL100KM(time, type)
                .compose(this.<OIL100KM>bindToLifecycle())
                .compose(RxUtils.<OIL100KM>transformer1())
                .subscribe(new HttpSubscriber<OIL100KM>(getIView(), "") {
                    @Override
                    public void onNext(OIL100KM result) {
                        super.onNext(result);
                        getIView().refreshFinish(0);
                        // The requested range goes with the result, so the view and the cached
                        // copy show the dates that were asked for.
                        result.setDate(time);
                        result.setTYPE(type);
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
