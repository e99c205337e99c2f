/*
 * Loads a technician's details and evaluation list through GoldTechDetailModule and reports them
 * to GoldTechDetailView. Evaluation failures are split: code 24001 goes to a dedicated empty
 * callback, and any other failure goes to the result callback with a false flag. Every reply is
 * dropped once mView is null.
 */
package com.jallalor.bid.activity.service.technician.presenter;

import com.jallalor.bid.activity.service.technician.module.GoldTechDetailModule;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailView;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * A technician's details (ims.bid.getTechnicianInfo) and evaluations (ims.bid.comment.list; code 24001 means none).
 */
public class GoldTechDetailPresenter extends BasePresenter<GoldTechDetailView, GoldTechDetailModule> {
    public GoldTechDetailPresenter(GoldTechDetailView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public GoldTechDetailModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new GoldTechDetailModule(lifecycleSubject);
    }

    /**
     * Named for a shop, but it calls the model's getTechEva.
     */
    public void getShopEva(WeakHashMap<String, Object> map) {
        mModel.getTechEva(map, new ModelCallBack<CommentEvaListResponse>() {
            @Override
            public void onSuccess(CommentEvaListResponse response) {
                if (mView == null) return;
                mView.getTechEvaResultInfo(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // Comparing from the literal side means a null code does not throw; it falls to
                // the general failure branch. Code "24001" shows the empty state, and any other
                // code passes msg on with a null response.
                if ("24001".equals(code)) {
                    mView.getTechEvaResultEmpty();
                } else {
                    mView.getTechEvaResultInfo(false, msg, null);
                }
            }
        });
    }

    public void getTechDetailInfo(WeakHashMap<String, Object> map) {
        mModel.getTechDetailInfo(map, new ModelCallBack<TechnicianInfoBean>() {
            @Override
            public void onSuccess(TechnicianInfoBean response) {
                if (mView == null) return;
                // On success the message is an empty string, not the server's message as in the
                // evaluation call.
                mView.getTechInfoResult(true, "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // On failure the bean is null and the code is dropped.
                mView.getTechInfoResult(false, msg, null);
            }
        });
    }
}
