/*
 * getCache reads the record stored under TAG in DataDb and gives it to the view unchanged.
 * getCarCondition fetches through the model, bound to the presenter's lifecycle and passed through
 * transformer1. It reports refreshFinish(0) for any response and 1 on error. Only ok responses
 * update the view and the cache, so the cache always holds the last ok record.
 */
package com.jallalor.cly.module.main.carcondition;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Loads the latest car condition record and keeps the last ok one in the local database under TAG.
 */
public class CarconditionPresenter extends AbsPresenter<ICarconditionContract.IView, IModel> implements ICarconditionContract.IPresenter {
    public CarconditionPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // The default is null, so before the first ok response the view receives null.
        getIView().updateCondition(getIModel().readValue(DataDb.getInstance(), TAG, CarCondition.class, null));
    }

    @Override
    public void getCarCondition() {
        getIModel().getCarCondition()
                .compose(this.<CarCondition>bindToLifecycle())
                .compose(RxUtils.<CarCondition>transformer1())
                .subscribe(new HttpSubscriber<CarCondition>(getIView(), "") {
                    @Override
                    public void onNext(CarCondition condition) {
                        super.onNext(condition);
                        // This is called before the ok check, so a refused response also ends the
                        // refresh with code 0.
                        getIView().refreshFinish(0);
                        // A result that is not ok leaves the shown record as it is.
                        if (condition.isOk()) {
                            getIView().updateCondition(condition);
                            // The cache is written after the view update and overwrites the
                            // previous record under TAG.
                            getIModel().saveValue(DataDb.getInstance(), TAG, condition);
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
