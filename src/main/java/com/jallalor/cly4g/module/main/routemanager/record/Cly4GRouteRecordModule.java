/*
 * Model for route records that only passes the lifecycle event subject to BaseModel and adds no
 * behavior.
 */
package com.jallalor.cly4g.module.main.routemanager.record;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

public class Cly4GRouteRecordModule extends BaseModel {
    public Cly4GRouteRecordModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
	    super(lifecycleSubject);
    }
}
