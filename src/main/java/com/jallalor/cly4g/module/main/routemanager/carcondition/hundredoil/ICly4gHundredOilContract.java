/*
 * Defines the calls between the fuel-per-100-km fragment and its presenter. The view asks for data
 * through refresh, and the presenter loads it via getCache and getHundredOil. The presenter
 * answers with drawChart and refreshFinish. Dates travel as separate year, month and day strings.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.hundredoil;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.RspCly4gAllMileage;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 百公里油耗界面
 */
public interface ICly4gHundredOilContract {
    interface IView extends IBaseView {
        void drawChart( RspCly4gAllMileage allMiles);
        /**
         * The presenter sends 0 after a reply and 1 after an error.
         */
        void refreshFinish(int result);
        void refresh(String method,String sn, String carSeries, String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay, LifecycleOwner owner);
        void share(RspCly4gAllMileage allMiles);
        void showDatePicker();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();
        void getHundredOil(String method,String sn, String carSeries,  String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay, LifecycleOwner left);
    }
}
