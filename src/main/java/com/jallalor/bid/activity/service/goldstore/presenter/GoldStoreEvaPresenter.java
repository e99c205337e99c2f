/*
 * Presenter of the shop evaluation screen that forwards two requests to a GoldStoreModule and
 * turns each reply into GoldStoreEvaView calls. getShopEva has three outcomes: the full
 * CommentEvaListResponse with its message, a separate empty-result call for one error code, or a
 * failure with the message and no response. getBusinessInfo reports success with an empty message,
 * or failure with a null BusinessInfo. Every callback returns early when mView is null, so a reply
 * that arrives with no view attached is dropped.
 */
package com.jallalor.bid.activity.service.goldstore.presenter;

import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreEvaView;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * A shop's evaluations (ims.bid.comment.list; code 24001 means none) and its details (ims.bid.getBusinessInfo).
 */
public class GoldStoreEvaPresenter extends BasePresenter<GoldStoreEvaView, GoldStoreModule> {
    public GoldStoreEvaPresenter(GoldStoreEvaView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public GoldStoreModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new GoldStoreModule(lifecycleSubject);
    }

    /**
     * The caller's map is passed to the model unchanged; the presenter adds no keys of its own.
     */
    public void getShopEva(WeakHashMap<String, Object> map) {
        mModel.getShopEva(map, new ModelCallBack<CommentEvaListResponse>() {
            @Override
            public void onSuccess(CommentEvaListResponse response) {
                if (mView == null) return;
                mView.getShopEvaResultInfo(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // The code is compared as a string, with the constant first, so a null code falls
                // to the failure branch instead of throwing.
                if ("24001".equals(code)) {
                    mView.getShopEvaResultEmpty();
                } else {
                    mView.getShopEvaResultInfo(false, msg, null);
                }
            }
        });
    }

    public void getBusinessInfo(WeakHashMap<String, Object> map) {
        mModel.getBusinessInfo(map, new ModelCallBack<BusinessInfo>() {
            @Override
            public void onSuccess(BusinessInfo response) {
                if (mView == null) return;
                mView.getBusinessInfoResult(true, "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getBusinessInfoResult(false, msg, null);
            }
        });
    }
}
