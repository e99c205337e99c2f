package com.jallalor.cly.module.main.safecheck.realtime;

import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

/**
 * Contract between the real-time fault code tab and its presenter.
 */
public interface IRealTimeCheckContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void updateView(DTC data);

        void setRecord(CheckRecord record);

        CheckRecord getRecord();

        void gotoRepair(CheckRecord record);

        void gotoDtcDetail(DtcDetails dtcDetails);

        void gotoBiddingRecord();
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        /**
         * Turns the codes read into a check record and hands it to the view.
         */
        void transFormRecord(DTC dtc);

        void getFalutCodeAnalysisToRepair(CheckRecord record, String type, String date);

        void getRealDtc(String date);

        void getAnalyDtc(Dtc item);

        void queryFaultCode(FAULTDTC faultDtc);
    }
}
