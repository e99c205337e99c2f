/*
 * Returns the created payment info on success, or an error message on failure.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.scan.bean.RspDsPayCreateInfo;

public interface IDsPayCreateCallback {

    void payCreateSuccess(RspDsPayCreateInfo rspDsPayCreateInfo);

    void payCreateFailed(String errMsg);
}
