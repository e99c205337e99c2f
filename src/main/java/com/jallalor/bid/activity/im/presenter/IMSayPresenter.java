/*
 * Connects IMSayView to IMSayModule. Each model outcome becomes one getImUserSignResult call: true
 * with the response on success, false with the error message and a null response on failure.
 * Callbacks are skipped when the view reference is null.
 */
package com.jallalor.bid.activity.im.presenter;

import com.jallalor.bid.activity.im.module.IMSayModule;
import com.jallalor.bid.activity.im.view.IMSayView;
import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class IMSayPresenter extends BasePresenter<IMSayView, IMSayModule> {
    public IMSayPresenter(IMSayView iView, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(iView, lifecycle);
    }

    @Override
    public IMSayModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new IMSayModule(lifecycleSubject);
    }
    public void getImUserSignInfo(WeakHashMap<String,Object> map){
        mModel.getImUserSignInfo(map, new ModelCallBack<ImUserSignResponse>() {
            @Override
            public void onSuccess(ImUserSignResponse response) {
                // The view may have been released before the asynchronous reply arrives.
                if (mView != null) {
                    mView.getImUserSignResult(true,response.getMessage(),response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    // The response is null on failure, so implementations must check isOk before
                    // reading it.
                    mView.getImUserSignResult(false,msg,null);
                }
            }
        });
    }
}
