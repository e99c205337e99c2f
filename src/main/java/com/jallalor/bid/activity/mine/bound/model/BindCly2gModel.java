/*
 * Sends the SN/4G bind request through the shared API_STORE and passes the result to a
 * ModelCallBack. The lifecycle subject given to the constructor goes up to BaseModel, which runs
 * the request through toSubscribe.
 */
package com.jallalor.bid.activity.mine.bound.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BindCly2gModel extends BaseModel {

    public BindCly2gModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(publishSubject);
    }

    /**
     * sn/4G绑定接口
     *
     * @param params
     * @param modelCallBack
     */
    public void boundClyDevice(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.boundClyDevice(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // A null body is dropped, so the caller gets neither onSuccess nor onErrors. This
                // is why BindCly2gPresenter can call isOk() without its own null check.
                if (baseBean != null) {
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }
}
