/*
 * Model layer for the rankings screen. It only hands the activity's lifecycle subject to BaseModel
 * and adds no data calls.
 */
package com.jallalor.cly4g.module.main.routemanager.rankings;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

public class Cly4gRankingsModule extends BaseModel {

  public Cly4gRankingsModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
    super(lifecycleSubject);
  }
}
