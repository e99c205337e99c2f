/*
 * Presenter of the new-car insurance form, built on InsuranceBasicRenewalModel. addBaseNewCarInfos
 * passes the map to the model and gives the view only response.getData() on success. quoteCancle
 * reports a success flag and the matching message either way. Each callback returns early when
 * mView is null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceBasicRenewalModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBasicNewCarView;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The new-car insurance bid form: submitting its basic data and cancelling the bid.
 */
public class InsuranceBasicNewCarPresenter extends BasePresenter<InsuranceBasicNewCarView, InsuranceBasicRenewalModel> {
    public InsuranceBasicNewCarPresenter(InsuranceBasicNewCarView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceBasicRenewalModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceBasicRenewalModel(lifecycleSubject);
    }

    public void addBaseNewCarInfos(WeakHashMap<String, Object> map) {
        mModel.addBaseNewCarInfos(map, new ModelCallBack<AddBaseInfosResponse>() {
            @Override
            public void onSuccess(AddBaseInfosResponse response) {
                if (mView == null) return;
                // Only the data part of AddBaseInfosResponse reaches the view; its message and
                // result code are not passed on.
                mView.addBaseNewCarInfosSuccess(response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // A failed submit is reported through signInError with the message alone; the
                // error code is not used.
                mView.signInError(msg);
            }
        });
    }

    public void quoteCancle(WeakHashMap<String, Object> map) {
        mModel.quoteCancle(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                // On success the string is the server's message from the model's quoteCancle, not
                // a fixed text.
                mView.quoteCancleResult(true, response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.quoteCancleResult(false, msg);
            }
        });
    }
}
