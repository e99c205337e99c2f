/*
 * Wraps the address calls of API_STORE, and each method subscribes through toSubscribe and turns
 * the HttpCallBack reply into a ModelCallBack success or error. Transport failures pass the result
 * code and message straight through. A reply counts as success when isOk is true, except for the
 * list call, which checks only that data is present. Save and delete hand back just the server
 * message, while the region and city lookups hand back the whole response.
 */
package com.jallalor.bid.activity.common.address.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.city.StreetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 地址
 */
public class AddressModule extends BaseModel {

    /**
     * The lifecycle subject is handed on to BaseModel, and every request here goes through that
     * base class's toSubscribe.
     */
    public AddressModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 地址列表
     *
     * @param params
     * @param modelCallBack
     */
    public void getAddressList(WeakHashMap<String, Object> params, ModelCallBack<List<AddressBean>> modelCallBack) {
        // params is sent as it is, so callers own its keys and values.
        this.toSubscribe(API_STORE.getAddressList(params), new HttpCallBack<GetAddressListResponse>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result, message);

            }

            @Override
            public void onResponse(GetAddressListResponse bean) {
                // Success here depends only on data being non-null, not on isOk, so an empty list
                // still counts as success while a null one is reported with the reply's code and
                // message.
                if (bean.getData() != null) {
                    modelCallBack.onSuccess(bean.getData());
                } else {
                    modelCallBack.onErrors(bean.getResult_code(), bean.getMessage());
                }
            }
        });
    }

    /**
     * 新增或编辑地址
     *
     * @param params
     * @param modelCallBack
     */
    public void addressSave(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        this.toSubscribe(API_STORE.addressSave(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result, message);

            }

            @Override
            public void onResponse(BaseBean bean) {
                if (bean.isOk()) {
                    // The server's message becomes the success value, and callers that only need
                    // the outcome can ignore it.
                    modelCallBack.onSuccess(bean.getMessage());
                } else {
                    modelCallBack.onErrors(bean.getResult_code(), bean.getMessage());
                }
            }
        });
    }

    /**
     * 删除地址
     *
     * @param params
     * @param modelCallBack
     */
    public void addressDelete(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        // Replies are handled exactly like addressSave, with isOk choosing between the message as
        // success value and the code plus message as error.
        this.toSubscribe(API_STORE.addressDelete(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result, message);

            }

            @Override
            public void onResponse(BaseBean bean) {
                if (bean.isOk()) {
                    modelCallBack.onSuccess(bean.getMessage());
                } else {
                    modelCallBack.onErrors(bean.getResult_code(), bean.getMessage());
                }
            }
        });
    }

    /**
     * 根据省市区县获取街道信息
     *
     * @param params
     * @param modelCallBack
     */
    public void getDetailByRegion(WeakHashMap<String, Object> params, ModelCallBack<StreetDetailResponse> modelCallBack) {
        // On isOk the whole StreetDetailResponse is passed on, so the caller reads whatever fields
        // it needs.
        this.toSubscribe(API_STORE.getDetailByRegion(params), new HttpCallBack<StreetDetailResponse>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result, message);

            }

            @Override
            public void onResponse(StreetDetailResponse bean) {
                if (bean.isOk()) {
                    modelCallBack.onSuccess(bean);
                } else {
                    modelCallBack.onErrors(bean.getResult_code(), bean.getMessage());
                }
            }
        });
    }

    /**
     * 新增地址获取省市区信息
     *
     * @param params
     * @param modelCallBack
     */
    public void getAreaByCityInfo(WeakHashMap<String, Object> params, ModelCallBack<AreaByCityResponse> modelCallBack) {
        // Like getDetailByRegion, the whole AreaByCityResponse is the success value when isOk
        // holds.
        this.toSubscribe(API_STORE.getAreaByCityInfo(params), new HttpCallBack<AreaByCityResponse>() {
            @Override
            public void onErrors(String result, String message) {
                modelCallBack.onErrors(result, message);

            }

            @Override
            public void onResponse(AreaByCityResponse bean) {
                if (bean.isOk()) {
                    modelCallBack.onSuccess(bean);
                } else {
                    modelCallBack.onErrors(bean.getResult(), bean.getMessage());
                }
            }
        });
    }
}
