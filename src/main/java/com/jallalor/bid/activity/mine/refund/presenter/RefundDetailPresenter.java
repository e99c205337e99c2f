/*
 * Presenter for the refund detail screen that sends two kinds of request through a
 * RefundPublishModule built from the activity's lifecycle subject: loading one refund's detail and
 * cancelling that refund. Each method passes the caller's parameter map unchanged to the model. It
 * then reports the outcome to the view as a success flag, a message and a result. On success the
 * message is empty. On error the server message is passed with a null result, and the error code
 * is dropped.
 */
package com.jallalor.bid.activity.mine.refund.presenter;

import com.jallalor.bid.activity.mine.refund.module.RefundPublishModule;
import com.jallalor.bid.activity.mine.refund.view.RefundDetailView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.refund.RefundDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RefundDetailPresenter extends BasePresenter<RefundDetailView, RefundPublishModule> {
    public RefundDetailPresenter(RefundDetailView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public RefundPublishModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // A new module is built per presenter from the lifecycle subject handed to the
        // constructor.
        return new RefundPublishModule(lifecycleSubject);
    }

    public void refundDetail(WeakHashMap<String, Object> hashMap) {
        mModel.refundDetail(hashMap, new ModelCallBack<RefundDetailResponse>() {
            @Override
            public void onSuccess(RefundDetailResponse refundDetailResponse) {
                // The reply arrives later through a callback, so the view is checked before use in
                // case it has been cleared by then.
                if (mView != null) {
                    mView.getRefundDetailResult(true, "", refundDetailResponse);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // Only msg reaches the view; the code argument is not forwarded, so the view
                // cannot tell error kinds apart.
                if (mView != null) {
                    mView.getRefundDetailResult(false, msg, null);
                }
            }
        });
    }

    public void refundCancle(WeakHashMap<String, Object> hashMap) {
        // Same shape as refundDetail, but the view receives a plain BaseBean because a cancel
        // returns no refund data.
        mModel.refundCnacle(hashMap, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (mView != null) {
                    mView.refundCancleResult(true, "", baseBean);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.refundCancleResult(false, msg, null);
                }
            }
        });
    }
}
