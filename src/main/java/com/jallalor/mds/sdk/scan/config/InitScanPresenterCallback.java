/*
 * Reports InitScanPresenter's outcome: an error string or the confirmed InitializeInfo.
 */
package com.jallalor.mds.sdk.scan.config;

import com.jallalor.mds.sdk.scan.bean.InitializeInfo;

public interface InitScanPresenterCallback {

    void initError(String errMsg);

    void initFinish(InitializeInfo forApi);

}
