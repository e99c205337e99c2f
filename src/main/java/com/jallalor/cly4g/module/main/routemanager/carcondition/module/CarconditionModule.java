/*
 * Loads car-condition data over form-encoded POST requests with RxHttp and hands each parsed
 * result to a ModelCallBack. RxLife binds every stream to the given LifecycleOwner and delivers
 * results on the main thread. Two methods send one request each and pass the parsed bean straight
 * through. The third zips two requests and merges their oil-price lists into one
 * OilPriceCityBeans. On every failure path the throwable is dropped and the fixed code "-9999" is
 * reported with a fixed message, and a null callback silently discards both outcomes.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.module;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.OilPriceCityBeans;
import com.jallalor.cly.sdk.bean.cly.OilPriceBean;
import com.jallalor.cly.sdk.bean.cly.OilPriceCityBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.BaseRsp;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class CarconditionModule extends BaseModel {

    /**
     * Hands the lifecycle subject to BaseModel; this class keeps no fields of its own.
     */
    public CarconditionModule(PublishSubject<ActivityLifeCycleEvent> lifeEvent) {
        super(lifeEvent);
    }

    /**
     * Sends params as form fields and parses the body as BaseRsp; the map is used as given, so the
     * caller must fill it before calling.
     */
    public void getOilSet(WeakHashMap<String,Object> params,final LifecycleOwner owner,
                          final ModelCallBack<BaseRsp> modelCallBack){
        RxHttp.postForm("http://p2.api.example/v1")
                .add(params)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(baseRsp -> {
                    // With a null callback the request still runs, but its result is dropped.
                    if (null != modelCallBack) {
                        modelCallBack.onSuccess(baseRsp);
                    }
                }, throwable -> {
                    if (null != modelCallBack) {
                        // The cause is discarded here, so callers can't tell a timeout from a
                        // parse failure.
                        modelCallBack.onErrors("-9999", "请求失败，请检查网络");
                    }
                });
    }

    /**
     * Follows the same pattern as getOilSet, but parses the body as RspTravelCycleStatistics.
     */
    public void getCarConditionRecord(WeakHashMap<String,Object> params,final LifecycleOwner owner,
                                      final ModelCallBack<RspTravelCycleStatistics> modelCallBack){
        RxHttp.postForm("http://p2.api.example/v1")
                .add(params)
                .asObject(RspTravelCycleStatistics.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(rsp -> {
                    if (null != modelCallBack) {
                        modelCallBack.onSuccess(rsp);
                    }
                }, throwable -> {
                    if (null != modelCallBack) {
                        modelCallBack.onErrors("-9999", "请求失败，请检查网络");
                    }
                });
    }

    /**
     * Sends two requests, the first with paramsCustom and the second with paramsCity, and zip
     * combines their results only after both succeed. If either request fails, the zip fails and
     * onErrors runs with no partial result.
     */
    public void getOilCityAndCustomPrice
            (WeakHashMap<String,Object> paramsCustom, WeakHashMap<String,Object> paramsCity,final LifecycleOwner owner,
                                      final ModelCallBack<OilPriceCityBeans> modelCallBack){
        Observable
                .zip(
                        RxHttp.postForm("http://p2.api.example/v1")
                                .add(paramsCustom)
                                .asObject(OilPriceCityBean.class),
                        RxHttp.postForm("http://p2.api.example/v1")
                                .add(paramsCity)
                                .asObject(OilPriceCityBean.class),
                        (oilPriceCityBean, oilPriceBean2) -> {
                            // Fields not reached below stay unset: dataCustom when the custom list
                            // is empty, and dataTodayCity when no city entry matches the chosen
                            // grade.
                            OilPriceCityBeans oilPriceCityBeans=new OilPriceCityBeans();

                            //处理自定义油价今天的与是否使用状态
                            if (oilPriceCityBean.getData() == null || oilPriceCityBean.getData().size() == 0){
                                if (oilPriceBean2.getData() == null || oilPriceBean2.getData().size() == 0) {
                                }else {
                                    for (int i=0;i<oilPriceBean2.getData().size();i++){
                                        if (oilPriceBean2.getData().get(i).getGrade().equals("92#")){
                                            oilPriceCityBeans.setDataTodayCity(oilPriceBean2.getData().get(i));
                                            break;
                                        }
                                    }
                                }
                            }else {
                                // Picks the first custom entry marked in use. For example, with
                                // custom [95# use=false, 92# use=true], 92# is chosen, and the
                                // city list is then searched for "92#".
                                OilPriceBean oilPriceBeanSelected=null;
                                for (int i=0;i<oilPriceCityBean.getData().size();i++){
                                    if (oilPriceCityBean.getData().get(i).isUse()){
                                        oilPriceBeanSelected=oilPriceCityBean.getData().get(i);
                                        break;
                                    }
                                }
                                // If no entry is marked in use, the first custom entry is taken,
                                // so the selection is never null past this point.
                                if (oilPriceBeanSelected==null) {
                                    oilPriceBeanSelected = oilPriceCityBean.getData().get(0);
                                }
                                oilPriceCityBeans.setDataCustom(oilPriceBeanSelected);
                                if (oilPriceBean2.getData() == null || oilPriceBean2.getData().size() == 0) {
                                }else {
                                    //处理城市油价今天的价格
                                    if (oilPriceBeanSelected!=null){
                                        // Grades match by exact string equality, and the first
                                        // city entry with the same grade wins.
                                        String grade = oilPriceBeanSelected.getGrade();
                                        for (int i = 0; i < oilPriceBean2.getData().size(); i++) {
                                            if (oilPriceBean2.getData().get(i).getGrade().equals(grade)) {
                                                oilPriceCityBeans.setDataTodayCity(oilPriceBean2.getData().get(i));
                                                break;
                                            }
                                        }

                                    }else {
                                        for (int i = 0; i < oilPriceBean2.getData().size(); i++) {
                                            if (oilPriceBean2.getData().get(i).getGrade().equals("92#")) {
                                                oilPriceCityBeans.setDataTodayCity(oilPriceBean2.getData().get(i));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            //处理城市油价所有的价格
                            oilPriceCityBeans.setDataCity(oilPriceBean2.getData());
                            // The returned bean always carries the full city list, which may
                            // itself be null or empty, whichever branch ran above.
                            return oilPriceCityBeans;
                        })
                .as(RxLife.asOnMain(owner))
                .subscribe(oilPriceCityBeans -> {
                    if (null != modelCallBack) {
                        modelCallBack.onSuccess(oilPriceCityBeans);
                    }
                }, throwable -> {
                    if (null != modelCallBack) {
                        // The message wording here differs from the two single-request methods,
                        // although the code is the same.
                        modelCallBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }
}
