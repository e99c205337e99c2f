/*
 * Holds the form-POST requests for the 4G route-record screen: cycle statistics, the record list,
 * and deletion of records. Each method sends the caller's map as form fields with RxHttp, parses
 * the reply into its bean, and hands it to the ModelCallBack on the main thread via RxLife. RxLife
 * disposes the call when the LifecycleOwner is destroyed. The module keeps no state of its own, so
 * the methods do not depend on one another or on call order.
 */
package com.jallalor.cly4g.module.main.routemanager.record.module;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.route.RspTravelCycleStatisticsNew;
import com.jallalor.cly4g.bean.route.RspTravelTrackRecordListNew;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class RouteRecordModule extends BaseModel {

    public RouteRecordModule(PublishSubject<ActivityLifeCycleEvent> lifeCycle) {
        super(lifeCycle);
    }


    /**
     * The bean is passed on whatever its success flag says; checking that flag is left to the
     * presenter.
     */
    public void getRouteRecord4G(WeakHashMap<String, Object> map,LifecycleOwner owner, ModelCallBack<RspTravelCycleStatisticsNew> callBack){
        RxHttp.postForm("https://api.route-service.example/v1").add(map).asObject(RspTravelCycleStatisticsNew.class)
                .as(RxLife.asOnMain(owner)).subscribe(
                rtcsn -> {
                    if(callBack != null){
                        callBack.onSuccess(rtcsn);
                    }
                },
                throwable -> {
                    // Any transport or parse error collapses to code "-9999" and a fixed message,
                    // and the throwable itself is dropped.
                    if(callBack != null){
                        callBack.onErrors("-9999","请求失败，请检查网络");
                    }
                }
        );
    }



    public void getRouteRecord4GList(WeakHashMap<String, Object> map,LifecycleOwner owner, ModelCallBack<RspTravelTrackRecordListNew> callBack){
        RxHttp.postForm("https://api.route-service.example/v1").add(map).asObject(RspTravelTrackRecordListNew.class)
                .as(RxLife.asOnMain(owner)).subscribe(
                rttrln -> {
                    if(callBack != null){
                        callBack.onSuccess(rttrln);
                    }
                },
                throwable -> {
                    if(callBack != null){
                        callBack.onErrors("-9999","请求失败，请检查网络");
                    }
                }
        );
    }


    /**
     * Which records are deleted is decided entirely by the entries in map. A null callBack means
     * the outcome is ignored.
     */
    public void deleteCly4gRouteRecord(WeakHashMap<String, Object> map,LifecycleOwner owner, ModelCallBack<BaseBean> callBack){
        RxHttp.postForm("https://api.route-service.example/v1").add(map).asObject(BaseBean.class)
                .as(RxLife.asOnMain(owner)).subscribe(
                bean -> {
                    if(callBack != null){
                        callBack.onSuccess(bean);
                    }
                },
                throwable -> {
                    if(callBack != null){
                        callBack.onErrors("-9999","请求失败，请检查网络");
                    }
                }
        );
    }
}
