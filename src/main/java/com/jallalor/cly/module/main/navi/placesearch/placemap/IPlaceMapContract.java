package com.jallalor.cly.module.main.navi.placesearch.placemap;

public interface IPlaceMapContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
