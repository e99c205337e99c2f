package com.jallalor.bid.bluetooth.uploadreport;

import com.jallalor.cly.model.ApiService;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.core.mvp.base.AbsPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (getIView() == null) return;
                    if (response.isOk()) getIView().gotoSelfDiagnosisReport(response.getData());
                    else getIView().showRetryDialog();
                }, error -> {
                    if (getIView() != null) getIView().showRetryDialog();
                });
    }
}
