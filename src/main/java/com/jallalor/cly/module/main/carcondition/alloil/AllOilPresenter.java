package com.jallalor.cly.module.main.carcondition.alloil;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Loads the total fuel data through the model and keeps the last ok result in the local database under
 * TAG.
 */
public class AllOilPresenter extends AbsPresenter<IAllOilContract.IView, IModel> implements IAllOilContract.IPresenter {
    public AllOilPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        getIView().drawChart(getIModel().readValue(DataDb.getInstance(), TAG, AllMiles.class, null));
    }

    @Override
    public void getAllOil(final String date, final String type) {
        getIModel().getAllMiles(date, type)
                .compose(this.<AllMiles>bindToLifecycle())
                .compose(RxUtils.<AllMiles>transformer1())
                .subscribe(new HttpSubscriber<AllMiles>(getIView(), "") {
                    @Override
                    public void onNext(AllMiles result) {
                        super.onNext(result);
                        getIView().refreshFinish(0);
                        // The requested range goes with the result, so the view and the cached
                        // copy show the dates that were asked for.
                        result.setDate(date);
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
