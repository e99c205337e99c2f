package com.jallalor.cly.module.main.carcondition.battery;

import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the battery voltage screen and its presenter.
 */
public interface IBatteryContract {
    interface IView extends IBaseView {
        /**
         * The value may be null: getCache passes on whatever the cache holds.
         */
        void drawChart(Battery value);

        /**
         * 0 after a response, 1 after a failed request.
         */
        void refreshFinish(int code);

        void refresh(String start, String end);

        void showDatePicker();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getBattery(String start, String end);
    }
}
