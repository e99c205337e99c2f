/*
 * Forwards app-update checks and maintenance-care lookups to UpdateModel. Each outcome is reported
 * to UpdateView as a success flag, a message and the response. Success is reported only when the
 * response says isOk. Transport errors pass the error message with a null response.
 */
package com.jallalor.bid.activity.main.presenter;

import com.jallalor.bid.activity.main.model.UpdateModel;
import com.jallalor.bid.activity.main.view.UpdateView;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class UpdatePresenter extends BasePresenter<UpdateView,UpdateModel>{
    public UpdatePresenter(UpdateView iView, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(iView, lifecycle);
    }

    @Override
    public UpdateModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new UpdateModel(lifecycleSubject);
    }
    public void checkUpdate(WeakHashMap<String,Object> map){
        mModel.checkUpdate(map, new ModelCallBack<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse response) {
                if(mView!=null){
                    // Three cases: ok gives true with the response, not-ok gives false while still
                    // passing the response and its message, and a null response gives false with
                    // an empty message.
                    if(response!=null&&response.isOk()){
                        mView.requestAppUpdateResult(true,response.getMessage(),response);
                    }else if(response!=null){
                    mView.requestAppUpdateResult(false,response.getMessage(),response);
                    }else {
                        mView.requestAppUpdateResult(false,"",response);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView!=null){
                    // Null response here, so the view must not read update fields when the flag is
                    // false.
                    mView.requestAppUpdateResult(false,msg,null);
                }
            }
        });
    }

    public void getMainTainCareInfo(WeakHashMap<String,Object> map){
        mModel.getMainTainCareInfo(map, new ModelCallBack<MainCareMiles>() {
            @Override
            public void onSuccess(MainCareMiles response) {
                if(mView!=null){
                    // A response that is not ok still reaches the view, with false and the
                    // response's own message.
                    if(response!=null&&response.isOk()){
                        mView.requestMainTainCareResult(true,response.getMessage(),response);
                    }else{
                        mView.requestMainTainCareResult(false,response.getMessage(),response);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView!=null){
                    // Errors carry only the message; the code is dropped and the response is null.
                    mView.requestMainTainCareResult(false,msg,null);
                }
            }
        });
    }
}
