/*
 * Lists, deletes and opens speed test records. Paging is driven by offset: a request with offset 0
 * answers through refresh and any other through load, and both a rejected response and an error
 * report false with null data. Deletion sends the selected ids as JSON text and hands the same
 * record objects back to the view once the server confirms. Opening a record fetches its details
 * and builds a JBTSpeedTestReport from them plus the car model and plate held by ClySDK.
 */
package com.jallalor.cly.module.main.speedtest.record;

import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.DeleteSpeedTestRecord;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;
import com.jallalor.cly.sdk.bean.SpeedTestRecordDetails;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import org.json.JSONArray;

import java.util.List;

/**
 * Pages through the speed test records, deletes them, and turns a record's details into the
 * report page.
 */
public class SpeedTestRecordPresenter extends AbsPresenter<ISpeedTestRecordContract.IView, IModel> implements ISpeedTestRecordContract.IPresenter {
    public SpeedTestRecordPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getSpeedTestRecord(final int offset, int size) {
        getIModel().getSpeedTestRecord(offset, size)
                .compose(this.<SpeedTestRecord>bindToLifecycle())
                .compose(RxUtils.<SpeedTestRecord>transformer1())
                .subscribe(new HttpSubscriber<SpeedTestRecord>(getIView(), "") {
                    @Override
                    public void onNext(SpeedTestRecord record) {
                        super.onNext(record);
                        // On a response that is not ok the results are dropped and null is passed,
                        // keeping the contract that datas is null when success is false.
                        show(record.isOk(), record.isOk() ? record.getRESULTS() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error is reported like a rejected response, so the page also hears
                        // back when the request fails.
                        show(false, null);
                    }

                    private void show(boolean success, List<SpeedTestRecord.RESULTSBean> datas) {
                        // For example, getSpeedTestRecord(0, 20) refreshes the list and
                        // getSpeedTestRecord(20, 20) appends the next page.
                        if (offset == 0) {
                            getIView().refresh(success, datas);
                        } else {
                            getIView().load(success, datas);
                        }
                    }
                });
    }

    /**
     * The ids go to the server as JSON array text, e.g. ["12","15"].
     */
    @Override
    public void deleteSpeedTestRecord(final List<SpeedTestRecord.RESULTSBean> records) {
        JSONArray ids = new JSONArray();
        // Ids are added in list order; an empty list is sent as the text [].
        for (SpeedTestRecord.RESULTSBean record : records) {
            ids.put(record.getID());
        }
        getIModel().deleteSpeedTestRecord(ids.toString())
                .compose(this.<DeleteSpeedTestRecord>bindToLifecycle())
                .compose(RxUtils.<DeleteSpeedTestRecord>transformer1())
                .subscribe(new HttpSubscriber<DeleteSpeedTestRecord>(getIView(), "正在删除...") {
                    @Override
                    public void onNext(DeleteSpeedTestRecord result) {
                        super.onNext(result);
                        if (result.isOk()) {
                            // The view receives the same list that was sent, so it removes exactly
                            // the records whose ids the server deleted.
                            getIView().delete(records);
                        }
                    }
                });
    }

    @Override
    public void getSpeedTestRecordDetail(final SpeedTestRecord.RESULTSBean record) {
        getIModel().getSpeedTestDetail(record.getID())
                .compose(this.<SpeedTestRecordDetails>bindToLifecycle())
                .compose(RxUtils.<SpeedTestRecordDetails>transformer1())
                .subscribe(new HttpSubscriber<SpeedTestRecordDetails>(getIView(), "") {
                    @Override
                    public void onNext(SpeedTestRecordDetails details) {
                        super.onNext(details);
                        if (details.isOk()) {
                            JBTSpeedTestReport report = new JBTSpeedTestReport();
                            // The id comes from the list item, while the car model and plate come
                            // from ClySDK rather than from the details response.
                            report.setId(record.getID());
                            report.setCarModel(ClySDK.getInstance().getCarModel());
                            report.setPlate(ClySDK.getInstance().getCarPlate());
                            report.setUSEDTIME(details.getUSEDTIME());
                            report.setPARAM(details.getPARAM());
                            report.setSpeedBeans(details.getSPEEDS());
                            report.setRANKING(details.getRANKING());
                            // The report page opens only when the details response is ok;
                            // otherwise nothing is shown here beyond what super.onNext does.
                            getIView().gotoSpeedTestReport(report);
                        }
                    }
                });
    }
}
