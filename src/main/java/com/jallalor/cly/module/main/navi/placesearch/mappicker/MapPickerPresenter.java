package com.jallalor.cly.module.main.navi.placesearch.mappicker;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Presenter of the map point picker; the page posts the picked place on this presenter's event
 * bus.
 */
public class MapPickerPresenter extends AbsPresenter<IMapPickerContract.IView, IModel> implements IMapPickerContract.IPresenter {
    public MapPickerPresenter(IModel iModel) {
        super(iModel);
    }
}
