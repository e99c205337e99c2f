/*
 * Follows the same pattern as the user info page: each setter passes its model request and a
 * display callback to save, which binds the request to the lifecycle, applies RxUtils.transformer1
 * and runs the callback only when isOk is true. The view therefore shows a new VIN, engine number
 * or plate only after the server has accepted it.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import rx.Observable;

/**
 * Saves the VIN, engine number and plate on the server; the page shows a value once the server
 * accepted it.
 */
public class VehicleArcPresenter extends AbsPresenter<IVehicleArcContract.IView, IModel> implements IVehicleArcContract.IPresenter {
    public VehicleArcPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void setVin(final String vin) {
        // The captured vin is the value displayed on success, the same one that was sent.
        save(getIModel().setVin(vin), new Runnable() {
            @Override
            public void run() {
                getIView().showVin(vin);
            }
        });
    }

    @Override
    public void setEng(final String eng) {
        save(getIModel().setEng(eng), new Runnable() {
            @Override
            public void run() {
                getIView().showEng(eng);
            }
        });
    }

    @Override
    public void setPlate(final String plate) {
        save(getIModel().setPlate(plate), new Runnable() {
            @Override
            public void run() {
                getIView().showPlate(plate);
            }
        });
    }

    /**
     * T extends BaseBean so one subscriber can read isOk from any of the three response types; a
     * false isOk leaves the view unchanged.
     */
    private <T extends BaseBean> void save(Observable<T> request, final Runnable onSaved) {
        request.compose(this.<T>bindToLifecycle())
                .compose(RxUtils.<T>transformer1())
                .subscribe(new HttpSubscriber<T>(getIView(), "正在保存...") {
                    @Override
                    public void onNext(T result) {
                        super.onNext(result);
                        if (result.isOk()) {
                            onSaved.run();
                        }
                    }
                });
    }
}
