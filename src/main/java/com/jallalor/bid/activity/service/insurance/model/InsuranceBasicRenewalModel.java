/*
 * Model for the insurance bid basic-data form. It wraps two API_STORE calls in toSubscribe and
 * translates each outcome for a ModelCallBack. Transport errors pass through with their code and
 * message unchanged, and a failing reply forwards its own result code and message.
 * addBaseNewCarInfos hands over the whole AddBaseInfosResponse on success, while quoteCancle hands
 * over only the reply's message string.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * The basic data of an insurance bid (ims.carInsurance.addBaseNewCarInfos) and cancelling the bid
 * (ims.carInsurance.business.cancel, answered with the server's message). Replies that are not ok end in onErrors.
 */
public class InsuranceBasicRenewalModel extends BaseModel {
    public InsuranceBasicRenewalModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void addBaseNewCarInfos(WeakHashMap<String, Object> map, final ModelCallBack<AddBaseInfosResponse> modelCallBack) {
        toSubscribe(API_STORE.addBaseNewCarInfos(map), new HttpCallBack<AddBaseInfosResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(AddBaseInfosResponse response) {
                // isOk alone picks the branch. The success path passes the full response, so the
                // caller reads its data from there.
                if (response.isOk()) modelCallBack.onSuccess(response);
                else modelCallBack.onErrors(response.getResult_code(), response.getMessage());
            }
        });
    }

    public void quoteCancle(WeakHashMap<String, Object> map, final ModelCallBack<String> modelCallBack) {
        // The reply is typed only as a BaseBean, and on success just its message string reaches
        // the caller, so any other field of the reply goes no further.
        toSubscribe(API_STORE.quotedCancel(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) modelCallBack.onSuccess(response.getMessage());
                else modelCallBack.onErrors(response.getResult_code(), response.getMessage());
            }
        });
    }
}
