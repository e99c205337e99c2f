package com.jallalor.cly.module.main.navi.placesearch.mappicker;

public interface IMapPickerContract {
    interface IView extends com.jallalor.core.mvp.base.IBaseView {
    }

    interface IPresenter extends com.jallalor.core.mvp.base.IBasePresenter {
    }
}
