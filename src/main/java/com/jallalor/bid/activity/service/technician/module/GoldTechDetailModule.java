/*
 * Wraps three API_STORE requests in toSubscribe, each with an HttpCallBack that passes the outcome
 * on to the caller's ModelCallBack. Transport errors reach the caller unchanged as a code and
 * message. Each response is then turned into either onSuccess or onErrors. The lifecycle subject
 * is only handed to BaseModel.
 */
package com.jallalor.bid.activity.service.technician.module;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.GetTechnicianInfoResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianHomeListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldTechDetailModule extends BaseModel {
    public GoldTechDetailModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * Unwraps the technician info from the response. A reply without technician info reaches the
     * caller as onErrors with the response's own result code and message, so the caller never gets
     * a null bean through onSuccess.
     */
    public void getTechDetailInfo(WeakHashMap<String, Object> params, final ModelCallBack<TechnicianInfoBean> modelCallBack){
        toSubscribe(API_STORE.getTechDetailInfo(params), new HttpCallBack<GetTechnicianInfoResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetTechnicianInfoResponse data) {
                if(data.getTechnicianInfo() != null){
                    modelCallBack.onSuccess(data.getTechnicianInfo());
                }else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    /**
     * Sends the params through the getShopEva endpoint. A non-null response is handed to onSuccess
     * whole, so the caller inspects its data and list itself.
     */
    public void getTechEva(WeakHashMap<String, Object> params, final ModelCallBack<CommentEvaListResponse> modelCallBack){
        toSubscribe(API_STORE.getShopEva(params), new HttpCallBack<CommentEvaListResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(CommentEvaListResponse data) {
                if(data != null){
                    modelCallBack.onSuccess(data);
                }else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    /**
     * A non-null TechnicianHomeListResponse is passed to onSuccess as-is, without unwrapping.
     */
    public void getTechInfo(WeakHashMap<String, Object> params, final ModelCallBack<TechnicianHomeListResponse> modelCallBack){
        toSubscribe(API_STORE.getTechInfo(params), new HttpCallBack<TechnicianHomeListResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(TechnicianHomeListResponse data) {
                if(data != null){
                    modelCallBack.onSuccess(data);
                }else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }
}
