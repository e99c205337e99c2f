/*
 * Connects an AreaByCityView to CityInfoModule. It asks the model for the districts of a city and
 * reports the outcome through one view method that carries a success flag, code, message and
 * response. createModel supplies the model that the base presenter exposes as mModel.
 */
package com.jallalor.bid.activity.city.presenter;

import com.jallalor.bid.activity.city.model.CityInfoModule;
import com.jallalor.bid.activity.city.view.AreaByCityView;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class AreaByCityPresenter extends BasePresenter<AreaByCityView, CityInfoModule> {

    public AreaByCityPresenter(AreaByCityView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public CityInfoModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new CityInfoModule(lifecycle);
    }


    /**
     * On success the code and message are empty strings; on failure the response is null. The
     * mView null check skips delivery when no view is attached, so a late reply does nothing.
     */
    public void getAreaByCityInfo(WeakHashMap<String, Object> weakHashMap) {
        mModel.getAreaByCityInfo(weakHashMap, new ModelCallBack<AreaByCityResponse>() {
            @Override
            public void onSuccess(AreaByCityResponse next) {
                if (mView != null) {
                    mView.getAreaByCityResult(true, "", "", next);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getAreaByCityResult(false, code, msg, null);
                }
            }
        });
    }
}
