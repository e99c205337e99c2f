/*
 * Screen contract of the analysis flow. The presenter hands UIShowData to it for messages,
 * dialogs, lists, data-stream reads, measured values and control states, and reports quit and
 * activation results through it.
 */
package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.base.IBaseView;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import java.util.List;

import android.os.Message;
import com.jallalor.mds.sdk.active.UIShowData;

public interface IAnalyseView extends IBaseView {

    /**
     * The quit result comes as a bare int.
     */
    void notiyQuitResult(int arg0);

    void showUIMsg(UIShowData arg0);

    void showDialogMsg(UIShowData arg0, int arg1);

    /**
     * Closing a dialog takes an android Message, not UIShowData.
     */
    void closeDialogMsg(Message arg0);

    void notifyActiveResult(UIShowData arg0);

    void showListMsg(UIShowData arg0);

    void callBeginReadDs(UIShowData arg0);

    void getUiShowDataText(UIShowData arg0);

    void updateUIMsg(UIShowData arg0);

    void callEndReadDs(UIShowData arg0);

    void updateControlState(UIShowData arg0);
    void callFunction(UIShowData showdata);
    void showMeasuredupdate(UIShowData showdata);
    void showDataStreamData(UIShowData showdata);
}
