/*
 * Contract between the realtime check view and its presenter. The presenter does the network,
 * cache and Bluetooth work and reports back through IView callbacks, while the view keeps the
 * current CheckRecord.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.realtime;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.cly4g.bean.DetectLatestResult;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

import java.util.List;

public interface ICly4gRealTimeCheckContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void getCarSystemListSuccess(List<Cly4gCarSystemList> list);

        /**
         * Used for car-system-list errors and also for latest-detection errors, including an empty
         * result, so it is not specific to the system list.
         */
        void getCarSystemListFailed(String showMsg);

        void connectCarFailed(String showMsg);

        void connectCarSuccess();

        void connectCarDelay();

        /**
         * Holds the record built by transFormRecord; the presenter here calls only setRecord.
         */
        CheckRecord getRecord();

        void setRecord(CheckRecord record);

        void gotoDtcDetail(DtcDetails detailBean);

        void gotoBiddingRecord();

        void gotoRepair(CheckRecord record);

        void updateView(DetectLatestResult data);
    }

    interface IPresenter extends IBasePresenter {

        /**
         * 获取本地缓存数据
         */
        void getCache();

        /**
         * Builds a record only when the data has at least one fault unit.
         */
        void transFormRecord(DetectLatestResult data);

        void getFalutCodeAnalysisToRepair(CheckRecord data, String brand, String modelId);


        void queryFaultCode(FAULTDTC fAULTDTCBean);

        void getAnalyDtc(Dtc dtcs);

        void getCarSystemList(String brand,String model, LifecycleOwner lifecycleOwner);

        void connectBluetooth(String macAddress, Context mContext);


        void getRealDtc(String brand,String model,String vin,LifecycleOwner lifecycleOwner);
    }
}
