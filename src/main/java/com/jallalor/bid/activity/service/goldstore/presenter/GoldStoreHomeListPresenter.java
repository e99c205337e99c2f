/*
 * Presents the store list: it asks GoldStoreModule for free-check shops and turns each outcome
 * into a call on GoldStoreHomeListView. The keyWords argument is echoed back on every view call,
 * and the view is skipped when mView is null.
 */
package com.jallalor.bid.activity.service.goldstore.presenter;

import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreHomeListView;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

 public class GoldStoreHomeListPresenter extends BasePresenter<GoldStoreHomeListView,GoldStoreModule> {

     public GoldStoreHomeListPresenter(GoldStoreHomeListView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
         super(view, lifecycle);
     }

     @Override
     public GoldStoreModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
         return new GoldStoreModule(lifecycle);
     }

    /**
     * keyWords is not put into the request; it is only carried through to the view. The module
     * forwards only non-null bodies here, so bean is non-null, but its isOk result still decides
     * between success and failure.
     */
    public void getFreeCheckShops(WeakHashMap<String, Object> params, final String keyWords) {
        mModel.getFreeCheckShops(params, new ModelCallBack<GoldShopsModelParent>() {
            @Override
            public void onSuccess(GoldShopsModelParent bean) {
                if(null != mView){
                    if(bean.isOk()) {
                        mView.getShopsResultInfo(true ,bean.getMessage() ,bean.getRESULT(),bean , keyWords);
                    }else {
                        mView.getShopsResultInfo(false ,bean.getMessage() , "" , null , keyWords);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if(null != mView){
                    // Error code "24001" goes to getShopsResultEmptyInfo. Any other code goes to
                    // getShopsResultInfo, with the code placed in the result slot.
                    if(errorCode.equals("24001")){
                        mView.getShopsResultEmptyInfo(false , message ,errorCode,null,keyWords);
                    }else {
                        mView.getShopsResultInfo(false , message ,errorCode ,null ,keyWords);
                    }
                }
            }
        });
    }
}
