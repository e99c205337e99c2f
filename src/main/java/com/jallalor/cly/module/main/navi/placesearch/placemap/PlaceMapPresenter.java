package com.jallalor.cly.module.main.navi.placesearch.placemap;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * Presenter of the result map; the page posts the chosen place on this presenter's event bus.
 */
public class PlaceMapPresenter extends AbsPresenter<IPlaceMapContract.IView, IModel> implements IPlaceMapContract.IPresenter {
    public PlaceMapPresenter(IModel iModel) {
        super(iModel);
    }
}
