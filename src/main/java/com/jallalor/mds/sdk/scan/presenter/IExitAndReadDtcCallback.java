/*
 * Callback pair: ReadDtcFinish receives the list of ActivateInfo; ReadDtcFailed carries nothing.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import java.util.ArrayList;

public interface IExitAndReadDtcCallback {
    void ReadDtcFinish(ArrayList<ActivateInfo> activateInfoList);

    void ReadDtcFailed();
}
