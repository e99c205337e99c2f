/*
 * Connects a CityInfoView to CityInfoModule. It requests the city list and reports the outcome
 * through one view method that carries a success flag, code, message and response. createModel
 * builds the model that the base presenter exposes as mModel.
 */
package com.jallalor.bid.activity.city.presenter;

import com.jallalor.bid.activity.city.model.CityInfoModule;
import com.jallalor.bid.activity.city.view.CityInfoView;
import com.jallalor.cly.sdk.bean.city.CityListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CityInfoPresenter extends BasePresenter<CityInfoView, CityInfoModule> {

    public CityInfoPresenter(CityInfoView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public CityInfoModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new CityInfoModule(lifecycle);
    }


    /**
     * Success passes empty strings for the code and message; failure passes a null response. When
     * mView is null the reply is dropped instead of delivered.
     */
    public void getCityInfo(WeakHashMap<String, Object> weakHashMap) {
        mModel.getCityInfo(weakHashMap, new ModelCallBack<CityListResponse>() {
            @Override
            public void onSuccess(CityListResponse next) {
                if (mView != null) {
                    mView.getCityInfoResult(true, "", "", next);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getCityInfoResult(false, code, msg, null);
                }
            }
        });
    }
}
