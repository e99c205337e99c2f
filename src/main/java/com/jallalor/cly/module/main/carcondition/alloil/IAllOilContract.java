package com.jallalor.cly.module.main.carcondition.alloil;

import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the total fuel screen and its presenter.
 */
public interface IAllOilContract {
    interface IView extends IBaseView {
        /**
         * The value may be null: getCache passes on whatever the cache holds.
         */
        void drawChart(AllMiles value);

        /**
         * 0 after a response, 1 after a failed request.
         */
        void refreshFinish(int code);

        void refresh(String date, String type);

        void showDatePicker();

        void share(AllMiles value);

        void gotoStatistical();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getAllOil(String date, String type);
    }
}
