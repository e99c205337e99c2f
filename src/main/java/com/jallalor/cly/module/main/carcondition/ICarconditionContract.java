package com.jallalor.cly.module.main.carcondition;

import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the car condition screen and its presenter.
 */
public interface ICarconditionContract {
    interface IView extends IBaseView {
        /**
         * 0 after a response, 1 after a failed request.
         */
        void refreshFinish(int code);

        /**
         * condition may be null: getCache passes on whatever the cache holds.
         */
        void updateCondition(CarCondition condition);

        void gotoBattery();

        void gotoRemainOil();

        void gotoSafeCheck();

        void gotoAllMileage();

        void gotoAllOil();

        void gotoHundredOil();

        void gotoAvgSpeed();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getCarCondition();
    }
}
