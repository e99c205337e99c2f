/*
 * Loads a shop's details through GoldStoreModule and reports them to the view.
 * getBusinessInfoResult carries a success flag. On success the message is empty and the info is
 * filled. On failure the message is the server's and the info is null.
 */
package com.jallalor.bid.activity.common.store.presenter;

import com.jallalor.bid.activity.common.store.view.GoldStoreView;
import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * A shop's details (ims.bid.getBusinessInfo).
 */
public class GoldStorePresenter extends BasePresenter<GoldStoreView, GoldStoreModule> {
    public GoldStorePresenter(GoldStoreView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public GoldStoreModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new GoldStoreModule(lifecycleSubject);
    }

    /**
     * The map goes to the model unchanged; the caller supplies all request fields.
     */
    public void getBusinessInfo(WeakHashMap<String, Object> map) {
        mModel.getBusinessInfo(map, new ModelCallBack<BusinessInfo>() {
            @Override
            public void onSuccess(BusinessInfo response) {
                // Replies that arrive after the view is gone are dropped.
                if (mView == null) return;
                mView.getBusinessInfoResult(true, "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                // The error code is not passed on; only the message is.
                if (mView == null) return;
                mView.getBusinessInfoResult(false, msg, null);
            }
        });
    }
}
