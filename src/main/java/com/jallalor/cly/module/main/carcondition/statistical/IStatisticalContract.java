package com.jallalor.cly.module.main.carcondition.statistical;

import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the driving statistics screen and its presenter.
 */
public interface IStatisticalContract {
    interface IView extends IBaseView {
        /**
         * The value may be null: getCache passes on whatever the cache holds.
         */
        void updateView(Statistical value);

        /**
         * 0 after a response, 1 after a failed request.
         */
        void refreshFinish(int code);

        void refresh(String startDate, String endDate);

        void showDatePicker();

        void share(Statistical value);

        void startAnim();

        void stopAnim();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getStatiscal(String startDate, String endDate);
    }
}
