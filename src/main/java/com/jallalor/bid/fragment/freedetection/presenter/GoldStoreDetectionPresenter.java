/*
 * Sits between GoldStoreDetectionView and GoldStoreDetectionModule: each public method forwards
 * the request map to the model and turns the model's callbacks into a single view call carrying a
 * success flag, a message and the payload. A successful HTTP reply still counts as failure when
 * isOk() is false, in which case the view gets the server message and a null payload. Every
 * callback checks mView first, so results arriving after the view has gone are discarded.
 */
package com.jallalor.bid.fragment.freedetection.presenter;

import com.jallalor.bid.fragment.freedetection.model.GoldStoreDetectionModule;
import com.jallalor.bid.fragment.freedetection.view.GoldStoreDetectionView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * DESC: 门店免费检测
 */
public class GoldStoreDetectionPresenter extends BasePresenter<GoldStoreDetectionView, GoldStoreDetectionModule> {

    public GoldStoreDetectionPresenter(GoldStoreDetectionView view, PublishSubject<ActivityLifeCycleEvent> observable) {
        super(view, observable);
    }

    /**
     * Builds the model for this presenter, passing on the same lifecycle subject the presenter
     * received.
     */
    @Override
    public GoldStoreDetectionModule createModel(PublishSubject<ActivityLifeCycleEvent> observable) {
        return new GoldStoreDetectionModule(observable);
    }


    /**
     * 获取免费检测门店
     */
    public void getFreeCheckShops(WeakHashMap<String, Object> data){

        mModel.getFreeCheckShops(data, new ModelCallBack<GoldShopsModelParent>() {
            @Override
            public void onSuccess(GoldShopsModelParent goldShopsParent) {
                if(mView != null){
                    // No null check is needed on goldShopsParent because the model only calls
                    // onSuccess with a non-null value.
                    if (goldShopsParent.isOk()){
                        mView.getShopsResultInfo(true, goldShopsParent.getMessage(), goldShopsParent);
                    }else {
                        mView.getShopsResultInfo(false, goldShopsParent.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String httpCode, String errorMsg) {
                if(mView != null){
                    mView.getShopsResultInfo(false, errorMsg, null);
                }
            }
        });

    }

    /**
     * 提交免费检测订单
     */
    public void goldStoreFreeChck(WeakHashMap<String, Object> data){

        mModel.goldStoreFreeChck(data, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if(mView != null){
                    // Three outcomes: isOk() true passes the bean itself, isOk() false passes its
                    // message, and a null bean yields an empty message; every failure passes a
                    // null payload.
                    if (null != baseBean && baseBean.isOk()){
                        mView.getGoldStoreFreeCheckResult(true, baseBean.getMessage(), baseBean);
                    }else {
                        if (null != baseBean){
                            mView.getGoldStoreFreeCheckResult(false, baseBean.getMessage(), null);
                        }else {
                            mView.getGoldStoreFreeCheckResult(false, "", null);
                        }

                    }
                }
            }

            @Override
            public void onErrors(String httpCode, String errorMsg) {
                if(mView != null){
                    mView.getGoldStoreFreeCheckResult(false, errorMsg, null);
                }
            }
        });

    }
}
