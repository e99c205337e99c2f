/*
 * Supplies the wash service screen with its shop list and bulletin board. Each request passes the
 * caller's map to API_STORE through BaseModel's toSubscribe, and transport errors are forwarded as
 * they are. The shop list request unwraps the response to its business list, while the bulletin
 * board request passes the whole response on when isOk() holds.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class WashServiceModule extends BaseModel {
    public WashServiceModule(PublishSubject<ActivityLifeCycleEvent> activityLifeCycleEventPublishSubject) {
        super(activityLifeCycleEventPublishSubject);
    }

    /**
     * Only a null business list is reported as an error. An empty but non-null list still counts
     * as success and reaches the caller as an empty list.
     */
    public void getWashServiceShops(WeakHashMap<String, Object> map, final ModelCallBack<List<WashShopListBean.BusinessListBean>> modelCallBack) {
        toSubscribe(API_STORE.getWashServiceShops(map), new HttpCallBack<WashShopListBean>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(WashShopListBean response) {
                if (response.getBusinessList() != null) {
                    modelCallBack.onSuccess(response.getBusinessList());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Behaves like the bulletin board request in WashBeautyModule: a response with isOk() false
     * becomes onErrors, with getResult() as the code.
     */
    public void getBulletinBoard(final WeakHashMap<String, Object> params, final  ModelCallBack<GetBulletinBoardResponse> callBack ) {
        toSubscribe(API_STORE.getBulletinBoard(params), new HttpCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                callBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(GetBulletinBoardResponse response) {
                if (response.isOk()) {
                    callBack.onSuccess(response);
                } else {
                    callBack.onErrors(response.getResult(),response.getMessage());
                }
            }
        });
    }
}
