/*
 * Requests a car's location through CarMessageModule and hands the outcome to CarLocationView as a
 * success flag, a message and the CarLocation bean. Each request passes the lifecycle subject down
 * to the module, and the view is called only while mView is non-null.
 */
package com.jallalor.bid.activity.mine.home.presenter;

import com.jallalor.bid.activity.mine.home.module.CarMessageModule;
import com.jallalor.bid.activity.mine.home.view.CarLocationView;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 车辆定位
 */
public class CarMessagePresenter extends BasePresenter<CarLocationView, CarMessageModule> {
    public CarMessagePresenter(CarLocationView baseView, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(baseView, lifeSubject);
    }

    @Override
    public CarMessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        return new CarMessageModule(lifeSubject);
    }

    /**
     * The params map goes to the module unchanged. A response whose isOk() is false still reaches
     * the view with its server message and bean. A transport error passes the error message and a
     * null bean, so the view must check the flag before reading the bean.
     */
    public void getCarLocation(WeakHashMap<String, Object> params) {
        mModel.getCarLocation(params, new ModelCallBack<CarLocation>() {
            @Override
            public void onSuccess(CarLocation result) {
                if (null != mView) {
                    if (result.isOk()) {
                        mView.getCarLocation(true, result.getMessage(), result);
                    } else {
                        mView.getCarLocation(false, result.getMessage(), result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getCarLocation(false, msg, null);
                }
            }
        });
    }
}
