package com.jallalor.bid.bluetooth.uploadreport;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Uploading a finished Bluetooth scan (ims.bluetooth.reportUpload): the page and its presenter.
 */
public interface IUploadReportContract {
    interface IView extends IBaseView {
        void gotoSelfDiagnosisReport(String uuid);

        void showRetryDialog();
    }

    interface IPresenter extends IBasePresenter {
        void reportUpload(String user, String duration, String report);
    }
}
