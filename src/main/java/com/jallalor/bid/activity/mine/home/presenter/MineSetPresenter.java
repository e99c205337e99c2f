/*
 * Serves the settings screen by fetching oil prices and the real check time through
 * MineHomeModule. Each result is reported to MineSetView as a flag, a message and the response.
 * Both handlers skip the view when mView is null, and both pass a null response after onErrors.
 * The two requests are independent and keep no state.
 */
package com.jallalor.bid.activity.mine.home.presenter;

import com.jallalor.bid.activity.mine.home.module.MineHomeModule;
import com.jallalor.bid.activity.mine.home.view.MineSetView;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MineSetPresenter extends BasePresenter<MineSetView, MineHomeModule> {
    public MineSetPresenter(MineSetView baseView, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(baseView, lifeSubject);
    }

    @Override
    public MineHomeModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        return new MineHomeModule(lifeSubject);
    }

    /**
     * Looks up the oil price. Unlike the other handlers in this file, this one tolerates a null
     * result by treating it as a failure.
     */
    public void getOilPrice(WeakHashMap<String, Object> params) {
        mModel.getOilPrice(params, new ModelCallBack<OilPrice>() {
            @Override
            public void onSuccess(OilPrice result) {
                if (null != mView) {
                    if (null != result && result.isOk()) {
                        mView.getOilPriceResult(true, result.getMessage(), result);
                    } else {
                        // For a null result the message becomes "", so this branch never sends a
                        // null message. The null result itself is still passed on to the view.
                        mView.getOilPriceResult(false, null != result ? result.getMessage() : "", result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getOilPriceResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Fetches the real check time. The result is handed on even when isOk() is false, together
     * with its server message.
     */
    public void getRealCheckTime(WeakHashMap<String, Object> params) {
        mModel.getRealCheckTime(params, new ModelCallBack<RealCheckTime>() {

            @Override
            public void onSuccess(RealCheckTime result) {
                if (null != mView) {
                    if (result.isOk()) {
                        mView.getRealCheckTime(true, result.getMessage(), result);
                    } else {
                        mView.getRealCheckTime(false, result.getMessage(), result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getRealCheckTime(false, msg, null);
                }
            }
        });
    }

}
