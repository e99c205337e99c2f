/*
 * Relays requests from CarconditionView to CarconditionModule and turns each ModelCallBack outcome
 * into exactly one view result call, made with a success flag, a message and the response. Every
 * callback returns early when mView is null, so a result that arrives with no view attached is
 * dropped. The message is empty on success and on a server-side rejection; only transport errors
 * pass on the module's message.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.OilPriceCityBeans;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.BaseRsp;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.module.main.routemanager.carcondition.module.CarconditionModule;
import com.jallalor.cly4g.module.main.routemanager.view.CarconditionView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * mView and mModel are inherited from BasePresenter.
 */
public class CarconditionPresenter extends BasePresenter<CarconditionView, CarconditionModule> {

    protected String TAG = getClass().getName();

    public CarconditionPresenter(CarconditionView view, PublishSubject<ActivityLifeCycleEvent> lifeEvent) {
        super(view, lifeEvent);
    }

    /**
     * Builds the module with the same lifecycle subject the presenter was given.
     */
    @Override
    public CarconditionModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeEvent) {
        return new CarconditionModule(lifeEvent);
    }

    /**
     * grade and price are not sent in the request; they are handed back to the view unchanged in
     * every outcome, next to the result.
     */
    public void getOilSet(WeakHashMap<String,Object> params, final String grade, final String price, final LifecycleOwner owner){
        mModel.getOilSet(params, owner, new ModelCallBack<BaseRsp>() {
            @Override
            public void onSuccess(BaseRsp baseRsp) {
                if (null == mView) {
                    return;
                }
                // A null response and a response that is not a success are both reported as a
                // failure, with a null body and an empty message.
                if (baseRsp != null && baseRsp.isSuccess()){
                    mView.getOilSetResult(true, "", baseRsp, grade, price);
                }else {
                    mView.getOilSetResult(false, "", null, grade, price);
                }
            }

            @Override
            public void onErrors(String level, String msg) {
                if (null == mView) {
                    return;
                }
                mView.getOilSetResult(false, msg, null, grade, price);
            }
        });
    }

    public void getCarConditionRecord(WeakHashMap<String,Object> params, final LifecycleOwner owner){
        mModel.getCarConditionRecord(params, owner, new ModelCallBack<RspTravelCycleStatistics>() {
            @Override
            public void onSuccess(RspTravelCycleStatistics rsp) {
                if (null == mView) {
                    return;
                }
                // Unlike getOilSet, a response that is not a success still passes rsp to the view;
                // only a null response yields a null body.
                if (rsp != null){
                    if (rsp.isSuccess()){
                        mView.getCarConditionRecordResult(true, "", rsp);
                    }else {
                        mView.getCarConditionRecordResult(false, "", rsp);
                    }
                }else {
                    mView.getCarConditionRecordResult(false, "", null);
                }

            }

            @Override
            public void onErrors(String level, String msg) {
                if (null == mView) {
                    return;
                }
                mView.getCarConditionRecordResult(false, msg, null);
            }
        });
    }

    public void getOilCityAndCustomPrice(WeakHashMap<String,Object> paramsCustom, WeakHashMap<String,Object> paramsCity,
                                         final LifecycleOwner owner){
        mModel.getOilCityAndCustomPrice(paramsCustom, paramsCity, owner, new ModelCallBack<OilPriceCityBeans>() {
            @Override
            public void onSuccess(OilPriceCityBeans rsp) {
                if (null == mView) {
                    return;
                }
                // Success depends only on the merged bean being non-null; its fields may still be
                // unset, or the city list may be empty.
                if (rsp != null){
                    mView.getOilAllPriceResult(true, "", rsp);
                }else {
                    mView.getOilAllPriceResult(false, "", null);
                }

            }

            @Override
            public void onErrors(String level, String msg) {
                if (null == mView) {
                    return;
                }
                // Transport errors carry the module's message and no data.
                mView.getOilAllPriceResult(false, msg, null);
            }
        });
    }


}
