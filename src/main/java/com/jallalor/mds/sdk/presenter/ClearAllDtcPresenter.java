/*
 * Runs the clear-all-DTC action of one ECU through ActivateEcuPresenter and reports only the final
 * outcome to an IClearAllDtcPresenterCallback. The class serves as both the ECU execution callback
 * and the analysis view that ActivateEcuPresenter is built with. Its view methods do nothing,
 * getActivity returns the stored activity and getSharedFileUtils returns null, so progress and
 * intermediate UI messages are dropped.
 */
package com.jallalor.mds.sdk.presenter;

import android.app.Activity;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.scan.presenter.ActivateEcuPresenter;
import com.jallalor.mds.sdk.scan.presenter.IExecuteEcuCallback;

import java.io.File;
import java.util.Vector;

public class ClearAllDtcPresenter implements IExecuteEcuCallback, IAnalyseView {

    private final Activity mActivity;
    private final ActivateEcuPresenter mScanActionEcuPresenter;
    private IClearAllDtcPresenterCallback mCallback;

    public ClearAllDtcPresenter(Activity activity, DiagnoseLogManager diagnoseLogManager, IClearAllDtcPresenterCallback callback) {
        mActivity=activity;
        mCallback=callback;
        mScanActionEcuPresenter = new ActivateEcuPresenter(activity, this, diagnoseLogManager);
    }

    /**
     * The action path is <ecuPath>/ClearAllDtc/; for example, "/diag/ECU1" becomes
     * "/diag/ECU1/ClearAllDtc/". The system bytes are handed to the ECU presenter before
     * activation starts, and this object is passed in as the execution callback.
     */
    public void clearAllDtc(String ecuPath, Vector<Byte> systemByteVector) {
        StringBuilder ecuActionPathBuilder = new StringBuilder();
        ecuActionPathBuilder.append(ecuPath).append(File.separator);
        ecuActionPathBuilder.append("ClearAllDtc").append(File.separator);
        mScanActionEcuPresenter.setSystemByteVector(systemByteVector);
        mScanActionEcuPresenter.activateEcu(ecuActionPathBuilder.toString(), this);
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void loginAgain() {

    }

    @Override
    public void showListMsg(UIShowData uiShowData) {

    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return null;
    }

    @Override
    public void updateUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void notifyActiveResult(UIShowData uiShowData) {

    }

    @Override
    public void notiyQuitResult(int autoQuit) {

    }

    @Override
    public void executeProgress(int percent, String info) {

    }

    @Override
    public void executeEcuSuccess(int requestType, Object result) {
        // requestType is ignored and the result is cast to UIShowData, so a result of any other
        // type throws ClassCastException.
        mCallback.clearAllDtcSuccess((UIShowData) result);
    }

    @Override
    public void executeEcuError(int requestType, String info) {
        // The error text is discarded, so the caller only learns that clearing failed.
        mCallback.clearAllDtcFailure();
    }

    @Override
    public void closeDialogMsg(Message msg) {

    }

    @Override
    public void showDialogMsg(UIShowData uiShowData, int i) {

    }

    @Override
    public void showUIMsg(UIShowData uiShowData) {

    }

    @Override
    public void callBeginReadDs(UIShowData uiShowData) {

    }

    @Override
    public void callEndReadDs(UIShowData uiShowData) {

    }

    @Override
    public void updateControlState(UIShowData uiShowData) {

    }

    @Override
    public void showMeasuredupdate(UIShowData uiShowData) {

    }

    @Override
    public void getUiShowDataText(UIShowData uiShowData) {

    }

    @Override
    public void showDataStreamData(UIShowData uiShowData) {

    }

    @Override
    public void callFunction(UIShowData uiShowData) {

    }
}
