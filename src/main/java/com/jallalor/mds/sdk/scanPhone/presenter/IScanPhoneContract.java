/*
 * Declares both halves of the phone scan screen contract. The presenter adds one call of its own,
 * startDiagnose, to its base. The view is told scan progress as a value and result at progress out
 * of total, then the final result and scan errors. It also hears the clear-code upload outcome,
 * scan dialogs by type, a match path to choose and the report creation outcome.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.scan.bean.ReportInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scanPhone.base.IScanBasePresenter;
import com.jallalor.mds.sdk.scanPhone.base.IScanPhoneBaseView;
import com.jallalor.mds.sdk.vin.bean.DsClearCodeUpLoadResult;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;

public interface IScanPhoneContract {

    interface IView extends IScanPhoneBaseView {
        void scanProgress(String value, ScanResult scanResult, int progress, int total);

        void scanFinish(ScanResult value);

        void scanErrorMessage(String value);

        void clearCodeSuccess(DsClearCodeUpLoadResult value);

        void clearCodeFailed(String value);

        void showScanDialog(UIShowData uiShowData, int type);

        void chooseMatchInfo(MatchPathInfo matchPathInfo);

        void reportCreateSuccess(boolean reportStatus, ReportInfo reportInfo);

        void reportCreateFailed(String value);
    }

    interface IPresenter extends IScanBasePresenter {
        void startDiagnose();
    }
}
