/*
 * Connects GoldTechHomeListView to a GoldTechDetailModule and relays the module's getTechInfo
 * outcome to the view as a single result call. The view's keywords travel alongside the request so
 * each result can be matched to the search that caused it.
 */
package com.jallalor.bid.activity.service.technician.presenter;

import com.jallalor.bid.activity.service.technician.module.GoldTechDetailModule;
import com.jallalor.bid.activity.service.technician.view.GoldTechHomeListView;
import com.jallalor.cly.sdk.bean.tech.TechnicianHomeListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldTechHomeListPresenter extends BasePresenter<GoldTechHomeListView, GoldTechDetailModule> {
    public GoldTechHomeListPresenter(GoldTechHomeListView goldTechHomeListView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(goldTechHomeListView, lifecycleSubject);
    }

    /**
     * The model is built with the same lifecycle subject the presenter received.
     */
    @Override
    public GoldTechDetailModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new GoldTechDetailModule(lifecycleSubject);
    }

    /**
     * keyWords is not sent to the server. It is captured by the callback and echoed back to the
     * view on both success and failure.
     */
    public void getTechInfo(WeakHashMap<String, Object> params, final String keyWords){
        mModel.getTechInfo(params, new ModelCallBack<TechnicianHomeListResponse>() {
            @Override
            public void onSuccess(TechnicianHomeListResponse data) {
                // Results are dropped when mView is null.
                if(mView != null){
                    mView.getTechHomeListResult(true, "", data, keyWords);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView != null){
                    // On failure the view gets the error message and null data.
                    mView.getTechHomeListResult(false, msg, null, keyWords);
                }
            }
        });
    }
}
