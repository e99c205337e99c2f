/*
 * Provides the service home screen's requests: banner ads, the vehicle list, the address list, the
 * unread message count and the bid publish list. Each method subscribes API_STORE's Observable
 * through toSubscribe and relays to a ModelCallBack, passing onErrors through unchanged. The
 * success rules differ. Banner, vehicle list and message count forward any non-null response.
 * getAddressList succeeds when the response carries a data list, and otherwise reports the
 * response's result code and message. bidPublishList requires isOk and returns only the data list.
 */
package com.jallalor.bid.activity.mine.home.module;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class ServiceHomeModule extends BaseModel {

    public ServiceHomeModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * A null banner response calls neither callback, leaving the caller waiting with no result.
     */
    public void getMainBanner(WeakHashMap<String, Object> params, final ModelCallBack<AdvertisementResponse> modelCallBack) {
        Observable<AdvertisementResponse> observable = API_STORE.getMainBanner(params);
        toSubscribe(observable, new HttpCallBack<AdvertisementResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(AdvertisementResponse advertisementResponse) {
                if (advertisementResponse != null) {
                    modelCallBack.onSuccess(advertisementResponse);
                }
            }
        });
    }

    /**
     * Calls getVehicleList and forwards the whole list response when it is non-null. Choosing a
     * default car from it is not done here.
     */
    public void getDefCarInfo(WeakHashMap<String, Object> params, final ModelCallBack<VehicleListResponse> modelCallBack) {
        Observable<VehicleListResponse> observable = API_STORE.getVehicleList(params);
        toSubscribe(observable, new HttpCallBack<VehicleListResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(VehicleListResponse vehicleListResponse) {
                if (vehicleListResponse != null) {
                    modelCallBack.onSuccess(vehicleListResponse);
                }
            }
        });
    }

    /**
     * Unwraps the response to List<AddressBean>. An empty but non-null list still counts as
     * success; only a missing data list is turned into onErrors with the response's result code
     * and message.
     */
    public void getAddressList(WeakHashMap<String, Object> params, final ModelCallBack<List<AddressBean>> modelCallBack) {
        Observable<GetAddressListResponse> observable = API_STORE.getAddressList(params);
        toSubscribe(observable, new HttpCallBack<GetAddressListResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(GetAddressListResponse response) {
                if (response.getData() != null) {
                    modelCallBack.onSuccess(response.getData());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * The unread message count response is forwarded whole whenever it is non-null. No result code
     * check happens here.
     */
    public void getMessageCount(WeakHashMap<String, Object> params, final ModelCallBack<ClyUserUnReadMessageResponse> modelCallBack) {
        Observable<ClyUserUnReadMessageResponse> observable = API_STORE.getMessageCount(params);
        toSubscribe(observable, new HttpCallBack<ClyUserUnReadMessageResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(ClyUserUnReadMessageResponse response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Follows the same contract as MineHomeModule.bidPublishList. An ok response is unwrapped to
     * its DataBean list for onSuccess, and a not-ok one is reported through onErrors with its
     * result code and message.
     */
    public void bidPublishList(WeakHashMap<String, Object> params, final ModelCallBack<List<PublishListResponse.DataBean>> modelCallBack) {
        Observable<PublishListResponse> observable = API_STORE.bidPublishList(params);
        toSubscribe(observable, new HttpCallBack<PublishListResponse>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(PublishListResponse publishListResponse) {
                if (publishListResponse != null && publishListResponse.isOk()) {
                    modelCallBack.onSuccess(publishListResponse.getData());
                } else {
                    modelCallBack.onErrors(publishListResponse.getResult_code(), publishListResponse.getMessage());
                }
            }
        });
    }

}
