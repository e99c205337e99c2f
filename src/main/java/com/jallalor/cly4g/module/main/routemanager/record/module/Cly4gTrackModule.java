/*
 * Wraps the route-service requests for a single trip. Each method posts the caller's map as form
 * fields with RxHttp and parses the JSON reply into the given bean. It then delivers the outcome
 * to a ModelCallBack on the main thread, with RxLife tying the subscription to the LifecycleOwner
 * so it is disposed when that owner is destroyed. getTravelTrack runs two such requests together
 * and merges them into one TravelDataTotalBean, converting raw GPS points to Baidu BD-09
 * coordinates. Any failure is reported as code "-9999" with a fixed message instead of the
 * throwable's details.
 */
package com.jallalor.cly4g.module.main.routemanager.record.module;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.cly.sdk.bean.cly.RspTravelTrackNew;
import com.jallalor.cly.sdk.bean.cly.TravelDataTotalBean;
import com.jallalor.cly.sdk.bean.cly.TravelDataTrackBeans;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly4g.bean.route.RspTravelCycleStatisticsNew;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class Cly4gTrackModule extends BaseModel {

    public Cly4gTrackModule(PublishSubject<ActivityLifeCycleEvent> lifeCycle) {
        super(lifeCycle);
    }


    /**
     * Sends the same request into the same bean type as RouteRecordModule.getRouteRecord4G; a null
     * callBack simply discards the result.
     */
    public void getRouteRecord4G(WeakHashMap<String, Object> map, LifecycleOwner owner, ModelCallBack<RspTravelCycleStatisticsNew> callBack){
        RxHttp.postForm("https://api.route-service.example/v1").add(map).asObject(RspTravelCycleStatisticsNew.class)
                .as(RxLife.asOnMain(owner)).subscribe(
                rtcsn -> {
                    if(callBack != null){
                        callBack.onSuccess(rtcsn);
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
     * index is never sent to the server; it is copied into the result so the caller can tell which
     * of several loads finished. zip waits for both replies, so an error in either request skips
     * the merge and goes straight to onErrors.
     */
    public void getTravelTrack(int index,WeakHashMap<String, Object> map,WeakHashMap<String, Object> map2, LifecycleOwner owner, ModelCallBack<TravelDataTotalBean> callBack){
       // Fetch travel summary and track points together, then convert the points to Baidu coordinates
       Observable.zip(
                RxHttp.postForm("https://api.route-service.example/v1").add(map).asObject(RspTravelTrackNew.class),
                RxHttp.postForm("https://api.route-service.example/v1").add(map2).asObject(TravelDataTrackBeans.class),
               (rttn,beans)->{
                   TravelDataTotalBean bean = new TravelDataTotalBean();
                   bean.setIndex(index);
                   bean.setTravelData(rttn.getData());
                   // Without a track list, the bean still goes out carrying only the summary, and
                   // the list and LatLng fields are left unset.
                   if(beans.getData()!=null && beans.getData().getList()!=null) {
                       bean.setListTravel(beans.getData().getList());
                       List<LatLng> pointList = new ArrayList<>();
                       // Points are converted in order, so latLngList index i matches listTravel
                       // index i. For an empty list, listTravel is set to it but latLngList is
                       // left unset.
                       if (beans.getData().getList().size() != 0) {
                           for (int i = 0; i < beans.getData().getList().size(); i++) {
                               pointList.add(
                                       BDLocationUtils.gpsToBd0911(
                                               beans.getData().getList().get(i).getLatitude(),
                                               beans.getData().getList().get(i).getLongitude()
                                       )
                               );
                           }
                           bean.setLatLngList(pointList);
                       }
                   }
                   return bean;
               }
       ).as(RxLife.asOnMain(owner)).subscribe(
                bean -> {
                    if(callBack != null && bean instanceof TravelDataTotalBean){
                        callBack.onSuccess(bean);
                    }
                },
                throwable -> {
                    if(callBack != null){
                        callBack.onErrors("-9999","无法连接服务器，请检查网络");
                    }
                }
        );
    }
}
