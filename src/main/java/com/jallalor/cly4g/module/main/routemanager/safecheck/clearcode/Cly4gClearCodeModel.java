/*
 * Model for the clear-code screen. It only passes the lifecycle subject to its base class and adds
 * no requests of its own.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

public class Cly4gClearCodeModel extends BaseModel {

  public Cly4gClearCodeModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
    super(lifecycleSubject);
  }
}
