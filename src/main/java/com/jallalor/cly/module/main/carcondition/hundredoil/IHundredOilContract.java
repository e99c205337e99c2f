package com.jallalor.cly.module.main.carcondition.hundredoil;

import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the fuel per 100 km screen and its presenter.
 */
public interface IHundredOilContract {
    interface IView extends IBaseView {
        /**
         * The value may be null: getCache passes on whatever the cache holds.
         */
        void drawChart(OIL100KM value);

        /**
         * 0 after a response, 1 after a failed request.
         */
        void refreshFinish(int code);

        void refresh(String time, String type);

        void showDatePicker();

        void share(OIL100KM value);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getOIL100KM(String time, String type);
    }
}
