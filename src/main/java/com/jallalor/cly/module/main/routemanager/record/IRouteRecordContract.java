/*
 * Pairs a presenter and a view for the trip-record screen. The view passes on user actions such as
 * querying a date range, deleting, sharing or replaying the selected logs. The presenter answers
 * through the view's update, remove and replay callbacks. The 4G device queries are separate
 * methods that also take a LifecycleOwner, and their results come back through updateView4G and
 * updateTravelLog4G.
 */
package com.jallalor.cly.module.main.routemanager.record;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelTrackRecordPage;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface IRouteRecordContract {

    interface IPresenter extends IBasePresenter {

        void getRouteRecord(String startTime, String endTime) ;

        void deleteRouteRecord(List<DrivelLog> list) ;

        void getTracks(List<DrivelLog> list) ;

        void onEditModeChange(boolean isEdit);

        void getCache(int deviceType);

        void share(List<DrivelLog> list,VehicleListBean mVehicleListBean);

        /**
         * The fragment passes the vehicle serial as carNo and its view lifecycle owner as the last
         * argument.
         */
        void getRouteRecord4G(String carNo, String endTime, String endTime1, LifecycleOwner lifecycleOwner);

        void getTravelLog4G(String string, String string2, String string3, int i2, int i3, LifecycleOwner lifecycleOwner);

        void initData(int deviceType, String startTime);
    }

    interface IView extends IBaseView {

        void updateView(DrivelLogs d) ;

        void updateView4G(TravelCycleStatistics mRouteCycleStatistics);

        void updateTravelLog4G(TravelTrackRecordPage resource);

        Activity getActivity();

        void removeRecord(List<DrivelLog> list);

        void gotoTracksReplay(JBTTrack jbtTrack);

        void showDatePicker();
    }
}
