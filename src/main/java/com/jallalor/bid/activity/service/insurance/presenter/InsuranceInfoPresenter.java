/*
 * Presenter with no requests of its own: it only ties an InsuranceInfoView to a lifecycle subject
 * and supplies an InsuranceModule as its model, while the person and business pages make their own
 * requests.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoView;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Presenter of the insured's papers screen; its two pages (person, business) have their own presenters.
 */
public class InsuranceInfoPresenter extends BasePresenter<InsuranceInfoView, InsuranceModule> {
    public InsuranceInfoPresenter(InsuranceInfoView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    /**
     * Each call returns a new InsuranceModule built on the lifecycle subject it is given.
     */
    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }
}
