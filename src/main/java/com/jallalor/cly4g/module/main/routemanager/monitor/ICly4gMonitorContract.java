/*
 * Pairs the monitor view, which draws readings and the car marker, with the presenter, which
 * fetches monitor data and starts or stops the repeating poll.
 */
package com.jallalor.cly4g.module.main.routemanager.monitor;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.CarMonitor;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public class ICly4gMonitorContract {

    interface IView extends IBaseView{
        void showMonitor(CarMonitor data);
        void addCarOverlay(double Latitude, double Longitude);
    }

    interface IPresenter extends IBasePresenter{
        void getMonitor(String sn,LifecycleOwner lifecycleOwner);
        void startSchedule(String sn,LifecycleOwner lifecycleOwner);
        void stopSchedule();
    }
}
