/*
 * Contract between the Bluetooth scan page and its presenter. The page shows the system count,
 * progress and messages, and moves on to the report with a ScanResult; the presenter can stop the
 * scan.
 */
package com.jallalor.bid.bluetooth.detection;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.scan.bean.ScanResult;

/**
 * The Bluetooth scan page and its presenter.
 */
public interface IDetectionContract {
    interface IView extends IBaseView {
        void showTotalSystemCount(int totalSystem);

        void gotoUpdateReport(ScanResult scanResult);

        void showMessage(String msg);

        void showProgress(int progress);
    }

    interface IPresenter extends IBasePresenter {
        void stopScan();
    }
}
