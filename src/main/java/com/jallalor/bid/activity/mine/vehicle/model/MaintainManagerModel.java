/*
 * Wraps three maintenance API_STORE requests (care mileage, care program records and a reminder
 * setting) so a presenter receives results through a ModelCallBack instead of handling the HTTP
 * layer. Each method passes the caller's map straight to API_STORE, hands the request to
 * BaseModel.toSubscribe with an HttpCallBack adapter, and relays errors unchanged. A body that
 * arrives as null triggers neither callback, so callers should not count on one of the two always
 * firing.
 */
package com.jallalor.bid.activity.mine.vehicle.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MaintainManagerModel extends BaseModel {

    /**
     * The lifecycle subject is passed to BaseModel; this class adds no fields of its own.
     */
    public MaintainManagerModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getMaintainCareMiles(WeakHashMap<String, Object> map, final ModelCallBack<MainCareMiles> modelCallBack) {
        toSubscribe(API_STORE.getMaintainCareMiles(map), new HttpCallBack<MainCareMiles>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(MainCareMiles data) {
                // Only non-null bodies reach onSuccess, and all three methods apply the same
                // filter.
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    public void getMainCareProgarmRecord(WeakHashMap<String, Object> map, final ModelCallBack<MainCareRecord> modelCallBack) {
        toSubscribe(API_STORE.getMainCareProgarmRecord(map), new HttpCallBack<MainCareRecord>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(MainCareRecord data) {
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }
    public void setWarnRemind(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.setWarnRemind(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(BaseBean data) {
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }
}
