/*
 * Presenter that loads a refund's record history. It hands the caller's parameter map to
 * RefundPublishModule.refundDetailRecord. It then calls the view's getRefundDetailRecordResult
 * with true, an empty message and the RefundRecordResponse, or with false, the server message and
 * null; the error code is dropped.
 */
package com.jallalor.bid.activity.mine.refund.presenter;

import com.jallalor.bid.activity.mine.refund.module.RefundPublishModule;
import com.jallalor.bid.activity.mine.refund.view.RefundDetailRecordView;
import com.jallalor.cly.sdk.bean.refund.RefundRecordResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RefundDetailRecordPresenter extends BasePresenter<RefundDetailRecordView, RefundPublishModule> {
    public RefundDetailRecordPresenter(RefundDetailRecordView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public RefundPublishModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new RefundPublishModule(lifecycleSubject);
    }

    public void refundDetailRecord(WeakHashMap<String, Object> hashMap) {
        mModel.refundDetailRecord(hashMap, new ModelCallBack<RefundRecordResponse>() {
            @Override
            public void onSuccess(RefundRecordResponse refundRecordResponse) {
                // The view is checked because the result is delivered asynchronously and may
                // outlive it.
                if (mView != null) {
                    mView.getRefundDetailRecordResult(true, "", refundRecordResponse);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    // A null response always goes with false, so the view can rely on the flag
                    // before reading the result.
                    mView.getRefundDetailRecordResult(false, msg, null);
                }
            }
        });
    }
}
