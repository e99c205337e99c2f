/*
 * Connects MaintainServiceDetailView to MaintainServiceModule. createModel supplies the model, and
 * each public method forwards its parameters to mModel and turns the model's callback into one
 * result call on the view. Every callback checks mView for null first, so a view that has been
 * cleared is never called. The paging flags given to querySchemeVehicleList are not sent to the
 * server; they are held by the callback and handed back with the result, so the view can tell a
 * first load from a refresh.
 */
package com.jallalor.bid.activity.service.maintain.presenter;

import com.jallalor.bid.activity.service.maintain.model.MaintainServiceModule;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceDetailView;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MaintainServiceDetailPresenter extends BasePresenter<MaintainServiceDetailView, MaintainServiceModule> {
    public MaintainServiceDetailPresenter(MaintainServiceDetailView view, PublishSubject<ActivityLifeCycleEvent> event) {
        super(view, event);
    }

    @Override
    public MaintainServiceModule createModel(PublishSubject<ActivityLifeCycleEvent> event) {
        // Builds this presenter's model from the same lifecycle subject the presenter was given.
        return new MaintainServiceModule(event);
    }

    public void getMaintainServiceDetailShops(WeakHashMap<String, Object> params) {
        mModel.getMaintainServiceDetailShops(params, new ModelCallBack<QueryMaintainDetailsMoreResponse>() {
            @Override
            public void onSuccess(QueryMaintainDetailsMoreResponse response) {
                if (null != mView) {
                    if (response.isOk()) {
                        // On success the message is empty and the whole response goes to the view.
                        mView.getQueryMaintainServiceDetailResult(true, response.getResult_code(), "", response);
                    } else {
                        mView.getQueryMaintainServiceDetailResult(true, response.getResult_code(), response.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    // Errors from the model give result false and no response object, with the
                    // model's code and message.
                    mView.getQueryMaintainServiceDetailResult(false, code, message, null);
                }
            }
        });
    }

    /**
     * isFirst and isRefresh are final so the anonymous callback can capture them. They come back
     * unchanged: a call with (false, true) produces a result carrying (false, true).
     */
    public void querySchemeVehicleList(WeakHashMap<String, Object> params, final boolean isFirst, final boolean isRefresh) {
        mModel.querySchemeVehicleList(params, new ModelCallBack<QuerySchemeVehicleListResponse>() {
            @Override
            public void onSuccess(QuerySchemeVehicleListResponse response) {
                if (null != mView) {
                    if (response.isOk()) {
                        // Success passes an empty message and the full response together with the
                        // echoed flags.
                        mView.getQuerySchemeVehicleListResult(true, response.getResult_code(), "", response, isFirst, isRefresh);
                    } else {
                        mView.getQuerySchemeVehicleListResult(false, response.getResult_code(), response.getMessage(), null, isFirst, isRefresh);
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    // The failure path still echoes both flags, so the view can undo the right
                    // loading state.
                    mView.getQuerySchemeVehicleListResult(false, code, message, null, isFirst, isRefresh);
                }
            }
        });
    }

    public void getBusinessInfo(WeakHashMap<String, Object> params) {
        mModel.getBusinessInfo(params, new ModelCallBack<BusinessInfo>() {
            @Override
            public void onSuccess(BusinessInfo response) {
                if (null != mView) {
                    // Success carries an empty message and the unwrapped BusinessInfo.
                    mView.getBusinessInfoResult(true, "", response);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    // Only the message reaches the view, because getBusinessInfoResult has no code
                    // parameter.
                    mView.getBusinessInfoResult(false, message, null);
                }
            }
        });
    }
}
