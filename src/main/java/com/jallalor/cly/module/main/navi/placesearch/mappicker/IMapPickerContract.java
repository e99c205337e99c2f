package com.jallalor.cly.module.main.navi.placesearch.mappicker;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the map point picker and its presenter.
 */
public interface IMapPickerContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
    }
}
