/*
 * Sends three account and vehicle settings requests, each built by API_STORE from the caller's
 * parameter map and started through the inherited toSubscribe. Every method wraps the caller's
 * ModelCallBack in its own HttpCallBack that splits the reply on isOk. An ok reply reaches
 * onSuccess as the whole bean. A request failure that HttpCallBack reports through onErrors is
 * passed on with its code and message unchanged. The methods share no state, so they can be called
 * in any order and at the same time.
 */
package com.jallalor.bid.activity.mine.setting.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Single settings of the account and vehicle: the traffic permit password (SERVICE 99), the real-time check
 * interval and a corrected VIN (ims.bid.passport.vehicle.update.vin). Replies that are not ok end in onErrors.
 */
public class AccountSetModule extends BaseModel {
    /**
     * The lifecycle subject is only handed to BaseModel; this class keeps no field of its own.
     */
    public AccountSetModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void setTrafficPermitPwd(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.setTrafficPermitPwd(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only replies whose bean reports ok reach onSuccess. On the other branch the
                // bean's own result code and message become the error, so callers see one onErrors
                // path for both kinds of failure.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    public void setRealCheckTime(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.setRealCheckTime(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Same split as the two methods above; nothing is added to the map here, so it must already
     * hold every field the request needs.
     */
    public void updateVin(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.updateVin(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
