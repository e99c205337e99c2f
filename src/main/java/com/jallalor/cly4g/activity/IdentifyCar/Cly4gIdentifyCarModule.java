/*
 * Model for the identification presenter; it only passes the activity lifecycle subject to
 * BaseModel and adds nothing else.
 */
package com.jallalor.cly4g.activity.IdentifyCar;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

public class Cly4gIdentifyCarModule extends BaseModel {

    public Cly4gIdentifyCarModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

}
