package com.jallalor.cly.module.main.routemanager;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the route manager tabs (records, monitor) and their presenter.
 */
public interface IRouteManagerContract {
    interface IView extends IBaseView {
        void showMonitor();

        void showRouteRecord();

        void setTabBottomVisible(boolean isVisible);
    }

    interface IPresenter extends IBasePresenter {
    }
}
