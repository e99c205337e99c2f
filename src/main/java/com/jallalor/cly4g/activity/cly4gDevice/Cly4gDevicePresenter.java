/*
 * Drives a device screen by passing each request to the model, checking the reply, and reporting
 * the outcome to the view. Replies that arrive as strings are parsed with Gson into a response
 * bean; typed replies are checked for null and success directly. Car info and the two unbind calls
 * report through separate success and failure callbacks, while the other requests report through
 * one result callback with a success flag. A 2 s polling timer, held in mScheduleSub, does not
 * fetch anything itself; each tick asks the view to request car info and messages. startSchedule
 * and stopSchedule keep at most one timer alive.
 */
package com.jallalor.cly4g.activity.cly4gDevice;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.cly.CheckEnvironmentResponse;
import com.jallalor.cly.sdk.bean.cly.DeviceInfoData;
import com.jallalor.cly.sdk.bean.cly.SystemUpdateBeanResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspBindDevice;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.bean.RspVehicleInfo;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.core.rxjava.RxUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class Cly4gDevicePresenter extends BasePresenter<ICly4gDeviceView, Cly4gDeviceModule> {

    /**
     * Handle of the running polling timer; null or unsubscribed means no timer is active, which is
     * what startSchedule checks before creating one.
     */
    private Subscription mScheduleSub = null;

    public Cly4gDevicePresenter(ICly4gDeviceView iView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(iView, lifecycleSubject);
    }


    @Override
    public Cly4gDeviceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Cly4gDeviceModule(lifecycleSubject);
    }

    //开启每2s一次的轮询
    public void startSchedule() {
        // A new timer is created only when none is active, so calling this twice in a row still
        // gives one tick stream rather than two.
        if (mScheduleSub == null || mScheduleSub.isUnsubscribed()) {
            mScheduleSub =
                    Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                            .compose(RxUtils.transformer1())
                            .subscribe(new Subscriber<Long>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Long aLong) {
                                    // The tick value is ignored; each tick only hands control to
                                    // the view, which issues the actual request.
                                    mView.requestCarInfoAndMessage();
                                }
                            });
        }
    }

    //停止2s轮询
    public void stopSchedule() {
        // Unsubscribing and clearing the field together lets a later startSchedule build a fresh
        // timer; calling this when already stopped does nothing.
        if (mScheduleSub != null && !mScheduleSub.isUnsubscribed()) {
            mScheduleSub.unsubscribe();
            mScheduleSub = null;
        }
    }


    //查询车型详细信息
    public void getCarInformation(VehicleListBean requestBody, LifecycleOwner owner) {
        // The request parameters are the method name plus the car sequence taken from the given
        // vehicle.
        WeakHashMap<String, Object> weakMap = new WeakHashMap<>();
        weakMap.put("method", "user.vehicle.info");
        weakMap.put("carSequence", requestBody.getCarSequence());

        mModel.getCarInformation(weakMap, owner, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // Three outcomes reach getCarInfoFail. An empty body and a body that parses to
                // null both use the fixed retry message. A parsed but unsuccessful bean passes its
                // own message instead.
                if (!TextUtils.isEmpty(response)) {
                    RspVehicleInfo rspVehicleInfo = GsonUtils.fromJson(response, RspVehicleInfo.class);
                    if (rspVehicleInfo != null && rspVehicleInfo.isSuccess()) {
                        mView.getCarInfoSuccess(rspVehicleInfo);
                    } else {
                        if (rspVehicleInfo != null) {
                            mView.getCarInfoFail(rspVehicleInfo.message);
                        } else {
                            mView.getCarInfoFail("无响应数据，请重试");
                        }
                    }
                } else {
                    mView.getCarInfoFail("无响应数据，请重试");
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.getCarInfoFail(msg);
            }
        });
    }

    //解绑Cly4g设备
    public void unbindCly4gDevice(Map<String, Object> map, LifecycleOwner owner) {
        // The map is passed to the model unchanged; the caller builds all the parameters.
        mModel.unbindCly4gDeviceSn(map, owner, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // This uses the same parse-and-check pattern as getCarInformation, but with
                    // RspBindDevice. Success sends no data to the view.
                    RspBindDevice rspBindDevice = GsonUtils.fromJson(response, RspBindDevice.class);
                    if (rspBindDevice != null && rspBindDevice.isSuccess()) {
                        mView.unbindCly4gDeviceSuccess();
                    } else {
                        if (rspBindDevice != null) {
                            mView.unbindCly4gDeviceFail(rspBindDevice.message);
                        } else {
                            mView.unbindCly4gDeviceFail("无响应数据，请重试");
                        }
                    }
                } else {
                    mView.unbindCly4gDeviceFail("无响应数据，请重试");
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.unbindCly4gDeviceFail(msg);
            }
        });
    }

    //解绑Cly2g设备
    public void unbindCly2gDevice(WeakHashMap<String, Object> map, LifecycleOwner owner) {
        mModel.unbindCly2gDeviceSn(map, owner, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // The 2g unbind parses into BaseBean and tests isOk, not isSuccess, and reads
                    // its failure text through getMessage.
                    BaseBean baseBean = GsonUtils.fromJson(response, BaseBean.class);
                    if (baseBean != null && baseBean.isOk()) {
                        mView.unbindCly2gDeviceSuccess();
                    } else {
                        if (baseBean != null) {
                            mView.unbindCly2gDeviceFail(baseBean.getMessage());
                        } else {
                            mView.unbindCly2gDeviceFail("无响应数据，请重试");
                        }
                    }
                } else {
                    mView.unbindCly2gDeviceFail("无响应数据，请重试");
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                mView.unbindCly2gDeviceFail(msg);
            }
        });
    }

    //获取系统升级
    public void getSystemUpdate(WeakHashMap<String, Object> map, LifecycleOwner owner) {
        // The reply arrives already typed, so there is no Gson step. A reply that is present but
        // unsuccessful still passes the server's message and data to the view.
        mModel.getSystemUpdate(map, owner, new ModelCallBack<SystemUpdateBeanResponse>() {
            @Override
            public void onSuccess(SystemUpdateBeanResponse response) {
                if (mView != null) {
                    if (response != null && response.isSuccess()) {
                        mView.getSystemUpdateResult(true, response.getMessage(), response.getData());
                    } else {
                        if (response != null) {
                            mView.getSystemUpdateResult(false, response.getMessage(), response.getData());
                            //向服务器询问最新版本信息时失败
                        } else {
                            mView.getSystemUpdateResult(false, "服务器无数据", null);
                        }
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getSystemUpdateResult(false, msg, null);//向服务器询问最新版本信息时失败
                }
            }
        });
    }

    //获取检查环境状态
    public void getCheckEnvironment(WeakHashMap<String, Object> map, LifecycleOwner owner) {
        mModel.getCheckEnvironment(map, owner, new ModelCallBack<CheckEnvironmentResponse>() {
            @Override
            public void onSuccess(CheckEnvironmentResponse response) {
                if (mView != null) {
                    // Success needs a non-null reply, a success flag and a non-empty list. An
                    // empty list is reported as a failure with the fixed no-data text, and the
                    // server's message is dropped.
                    if (response != null && response.isSuccess() && response.getData() != null && response.getData().size() != 0) {
                        mView.getCheckEnvironmentResult(true, response.getMessage(), response.getData());
                    } else {
                        mView.getCheckEnvironmentResult(false, "服务器无数据", null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getCheckEnvironmentResult(false, msg, null);
                }
            }
        });
    }


    //获取车型信息和report消息信息
    public void getCarInfoAndMessage(WeakHashMap<String, Object> map, WeakHashMap<String, Object> map1, LifecycleOwner owner) {
        // Both parameter maps go to the model in one call, and it answers with a single
        // DeviceInfoData. Any non-null reply counts as success, with an empty message.
        mModel.getCarInfoAndMessage(map, map1, owner, new ModelCallBack<DeviceInfoData>() {
            @Override
            public void onSuccess(DeviceInfoData response) {
                if (mView != null) {
                    if (response != null) {
                        mView.getCarInfoAndMessageResult(true, "", response);
                    } else {
                        mView.getCarInfoAndMessageResult(false, "服务器无数据", null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getCarInfoAndMessageResult(false, msg, null);
                }
            }
        });
    }

    //获取最新的行程统计
    public void getStatisticLatest(WeakHashMap<String, Object> map, LifecycleOwner owner) {
        mModel.getStatisticLatest(map, owner, new ModelCallBack<RspTravelCycleStatistics>() {
            @Override
            public void onSuccess(RspTravelCycleStatistics response) {
                if (mView != null) {
                    // An unsuccessful reply is reported with the fixed no-data text, not the
                    // server's own message as in getSystemUpdate.
                    if (response != null && response.isSuccess()) {
                        mView.getStatisticLatestResult(true, response.getMessage(), response);
                    } else {
                        mView.getStatisticLatestResult(false, "服务器无数据", null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getStatisticLatestResult(false, msg, null);
                }
            }
        });
    }

    /**
     * The callback captures position and returns it unchanged on every outcome, so the view can
     * match the reply to the item that triggered it.
     */
    public void getRemoveMessage(WeakHashMap<String, Object> map, LifecycleOwner owner, int position) {
        mModel.getRemoveMessage(map, owner, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView != null) {
                    if (response != null && response.isSuccess()) {
                        mView.getRemoveMessageResult(true, response.getMessage(), response, position);
                    } else {
                        mView.getRemoveMessageResult(false, "服务器无数据", null, position);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getRemoveMessageResult(false, msg, null, position);
                }
            }
        });

    }


    public void bindDevice(Map<String, Object> map, String sn) {
    }


}
