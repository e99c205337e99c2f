/*
 * Uploads a scan report through the model's reportUpload call and turns the outcome into one of
 * two page actions: opening the self-diagnosis report for the returned id, or a retry dialog.
 */
package com.jallalor.bid.bluetooth.uploadreport;

import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.model.ApiService;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Sends the scan report (user, scan seconds, the report JSON as the systems) and opens the uploaded
 * report, or offers a retry when the upload fails.
 */
public class UploadReportPresenter extends AbsPresenter<IUploadReportContract.IView, OkttpModel> implements IUploadReportContract.IPresenter {
    public UploadReportPresenter(OkttpModel model) {
        super(model);
    }

    @Override
    public void reportUpload(String user, String duration, String report) {
        getIModel().reportUpload(ApiService.METHOD_IMS_BLUETOOTH_REPORT_UPLOAD, user, duration, report, "")
                .compose(RxUtils.<BluetoothReportUploadResp>transformer1())
                .subscribe(new HttpSubscriber<BluetoothReportUploadResp>(getIView(), "") {
                    @Override
                    public void onNext(BluetoothReportUploadResp response) {
                        super.onNext(response);
                        // A null reply or a reply that is not ok is treated like a transport
                        // error, so both kinds of failure end in the same retry dialog.
                        if (response != null && response.isOk()) getIView().gotoSelfDiagnosisReport(response.getData());
                        else getIView().showRetryDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, and the retry dialog
                        // follows it.
                        super.onError(e);
                        getIView().showRetryDialog();
                    }
                });
    }
}
