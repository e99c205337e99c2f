/*
 * Presenter for the safe-check screen. It only passes the given model to AbsPresenter and adds no
 * behavior of its own.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class Cly4gSafeCheckPresenter extends AbsPresenter<ICly4gSafeCheckContract.IView, IModel> implements ICly4gSafeCheckContract.IPresenter {
    public Cly4gSafeCheckPresenter(IModel iViewModel) {
        super(iViewModel);
    }
}
