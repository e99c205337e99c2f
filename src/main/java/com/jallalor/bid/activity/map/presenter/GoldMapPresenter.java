/*
 * Presenter for the gold map screen. Each public method passes a request parameter map to
 * GoldMapModule and turns the model's callback into exactly one result call on GoldMapView. An OK
 * response passes true, the server message and the response object. A non-OK response or a request
 * error passes false, a message and null. Every callback checks mView first, so a result that
 * arrives when there is no view is dropped. createModel builds the GoldMapModule from the same
 * lifecycle subject the presenter receives.
 */
package com.jallalor.bid.activity.map.presenter;

import com.jallalor.bid.activity.map.module.GoldMapModule;
import com.jallalor.bid.activity.map.view.GoldMapView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldMapPresenter extends BasePresenter<GoldMapView, GoldMapModule> {

    public GoldMapPresenter(GoldMapView iView, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(iView, subject);
    }

    @Override
    public GoldMapModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new GoldMapModule(subject);
    }

    /**
     * Requests the shop list. A non-OK reply still forwards its message, so the view has text to
     * show for the failure.
     */
    public void getFreeCheckShops(final WeakHashMap<String, Object> params) {
        mModel.getFreeCheckShops(params, new ModelCallBack<GoldShopsModelParent>() {
            @Override
            public void onSuccess(GoldShopsModelParent model) {
                if (mView != null) {
                    if (model.isOk())
                        mView.getShopsResult(true, model.getMessage(), model);
                    else {
                        mView.getShopsResult(false, model.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                // Runs when the request fails outright. The error code is ignored here; only the
                // message reaches the view.
                if (mView != null) {

                    mView.getShopsResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Requests the detection pile list. Unlike the other requests, its error path splits on the
     * error code.
     */
    public void detectPileList(final WeakHashMap<String, Object> params) {
        mModel.detectPileList(params, new ModelCallBack<DetectPileListResponse>() {
            @Override
            public void onSuccess(DetectPileListResponse model) {
                if (mView != null)
                    if (model.isOk()) {
                        mView.getDetectPileListResult(true, model.getMessage(), model);
                    } else {
                        mView.getDetectPileListResult(false, model.getMessage(), null);

                    }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    // Error code "24001" goes to getDetectPileListEmpty with the message instead
                    // of the generic failure result. Any other code reports a failure with a null
                    // list.
                    if (errorCode.equals("24001"))
                        mView.getDetectPileListEmpty(msg);
                    else
                        mView.getDetectPileListResult(false, msg, null);
                }
            }
        });
    }

    /**
     * isCollection and pileBean are not sent with the request. They are captured and echoed back
     * on every outcome, so the view knows which pile was tapped and which action was attempted,
     * even on failure.
     */
    public void collectionPile(final WeakHashMap<String, Object> params, final boolean isCollection, final SelfDetectPileBean pileBean) {
        mModel.collectionPile(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                if (mView != null) {
                    if (model.isOk())
                        mView.getCollectionPileResult(true, model.getMessage(), model, isCollection, pileBean);
                    else
                        mView.getCollectionPileResult(false, model.getMessage(),null, isCollection, pileBean);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.getCollectionPileResult(false, msg,null, isCollection, pileBean);
                }
            }
        });
    }

    /**
     * This is the only callback here that guards against a null model. A null response is reported
     * as a failure with an empty message rather than dereferenced.
     */
    public void goldStoreFreeChck(final WeakHashMap<String, Object> params) {
        mModel.goldStoreFreeChck(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                if (mView != null) {
                    if (model != null && model.isOk()) {
                        mView.getGoldStoreFreeCheckResult(true, model.getMessage(), model);
                    } else if (model != null) {
                        mView.getGoldStoreFreeCheckResult(false, model.getMessage(), null);
                    } else {
                        mView.getGoldStoreFreeCheckResult(false, "", null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.getGoldStoreFreeCheckResult(false, msg, null);
                }
            }
        });

    }
}
