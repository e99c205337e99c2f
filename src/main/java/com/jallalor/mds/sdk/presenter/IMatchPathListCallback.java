/*
 * Receives an activate path list or an error message, plus notices to move to a given step
 * position and to pick a MatchPathInfo.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;

public interface IMatchPathListCallback {

    void matchPathResult(ActivatePathList mTableInfo);

    void matchPathError(String errMsg);

    void nextStep(int position);

    void chooseMatchInfo(MatchPathInfo matchPathInfo);
}
