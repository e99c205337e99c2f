package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.core.base.view.BaseView;

import io.reactivex.subjects.PublishSubject;

/**
 * Presenter type of the fault report host screen; the screen only hosts the report fragments, which
 * have their own presenters, so it creates none.
 */
public class FaultReportPresenter extends BasePresenter<BaseView, FaultReportModel> {
    public FaultReportPresenter(BaseView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new FaultReportModel(lifecycleSubject);
    }
}
