/*
 * Wraps five maintenance-related backend calls for callers such as the detail presenter. Each
 * public method passes an API_STORE request and an HttpCallBack to the inherited toSubscribe, and
 * that callback turns the outcome into a ModelCallBack. Errors that HttpCallBack reports keep
 * their code and message. A response that arrives but fails the method's own check is also routed
 * to onErrors, so a caller's onSuccess only ever sees responses that passed that check. The
 * lifecycle subject given to the constructor is held by BaseModel, not here.
 */
package com.jallalor.bid.activity.service.maintain.model;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MaintainServiceModule extends BaseModel {

    /**
     * The subject goes only to the superclass; this class keeps no state of its own.
     */
    public MaintainServiceModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * params is forwarded untouched, so the caller decides every query field sent to the server.
     */
    public void getMaintainServiceShops(WeakHashMap<String, Object> params, final ModelCallBack<QueryMaintainListResponse> modelCallBack) {
        toSubscribe(API_STORE.getMaintainServiceShops(params), new HttpCallBack<QueryMaintainListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                // Errors already reported by HttpCallBack keep their code and message unchanged.
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(QueryMaintainListResponse response) {
                // A delivered response can still be a business failure, and isOk separates the
                // two, so callers only need to know which callback fired.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    // The error code here is taken from getResult, and the message from
                    // getMessage.
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    public void getBulletinBoard(WeakHashMap<String, Object> params, final ModelCallBack<GetBulletinBoardResponse> modelCallBack) {
        toSubscribe(API_STORE.getBulletinBoard(params), new HttpCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetBulletinBoardResponse response) {
                // Same split as the shop list: only responses passing isOk reach onSuccess.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same pattern for the detail shops request, so failing responses never reach the
     * presenter's onSuccess.
     */
    public void getMaintainServiceDetailShops(WeakHashMap<String, Object> params, final ModelCallBack<QueryMaintainDetailsMoreResponse> modelCallBack) {
        toSubscribe(API_STORE.getMaintainServiceDetailShops(params), new HttpCallBack<QueryMaintainDetailsMoreResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(QueryMaintainDetailsMoreResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same pattern for the vehicle list; any paging values travel inside params.
     */
    public void querySchemeVehicleList(WeakHashMap<String, Object> params, final ModelCallBack<QuerySchemeVehicleListResponse> modelCallBack) {
        toSubscribe(API_STORE.querySchemeVehicleList(params), new HttpCallBack<QuerySchemeVehicleListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(QuerySchemeVehicleListResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Unwraps the response: the caller's callback is typed BusinessInfo, not BusinessInfoResponse,
     * so it receives only the inner object.
     */
    public void getBusinessInfo(WeakHashMap<String, Object> params, final ModelCallBack<BusinessInfo> modelCallBack) {
        toSubscribe(API_STORE.getBusinessInfo(params), new HttpCallBack<BusinessInfoResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BusinessInfoResponse response) {
                // Success is judged by the business info being present rather than by isOk. A
                // reply without the info object goes to onErrors with getResult_code and
                // getMessage, whatever its code says.
                if (response.getBusinessInfo() != null) {
                    modelCallBack.onSuccess(response.getBusinessInfo());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
