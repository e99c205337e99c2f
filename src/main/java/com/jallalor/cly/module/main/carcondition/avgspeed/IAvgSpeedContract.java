package com.jallalor.cly.module.main.carcondition.avgspeed;

import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the average speed screen and its presenter.
 */
public interface IAvgSpeedContract {
    interface IView extends IBaseView {
        /**
         * The value may be null: getCache passes on whatever the cache holds.
         */
        void drawChart(Speeds value);

        /**
         * 0 after a response, 1 after a failed request.
         */
        void refreshFinish(int code);

        void refresh(String date);

        void showDatePicker();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getSpeeds(String date);
    }
}
