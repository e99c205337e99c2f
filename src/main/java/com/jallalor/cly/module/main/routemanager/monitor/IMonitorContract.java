package com.jallalor.cly.module.main.routemanager.monitor;

import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the live monitor map and its presenter.
 */
public interface IMonitorContract {
    interface IView extends IBaseView {
        void showMonitor(Monitor monitor);

        void addCarOverlay(double lat, double lon);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * Polls the monitor data until stopSchedule.
         */
        void startSchedule();

        void stopSchedule();
    }
}
