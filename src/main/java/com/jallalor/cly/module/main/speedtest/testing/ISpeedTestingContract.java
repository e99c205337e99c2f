package com.jallalor.cly.module.main.speedtest.testing;

import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the running speed test and its presenter.
 */
public interface ISpeedTestingContract {
    interface IView extends IBaseView {
        void showErro(String message);

        /**
         * Waiting for the device to be ready.
         */
        void showPrepare();

        /**
         * The device is ready: the driver may accelerate.
         */
        void showStart();

        void gotoSpeedTestReport(SpeedTestState speedTestState);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * param is the target speed, 60, 80 or 100 km/h.
         */
        void requestSpeedTest(int param);

        void getSpeedTestState();

        /**
         * Polls the state every timeInterval ms; gives up after maxCount polls while the device is
         * not connected.
         */
        void scheduleGetSpeedState(long timeInterval, int maxCount);

        void stopScheuleGetSpeedState();
    }
}
