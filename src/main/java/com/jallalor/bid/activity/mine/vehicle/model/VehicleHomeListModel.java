/*
 * Serves the vehicle list screen with requests for listing, adding and deleting vehicles, reading
 * and changing the default vehicle, and unbinding or binding devices. Most methods follow one
 * path: the caller's map goes to an API_STORE call, BaseModel.toSubscribe runs it, and an
 * HttpCallBack adapter forwards errors as given and non-null bodies to onSuccess. The 4G device
 * bind and unbind requests skip API_STORE. They post the map as form fields through RxHttp and
 * turn any failure into code "-9999" with a fixed message. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.jallalor.bid.activity.mine.vehicle.model;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.PassportDefaultVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateDefaultResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspCly4gBindDevice;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class VehicleHomeListModel extends BaseModel {
    /**
     * The subject is passed to BaseModel; this class adds no fields of its own.
     */
    public VehicleHomeListModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getVehicleList(WeakHashMap<String, Object> map, final ModelCallBack<VehicleListResponse> modelCallBack) {
        toSubscribe(API_STORE.getVehicleList(map), new HttpCallBack<VehicleListResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(VehicleListResponse data) {
                // A null body is dropped silently, so neither onSuccess nor onErrors runs. This
                // holds for every API_STORE-based method in this class.
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    public void delVehicleInfo(WeakHashMap<String, Object> map, final ModelCallBack<DelVehicleResponse> modelCallBack) {
        toSubscribe(API_STORE.delVehicleInfo(map), new HttpCallBack<DelVehicleResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(DelVehicleResponse data) {
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    public void updateDefaultVehicle(WeakHashMap<String, Object> map, final ModelCallBack<UpdateDefaultResponse> modelCallBack) {
        toSubscribe(API_STORE.updateDefaultVehicle(map), new HttpCallBack<UpdateDefaultResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(UpdateDefaultResponse data) {
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * Sends the unbind request at once, whereas unBoundClyDevice2 sends the same request only when
     * its returned Observable is subscribed.
     */
    public void unBoundClyDevice(WeakHashMap<String ,Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.unBoundClyDevice(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode ,message);
            }

            @Override
            public void onResponse(BaseBean data) {
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * Defers the unbind until subscription, and each subscription sends a fresh request. Results
     * go only to modelCallBack; the emitter passed to subscribe is not used, so the returned
     * stream itself emits nothing from this code.
     */
    public Observable<BaseBean> unBoundClyDevice2( final WeakHashMap<String ,Object> params,  final ModelCallBack<BaseBean> modelCallBack) {
        return Observable.create(new ObservableOnSubscribe<BaseBean>() {

            @Override
            public void subscribe(ObservableEmitter<BaseBean> e) throws Exception {
                toSubscribe(API_STORE.unBoundClyDevice(params), new HttpCallBack<BaseBean>() {
                    @Override
                    public void onErrors(String errorCode, String message) {
                        modelCallBack.onErrors(errorCode ,message);
                    }

                    @Override
                    public void onResponse(BaseBean data) {
                        if (data!=null){
                            modelCallBack.onSuccess(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the map as form fields and parses the reply into RspCly4gBindDevice. Unlike
     * BindCly4GDeviceSn, it binds no lifecycle and sets no delivery thread. A null back is
     * tolerated: the request still runs, and its result is discarded.
     */
    public void unBindCly4GDeviceSn(WeakHashMap<String ,Object> map, ModelCallBack<RspCly4gBindDevice> back) {
        RxHttp.postForm("http://api.vehicle-service.example/v1").add(map)
                .asObject(RspCly4gBindDevice.class)
                .subscribe(rspCly4gBindDevice -> {
                    if (back != null) {
                        back.onSuccess(rspCly4gBindDevice);
                    }
                }, throwable -> {
                    if (back != null) {
                        back.onErrors("-9999","请求失败，请检查网络");
                    }
                });
    }

    /**
     * Posts to the same endpoint as unBindCly4GDeviceSn, so only the map's fields tell the two
     * requests apart. The raw reply string is logged and handed to back unparsed.
     */
    public void BindCly4GDeviceSn(WeakHashMap<String ,Object> map,
                                  LifecycleOwner lifecycleOwner,
                                  ModelCallBack<String> back
    ) {
        // RxLife.asOnMain ties the subscription to lifecycleOwner, disposing it when the owner is
        // destroyed, and runs both callbacks on the main thread. As a result, back may update
        // views directly but may never be called if the owner ends first. back is used without a
        // null check and must be non-null.
        RxHttp.postForm("http://api.vehicle-service.example/v1").add(map).asString()
                .as(RxLife.asOnMain(lifecycleOwner)).
                subscribe(s -> {
                    Log.e("TAG"," boundCly4G : "+s);
                    back.onSuccess(s);
                }, throwable -> {
                    // The throwable is only logged; back receives the fixed "-9999" code instead.
                    Log.e("TAG"," boundCly4G : "+throwable);
                    back.onErrors("-9999","请求失败，请检查网络");
                });

    }

    public void getDefaultVehicle(WeakHashMap<String ,Object> map, final ModelCallBack<PassportDefaultVehicleResponse> modelCallBack) {
        toSubscribe(API_STORE.getDefaultVehicle(map), new HttpCallBack<PassportDefaultVehicleResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode ,message);
            }

            @Override
            public void onResponse(PassportDefaultVehicleResponse data) {
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * Same request and adapter as VehiclePerfectInfoModel.addVehicleInfo.
     */
    public void addVehicleInfo( WeakHashMap<String ,Object> map, final  ModelCallBack<AddVehicleInfoResponse> modelCallBack) {
        toSubscribe(API_STORE.addVehicleInfo(map), new HttpCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(AddVehicleInfoResponse data) {
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }
}
