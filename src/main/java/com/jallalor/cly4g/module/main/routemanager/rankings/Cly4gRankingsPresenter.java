/*
 * Connects the rankings view to its model and passes the lifecycle subject through to
 * BasePresenter.
 */
package com.jallalor.cly4g.module.main.routemanager.rankings;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class Cly4gRankingsPresenter extends BasePresenter<Cly4gRankingsContract.IView, Cly4gRankingsModule> {

  public Cly4gRankingsPresenter(Cly4gRankingsContract.IView view,
      PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
    super(view, lifecycleSubject);
  }

  /**
   * Builds the model from the lifecycle subject it is given, so the model and the presenter see
   * the same lifecycle events.
   */
  @Override
  public Cly4gRankingsModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
    return new Cly4gRankingsModule(lifeCycleSubject);
  }
}
