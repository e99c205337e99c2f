/*
 * Fetches the IM user's sign info through the shared API store. The request is subscribed with the
 * activity lifecycle subject. The outcome goes to a ModelCallBack, where both transport errors and
 * responses that report not-ok land in onErrors.
 */
package com.jallalor.bid.activity.im.module;

import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class IMSayModule extends BaseModel {
    public IMSayModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getImUserSignInfo(WeakHashMap<String,Object> map, final ModelCallBack<ImUserSignResponse> modelCallBack){
        toSubscribe(API_STORE.getImUserSignInfo(map), new HttpCallBack<ImUserSignResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(ImUserSignResponse response) {
                // A delivered response can still be a business failure; its result code and
                // message are then passed on as the error.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }
}
