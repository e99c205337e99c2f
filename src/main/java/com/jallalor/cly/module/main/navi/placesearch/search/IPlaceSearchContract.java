package com.jallalor.cly.module.main.navi.placesearch.search;

public interface IPlaceSearchContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
