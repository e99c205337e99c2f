/*
 * Presenter for the track activity; it only passes the given model to AbsPresenter and adds no
 * behaviour of its own.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class Cly4gTrackAcitivtyPresenter extends AbsPresenter<ICly4gTrackActivityContract.IView,IModel> implements ICly4gTrackActivityContract.IPresenter {


    public Cly4gTrackAcitivtyPresenter(IModel iModel) {
        super(iModel);
    }
}
