/*
 * Connects RepairFollowDetailView to RepairFollowModule. createModel supplies the module that
 * BasePresenter holds as mModel. repairFollowDetail forwards the view's params and folds the
 * module's two callbacks into one getRepairFollowDetailResult call carrying a success flag.
 */
package com.jallalor.bid.activity.mine.follow.presenter;

import com.jallalor.bid.activity.mine.follow.module.RepairFollowModule;
import com.jallalor.bid.activity.mine.follow.view.RepairFollowDetailView;
import com.jallalor.cly.sdk.bean.follow.TrackUserDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RepairFollowDetailPresenter extends BasePresenter<RepairFollowDetailView, RepairFollowModule> {

    public RepairFollowDetailPresenter(RepairFollowDetailView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public RepairFollowModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new RepairFollowModule(subject);
    }

    /**
     * Params pass through untouched. The activity fills them with the method name, the stored user
     * name and the order number.
     */
    public void repairFollowDetail(WeakHashMap<String, Object> params) {
        mModel.repairFollowDetail(params, new ModelCallBack<TrackUserDetailResponse>() {
            @Override
            public void onSuccess(TrackUserDetailResponse response) {
                // The null check skips the view call whenever mView is null by the time the
                // response arrives.
                if (null != mView) {
                    mView.getRepairFollowDetailResult(true, "", response);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    // On failure the view gets false, the module's message and a null response.
                    // The error code is not passed on.
                    mView.getRepairFollowDetailResult(false, message, null);
                }
            }
        });
    }
}
