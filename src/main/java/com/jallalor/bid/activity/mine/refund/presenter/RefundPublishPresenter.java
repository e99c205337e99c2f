/*
 * Presenter that submits a refund application. The caller's parameter map goes unchanged to
 * RefundPublishModule.refundPublish. The view's getRefundPublishResult is then called with true,
 * an empty message and the BaseBean, or on error with false, the server message and null.
 */
package com.jallalor.bid.activity.mine.refund.presenter;

import com.jallalor.bid.activity.mine.refund.module.RefundPublishModule;
import com.jallalor.bid.activity.mine.refund.view.RefundPublishView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RefundPublishPresenter extends BasePresenter<RefundPublishView, RefundPublishModule> {
    public RefundPublishPresenter(RefundPublishView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public RefundPublishModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new RefundPublishModule(lifecycleSubject);
    }

    public void refundPublish(WeakHashMap<String, Object> hashMap) {
        mModel.refundPublish(hashMap, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The view may be cleared before the asynchronous reply lands, hence the null
                // check on both paths.
                if (mView != null) {
                    mView.getRefundPublishResult(true, "", baseBean);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getRefundPublishResult(false, msg, null);
                }
            }
        });
    }
}
