package com.jallalor.cly.module.main.speedtest;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the speed test start page and its presenter.
 */
public interface ISpeedTestContract {
    interface IView extends IBaseView {
        void showMenu();

        /**
         * The target speed of the test: 60, 80 or 100 km/h.
         */
        void setTestParam(int param);

        void gotoTestRecord();

        void gotoTesting(int param);

        void showTestWarning();
    }

    interface IPresenter extends IBasePresenter {
    }
}
