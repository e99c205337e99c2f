/*
 * Loads the repair-follow home list for RepairFollowHomeView through RepairFollowModule. The
 * module's two callbacks are mapped onto the view's three result methods: success, empty result
 * and error. createModel supplies the module held as mModel.
 */
package com.jallalor.bid.activity.mine.follow.presenter;

import com.jallalor.bid.activity.mine.follow.module.RepairFollowModule;
import com.jallalor.bid.activity.mine.follow.view.RepairFollowHomeView;
import com.jallalor.cly.sdk.bean.follow.TrackListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RepairFollowHomePresenter extends BasePresenter<RepairFollowHomeView, RepairFollowModule> {
    public RepairFollowHomePresenter(RepairFollowHomeView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public RepairFollowModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new RepairFollowModule(subject);
    }

    /**
     * Params go to the module unchanged, and mView is checked for null before any view call.
     */
    public void repairFollowHome(WeakHashMap<String, Object> params) {
        mModel.repairFollowHome(params, new ModelCallBack<TrackListResponse>() {
            @Override
            public void onSuccess(TrackListResponse response) {
                if (null != mView) {
                    mView.getOrderFollowHomeResult(true, "", response);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    // Result code 24001 goes to getOrderFollowHomeWithEmptyResult instead of the
                    // error path, so no message reaches the view for it. Any other code, null
                    // included because equals is called on the constant, reaches
                    // getOrderFollowHomeResult with false.
                    if ( "24001".equals(code)) {
                        mView.getOrderFollowHomeWithEmptyResult();
                    } else {
                        mView.getOrderFollowHomeResult(false, message, null);
                    }

                }
            }
        });
    }

}
