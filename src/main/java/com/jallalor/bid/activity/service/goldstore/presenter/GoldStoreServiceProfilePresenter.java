/*
 * Presents a store's profile screen: it requests the shop's evaluations and another service's
 * details through GoldStoreModule and relays each outcome to GoldStoreServiceProfileView. The view
 * is skipped when mView is null. For both calls the module treats any non-null body as success, so
 * any check beyond null happens here or in the view.
 */
package com.jallalor.bid.activity.service.goldstore.presenter;

import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceProfileView;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.shops.QueryOtherServiceDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

 public class GoldStoreServiceProfilePresenter extends BasePresenter<GoldStoreServiceProfileView,GoldStoreModule> {

     public GoldStoreServiceProfilePresenter(GoldStoreServiceProfileView view , PublishSubject<ActivityLifeCycleEvent> lifecycle) {
         super(view, lifecycle);
     }

     @Override
     public GoldStoreModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
         return new GoldStoreModule(lifecycle);
     }

    /**
     * Every body the module delivers is shown as a success, with no isOk test. Only onErrors can
     * produce a failure here: "24001" goes to getShopEvaResultEmpty, and other codes go to
     * getShopEvaResultInfo with a null body.
     */
    public void getShopEva(WeakHashMap<String, Object> params){
        mModel.getShopEva(params, new ModelCallBack<CommentEvaListResponse>() {
            @Override
            public void onSuccess(CommentEvaListResponse response) {
                if(null != mView){
                    mView.getShopEvaResultInfo(true ,"" ,response);
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if(null != mView){
                    if(errorCode.equals("24001")){
                        mView.getShopEvaResultEmpty();
                    }else {
                        mView.getShopEvaResultInfo(false , message ,null);
                    }
                }
            }
        });
    }

    /**
     * A delivered body is split three ways: an ok body passes with an empty message, a null body
     * fails with an empty message, and any other body fails with its own message attached.
     */
    public void getOtherServiceDetail(WeakHashMap<String, Object> params){
        mModel.getOtherServiceDetail(params, new ModelCallBack<QueryOtherServiceDetailsResponse>() {
            @Override
            public void onSuccess(QueryOtherServiceDetailsResponse response) {
                if(null != mView){
                    if(response != null && response.isOk()){
                        mView.getOtherServiceResultInfo(true ,"" ,response);
                    }else if(response == null){
                        mView.getOtherServiceResultInfo(false ,"" ,response);
                    }else{
                        mView.getOtherServiceResultInfo(false ,response.getMessage() ,response);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if(null != mView){
                    // All module errors end up here with a null body, including "-9999" for a
                    // missing body. This request has no separate Empty case.
                    mView.getOtherServiceResultInfo(false , message ,null);
                }
            }
        });
    }
 }
