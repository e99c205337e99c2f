package com.jallalor.cly.module.main.carcondition.remainoil;

import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the remaining fuel screen and its presenter.
 */
public interface IRemainOilContract {
    interface IView extends IBaseView {
        /**
         * The value may be null: getCache passes on whatever the cache holds.
         */
        void drawChart(RemainFuel value);

        /**
         * 0 after a response, 1 after a failed request.
         */
        void refreshFinish(int code);

        void refresh(String startDate, String endDate);

        void showDatePicker();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getRemainOil(String startDate, String endDate);
    }
}
