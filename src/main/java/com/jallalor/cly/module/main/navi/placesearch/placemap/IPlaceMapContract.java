package com.jallalor.cly.module.main.navi.placesearch.placemap;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * Contract between the page showing search results on a map and its presenter.
 */
public interface IPlaceMapContract {
    interface IView extends IBaseView {
        void showMapPoints(List<JBTAddress> list);

        void showPointList(List<JBTAddress> list);

        /**
         * index is the 1-based number drawn on the marker.
         */
        void addMapPoint(double lat, double lng, int index);

        void openHandle();

        void closeHandle();
    }

    interface IPresenter extends IBasePresenter {
    }
}
