/*
 * Wraps the vehicle-device HTTP calls for one screen. Most public methods post their params as a
 * form, parse the reply either as a raw string or as a typed bean, and hand the result to a
 * ModelCallBack on the main thread, tied to the given lifecycle owner. Two methods combine two
 * requests with zip into one bean, and two flatten the nested real-time reply into a
 * TrackInfoRealTime. The RxHttp-based methods report any failure as code "-9999" with a fixed
 * message, while the unbind path that goes through the base class forwards the code it receives.
 * The methods share no state with each other, so they can be called in any order.
 */
package com.jallalor.cly4g.activity.cly4gDevice;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.cly.CheckEnvironmentResponse;
import com.jallalor.cly.sdk.bean.cly.ClyWarnIngBeanResponse;
import com.jallalor.cly.sdk.bean.cly.DeviceInfoData;
import com.jallalor.cly.sdk.bean.cly.RealTimeClyDataResponse;
import com.jallalor.cly.sdk.bean.cly.StatisticRealTime;
import com.jallalor.cly.sdk.bean.cly.SystemUpdateBeanResponse;
import com.jallalor.cly.sdk.bean.cly.TrackInfoRealTime;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspCly4gCarLocation;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

/**
 * Each request method builds its own request and callback, so concurrent calls do not interfere
 * with each other.
 */
public class Cly4gDeviceModule extends BaseModel {

    /**
     * The lifecycle subject is only passed up to BaseModel; no method in this class reads it
     * directly.
     */
    public Cly4gDeviceModule(PublishSubject<ActivityLifeCycleEvent> mLifecycleSubject) {
        super(mLifecycleSubject);
    }

    /**
     * 查询绑定车辆信息
     *
     * @param params
     * @param lifecycleOwner
     * @param callBack
     */
    public void getCarInformation( final Map<String, Object> params, LifecycleOwner lifecycleOwner, final ModelCallBack<String> callBack) {
        // RxLife.asOnMain delivers results on the main thread and disposes the subscription when
        // the owner is destroyed, so neither callback fires after that. The body comes back
        // unparsed as a String, leaving it to the caller to interpret.
        RxHttp.postForm("http://api.service.example/v1").add(params).asString().as(RxLife.asOnMain(lifecycleOwner)).subscribe(response -> {
            // A null callBack is allowed: the request is still sent and its result is simply
            // dropped.
            if (callBack != null) {
                callBack.onSuccess(response);
            }
        }, error -> {
            if (callBack != null) {
                // The real exception is discarded, so callers only ever see the fixed code "-9999"
                // and a "request failed, check network" message for any transport or parse
                // failure.
                callBack.onErrors("-9999", "请求失败，请检查网络");
            }
        });
    }

    /**
     * 设备定位
     *
     * @param params
     * @param lifecycleOwner
     * @param callBack
     */
    public void locationCar(final Map<String, Object> params,LifecycleOwner lifecycleOwner, final ModelCallBack<String> callBack) {
        // Same raw-string pattern as getCarInformation; only the params decide which operation the
        // server performs.
        RxHttp.postForm("http://api.service.example/v1").add(params).asString().as(RxLife.asOnMain(lifecycleOwner)).subscribe(response -> {
            if (callBack != null) {
                callBack.onSuccess(response);
            }
        }, error -> {
            if (callBack != null) {
                callBack.onErrors("-9999", "请求失败，请检查网络");
            }
        });
    }

    /**
     * 解绑车辆
     *
     * @param params
     * @param callBack
     */
    public void unbindCly4gDeviceSn(final Map<String, Object> params, LifecycleOwner lifecycleOwner,
                                    final ModelCallBack<String> callBack) {
        // Same raw-string pattern as getCarInformation; the reply is passed through unparsed and
        // every failure becomes "-9999".
        RxHttp.postForm("http://api.service.example/v1").add(params).asString().as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(response -> {
                    if (callBack != null) {
                        callBack.onSuccess(response);
                    }
                }, error -> {
                    if (callBack != null) {
                        callBack.onErrors("-9999", "请求失败，请检查网络");
                    }
                });
    }


    /**
     * 解绑车辆
     *
     * @param params
     * @param callBack
     */
    public void unbindCly2gDeviceSn(final WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner,
                                    final ModelCallBack<String> callBack) {
        // Unlike the other methods, this one goes through the base class's toSubscribe and
        // API_STORE instead of RxHttp, so error codes come from HttpCallBack rather than being
        // fixed to "-9999".
        toSubscribe(API_STORE.unBoundClyDevice(params),
                new HttpCallBack<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean bean) {
                        // When the bean is null, neither onSuccess nor onErrors is called, so the
                        // caller gets no reply at all.
                        if (bean != null) {
                            // The bean is serialized back to JSON so this method can share
                            // ModelCallBack<String> with the other unbind method, which also
                            // returns a raw string.
                            String sn = GsonUtils.toJsonStr(bean);
                            callBack.onSuccess(sn);
                        }
                    }

                    @Override
                    public void onErrors(String code, String e) {
                        // The code and message are passed through unchanged, and callBack is used
                        // here without the null check the other methods make.
                        callBack.onErrors(code, e);
                    }

                }
        );
    }

    /**
     * 获取当前位置
     *
     * @param params
     * @param callBack
     */
    public void getCarLocation(final WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner,
                               final ModelCallBack<RspCly4gCarLocation> callBack) {
        // The reply is parsed straight into RspCly4gCarLocation; a reply that cannot be parsed
        // into it takes the error path below instead of onSuccess.
        RxHttp.postForm("http://api.service.example/v1").add(params).asObject(RspCly4gCarLocation.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(carLocation -> {
                    if (callBack != null) {
                        callBack.onSuccess(carLocation);
                    }
                }, error -> {
                    if (callBack != null) {
                        // The typed-bean methods use a "cannot connect to server, check network"
                        // message, which differs from the one the raw-string methods use, but the
                        // code is still "-9999".
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }

    /**
     * 获取消息列表
     *
     * @param params
     * @param callBack
     */
    public void getMessageList(final WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner,
                               final ModelCallBack<ClyWarnIngBeanResponse> callBack) {
        // Parsed into ClyWarnIngBeanResponse; the whole response is forwarded, so checking the
        // result or whether data is empty is left to the caller.
        RxHttp.postForm("http://api.service.example/v1").add(params).asObject(ClyWarnIngBeanResponse.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(response -> {
                    if (callBack != null) {
                        callBack.onSuccess(response);
                    }
                }, error -> {
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }

    /**
     * 获取系统升级
     *
     * @param params
     * @param callBack
     */
    public void getSystemUpdate(final WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner,
                                final ModelCallBack<SystemUpdateBeanResponse> callBack) {
        // Same typed-bean pattern, parsed into SystemUpdateBeanResponse and forwarded as is.
        RxHttp.postForm("http://api.service.example/v1").add(params).asObject(SystemUpdateBeanResponse.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(response -> {
                    if (callBack != null) {
                        callBack.onSuccess(response);
                    }
                }, error -> {
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }

    /**
     * 环境检测
     *
     * @param params
     * @param callBack
     */
    public void getCheckEnvironment(final WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner,
                                    final ModelCallBack<CheckEnvironmentResponse> callBack) {
        // Same typed-bean pattern, parsed into CheckEnvironmentResponse and forwarded as is.
        RxHttp.postForm("http://api.service.example/v1").add(params).asObject(CheckEnvironmentResponse.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(response -> {
                    if (callBack != null) {
                        callBack.onSuccess(response);
                    }
                }, error -> {
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }

    /**
     * 获取最新一次出行
     *
     * @param params
     * @param callBack
     */
    public void getStatisticLatest(final WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner,
                                   final ModelCallBack<RspTravelCycleStatistics> callBack) {
        // Same typed-bean pattern, parsed into RspTravelCycleStatistics and forwarded as is.
        RxHttp.postForm("http://api.service.example/v1").add(params).asObject(RspTravelCycleStatistics.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(statistics -> {
                    if (callBack != null) {
                        callBack.onSuccess(statistics);
                    }
                }, error -> {
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }

    /**
     * 移除消息
     * @param params
     * @param callBack
     */
    public void getRemoveMessage(final WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner, final ModelCallBack<BaseBean> callBack) {
        // Only the generic BaseBean is parsed here, so the caller can inspect the result fields
        // but gets no payload.
        RxHttp.postForm("http://api.service.example/v1").add(params).asObject(BaseBean.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(bean -> {
                    if (callBack != null) {
                        callBack.onSuccess(bean);
                    }
                }, error -> {
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }

    /**
     * 查询车辆实时数据
     *
     * @param params
     * @param callBack
     */
    public void getAllRealTimeData(final WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner, final ModelCallBack<TrackInfoRealTime> callBack) {
        // The reply is first parsed into the nested RealTimeClyDataResponse and then flattened in
        // map before it reaches the main thread. Any exception thrown inside map reaches the error
        // handler as "-9999".
        RxHttp.postForm("http://api.service.example/v1").add(params).asObject(RealTimeClyDataResponse.class)
                .map(new Function<RealTimeClyDataResponse, TrackInfoRealTime>() {
                    @Override
                    public TrackInfoRealTime apply(RealTimeClyDataResponse response) throws Exception {
                        TrackInfoRealTime bean = new TrackInfoRealTime();
                        // The result is copied even when data is null, so the caller can still
                        // read the server's outcome from an empty reply.
                        bean.setResult(response.getResult());
                        // Each nested level is null-checked on its own. For example, when data has
                        // a location but no state, the bean gets longitude, latitude and device
                        // id, and its state fields are never set.
                        if (response.getData() != null) {
                            if (response.getData().getLocation() != null) {
                                bean.setLongitude(response.getData().getLocation().getLongitude());
                                bean.setLatitude(response.getData().getLocation().getLatitude());
                                bean.setDevicedId(response.getData().getLocation().getDevicedId());
                            }
                            // These nine state fields are copied one to one with no conversion, so
                            // their units are whatever the server sends.
                            if (response.getData().getState() != null) {
                                bean.setEnduranceMileage(response.getData().getState().getEnduranceMileage());
                                bean.setOilRemain(response.getData().getState().getOilRemain());
                                bean.setOnline(response.getData().getState().isOnline());
                                bean.setTotalMileage(response.getData().getState().getTotalMileage());
                                bean.setVoltage(response.getData().getState().getVoltage());
                                bean.setDriveMileage(response.getData().getState().getDriveMileage());
                                bean.setCoolantTemperature(response.getData().getState().getCoolantTemperature());
                                bean.setCurrentSpeed(response.getData().getState().getCurrentSpeed());
                                bean.setCurrentRotateSpeed(response.getData().getState().getCurrentRotateSpeed());
                            }
                        }
                        return bean;
                    }
                }).as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(trackInfoRealTime -> {
                    // This emits exactly one flattened bean per request, because the RxHttp
                    // request yields a single reply.
                    if (callBack != null) {
                        callBack.onSuccess(trackInfoRealTime);
                    }
                }, error -> {
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }

    public void bindDeviceSn(Map<String, Object> params, String cly2gApiUrl, ModelCallBack<String> callBack) {

    }

    /**
     * 查询车辆实时数据及消息列表
     *
     * @param params
     * @param params1
     * @param callBack
     */
    public void getCarInfoAndMessage(final WeakHashMap<String, Object> params, final WeakHashMap<String, Object> params1, LifecycleOwner lifecycleOwner, final ModelCallBack<DeviceInfoData> callBack) {
        // zip pairs the first emission of each request, so the callback fires once, only after
        // both replies have arrived. If either request fails, the combined stream fails and no
        // partial data is delivered.
        Observable.zip(RxHttp.postForm("http://api.service.example/v1").add(params).asObject(RealTimeClyDataResponse.class)
                        .map(new Function<RealTimeClyDataResponse, TrackInfoRealTime>() {
                            @Override
                            public TrackInfoRealTime apply(RealTimeClyDataResponse response) throws Exception {
                                // This mapping repeats the one in getAllRealTimeData; both must
                                // change together if TrackInfoRealTime gains or loses fields.
                                TrackInfoRealTime bean = new TrackInfoRealTime();
                                bean.setResult(response.getResult());
                                if (response.getData() != null) {
                                    if (response.getData().getLocation() != null) {
                                        bean.setLongitude(response.getData().getLocation().getLongitude());
                                        bean.setLatitude(response.getData().getLocation().getLatitude());
                                        bean.setDevicedId(response.getData().getLocation().getDevicedId());
                                    }
                                    if (response.getData().getState() != null) {
                                        bean.setEnduranceMileage(response.getData().getState().getEnduranceMileage());
                                        bean.setOilRemain(response.getData().getState().getOilRemain());
                                        bean.setOnline(response.getData().getState().isOnline());
                                        bean.setTotalMileage(response.getData().getState().getTotalMileage());
                                        bean.setVoltage(response.getData().getState().getVoltage());
                                        bean.setDriveMileage(response.getData().getState().getDriveMileage());
                                        bean.setCoolantTemperature(response.getData().getState().getCoolantTemperature());
                                        bean.setCurrentSpeed(response.getData().getState().getCurrentSpeed());
                                        bean.setCurrentRotateSpeed(response.getData().getState().getCurrentRotateSpeed());
                                    }
                                }
                                return bean;
                            }
                        }),
                RxHttp.postForm("http://api.service.example/v1").add(params1).asObject(ClyWarnIngBeanResponse.class),
                (device, deviceInfo) -> {
                    // The combiner runs only when both replies have parsed, so device and
                    // deviceInfo are never null here, although their inner data may be.
                    DeviceInfoData beans = new DeviceInfoData();
                    beans.setTrackInfoRealTime(device);
                    // When the message reply has no data, the message list is left unset instead
                    // of being set to an empty list, so callers must handle that case.
                    if (deviceInfo.getData() != null) {
                        beans.setMessageList(deviceInfo.getData());
                    }
                    return beans;
                }).as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(deviceItemBean -> {
                    if (callBack != null) {
                        callBack.onSuccess(deviceItemBean);
                    }
                }, error -> {
                    // Either request failing lands here, and the single "-9999" code does not say
                    // which of the two failed.
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });

    }

    /**
     * 查询最新一次行程信息
     *
     * @param params
     * @param params1
     * @param callBack
     */
    public void getStatisticLatestTrack(final WeakHashMap<String, Object> params, final WeakHashMap<String, Object> params1,
                                        LifecycleOwner lifecycleOwner, final ModelCallBack<TrackInfoRealTime> callBack) {
        // Both requests must succeed for a result. The first supplies the position and the second
        // supplies the driving statistics, and they are merged into one TrackInfoRealTime.
        Observable.zip(RxHttp.postForm("http://api.service.example/v1").add(params).asObject(RspCly4gCarLocation.class),
                RxHttp.postForm("http://api.service.example/v1").add(params1).asObject(StatisticRealTime.class),
                (carLocation, statistics) -> {
                    // Unlike getAllRealTimeData, the result field is not copied here, so callers
                    // cannot read a server result from this bean.
                    TrackInfoRealTime bean = new TrackInfoRealTime();
                    // When the location reply has no data, the coordinates and device id stay
                    // unset, but the statistics may still fill in the remaining fields.
                    if (carLocation.getData() != null) {
                        bean.setLongitude(carLocation.getData().getLongitude());
                        bean.setLatitude(carLocation.getData().getLatitude());
                        bean.setDevicedId(carLocation.getData().getDevicedId());
                    }
                    // The statistics reply carries the same nine state fields that
                    // getAllRealTimeData reads from its nested state object, copied one to one.
                    if (statistics.getData() != null) {
                        bean.setEnduranceMileage(statistics.getData().getEnduranceMileage());
                        bean.setOilRemain(statistics.getData().getOilRemain());
                        bean.setOnline(statistics.getData().isOnline());
                        bean.setTotalMileage(statistics.getData().getTotalMileage());
                        bean.setVoltage(statistics.getData().getVoltage());
                        bean.setDriveMileage(statistics.getData().getDriveMileage());
                        bean.setCoolantTemperature(statistics.getData().getCoolantTemperature());
                        bean.setCurrentSpeed(statistics.getData().getCurrentSpeed());
                        bean.setCurrentRotateSpeed(statistics.getData().getCurrentRotateSpeed());
                    }
                    return bean;
                }).as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(trackInfoRealTime -> {
                    if (callBack != null) {
                        callBack.onSuccess(trackInfoRealTime);
                    }
                }, error -> {
                    if (callBack != null) {
                        // As with the other zipped call, a failure in either request reports
                        // "-9999" and discards whatever the other request returned.
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });

    }




}
