package com.jallalor.cly.module.main.speedtest.record;

import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * Contract between the speed test record list and its presenter.
 */
public interface ISpeedTestRecordContract {
    interface IView extends IBaseView {
        /**
         * The first page; datas is null when success is false.
         */
        void refresh(boolean success, List<SpeedTestRecord.RESULTSBean> datas);

        /**
         * A later page; datas is null when success is false.
         */
        void load(boolean success, List<SpeedTestRecord.RESULTSBean> datas);

        void delete(List<SpeedTestRecord.RESULTSBean> checkedDatas);

        void gotoSpeedTestReport(JBTSpeedTestReport report);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * offset is the number of records already shown.
         */
        void getSpeedTestRecord(int offset, int size);

        void deleteSpeedTestRecord(List<SpeedTestRecord.RESULTSBean> records);

        void getSpeedTestRecordDetail(SpeedTestRecord.RESULTSBean record);
    }
}
