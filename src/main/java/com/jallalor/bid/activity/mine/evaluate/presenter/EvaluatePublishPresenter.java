/*
 * Drives the order evaluation screen with one EvaluatePublishModule. getBusinessInfo is not
 * defined in that module itself and comes from its GoldStoreModule side, while publishEva is the
 * module's own call. Each result reaches the view as a flag, a message and the data. Failures
 * carry null data, and nothing happens when mView is null.
 */
package com.jallalor.bid.activity.mine.evaluate.presenter;

import com.jallalor.bid.activity.mine.evaluate.model.EvaluatePublishModule;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Evaluating an order: the shop's details and publishing the evaluation.
 */
public class EvaluatePublishPresenter extends BasePresenter<EvaluatePublishView, EvaluatePublishModule> {
    public EvaluatePublishPresenter(EvaluatePublishView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public EvaluatePublishModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new EvaluatePublishModule(lifecycleSubject);
    }

    public void getBusinessInfo(WeakHashMap<String, Object> map) {
        mModel.getBusinessInfo(map, new ModelCallBack<BusinessInfo>() {
            @Override
            public void onSuccess(BusinessInfo response) {
                if (mView == null) return;
                // Success sends an empty message because the shop reply's own message is not read
                // here. Only failures carry text.
                mView.getBusinessInfoResult(true, "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getBusinessInfoResult(false, msg, null);
            }
        });
    }

    public void publishEva(WeakHashMap<String, Object> map) {
        mModel.publishEva(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                // The module turns replies that fail isOk into onErrors, so reaching this point
                // means the publish passed that check.
                mView.publishResult(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // Failure drops the code, and the view gets the text and null.
                mView.publishResult(false, msg, null);
            }
        });
    }
}
