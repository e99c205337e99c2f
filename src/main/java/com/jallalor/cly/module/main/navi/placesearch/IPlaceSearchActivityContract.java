package com.jallalor.cly.module.main.navi.placesearch;

public interface IPlaceSearchActivityContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
