/*
 * Screen contract for loading the VCI configuration: progress, connection and login check, start,
 * then failure or success with VCICfg and FunctionUnit.
 */
package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.base.IBaseView;

import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.VCICfg;

public interface ILoadVciConfigView extends IBaseView {

    void showLoadingVciConfig();

    void checkConnectAndLogin();

    void startLoadVciConfig();

    void loadVciConfigFailed();
    void loadVciConfigSuccess(VCICfg arg0, FunctionUnit arg1, String arg2, String arg3);
}
