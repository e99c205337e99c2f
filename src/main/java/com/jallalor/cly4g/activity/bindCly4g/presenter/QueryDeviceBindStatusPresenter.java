/*
 * Sits between QueryDeviceBindStatusView and its model. queryDeviceBindStatus starts the request,
 * and the callbacks either unwrap the bean's data for the view or pass on the error text.
 * createModel builds the model from the same lifecycle subject.
 */
package com.jallalor.cly4g.activity.bindCly4g.presenter;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.bindCly4g.model.QueryDeviceBindStatusModel;
import com.jallalor.cly4g.activity.bindCly4g.view.QueryDeviceBindStatusView;
import com.jallalor.cly4g.bean.DeviceBindStatusBean;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class QueryDeviceBindStatusPresenter extends BasePresenter<QueryDeviceBindStatusView, QueryDeviceBindStatusModel> {
    public QueryDeviceBindStatusPresenter(QueryDeviceBindStatusView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public QueryDeviceBindStatusModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new QueryDeviceBindStatusModel(subject);
    }

    public void queryDeviceBindStatus(WeakHashMap<String, Object> params) {
        mModel.queryDeviceBindStatus(params, new ModelCallBack<DeviceBindStatusBean>() {
            @Override
            public void onSuccess(DeviceBindStatusBean response) {
                // The view hears of success only while it is still set and the response carries
                // data. A response whose getData() is null produces no view call at all.
                if (mView != null && response != null && response.getData() != null) {
                    mView.queryDeviceBindStatusSuccess(response.getData());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // Only msg reaches the view; the error code is dropped here.
                if (mView != null) {
                    mView.queryDeviceBindStatusErrors(msg);
                }
            }
        });
    }
}
