/*
 * Declares the view and presenter roles for the all-mileage screen. The presenter fetches or
 * restores a response and pushes it back through drawChart and refreshFinish, while the view turns
 * user actions such as refresh, share and date picking into presenter calls.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.allmileage;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.RspCly4gAllMileage;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gAllMileageContract {
    interface IView extends IBaseView {
        void drawChart(RspCly4gAllMileage allmiles);

        /**
         * The presenter shown in this document passes 0 after a delivered response and 1 after an
         * error.
         */
        void refreshFinish(int code);

        void refresh(String method, String sn, String carSequence,
                     String start_year, String start_month, String start_day, String end_year,
                     String end_month, String end_day, LifecycleOwner lifecycleOwner);


        void share(RspCly4gAllMileage allmiles);

        void gotoStatistical();

        void showDatePicker();

    }

    interface IPresenter extends IBasePresenter {

        /**
         * Expected to end in drawChart with the cached response, which may be null when nothing
         * was stored.
         */
        void getCache();

        void getAllMileage(String method, String sn, String carSequence,
                           String start_year, String start_month, String start_day, String end_year,
                           String end_month, String end_day, LifecycleOwner lifecycleOwner);


    }
}
