/*
 * Pairs the remaining-fuel view with its presenter. The presenter loads cached or fresh data, and
 * the view draws it, keeps the date range and ends the refresh gesture.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.remainoil;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.RspCly4gRemainOil;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gRemainOilContract {

    interface IView extends IBaseView {
        void drawChart(RspCly4gRemainOil rspCly4gRemainOil);

        void showDatePicker();

        void refresh(String sn, String carSequence, String startTime, String endTime,
                     LifecycleOwner lifecycleOwner);

        /**
         * The presenter passes 0 after a response and 1 after an error.
         */
        void refreshFinish(int code);

    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getRemainOil(String sn, String carSequence,
                          String startTime, String endTime, LifecycleOwner lifecycleOwner);
    }
}
