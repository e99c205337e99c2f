/*
 * Reports clear-system result info on success or an error message on failure.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.DsClearSysResultInfo;

public interface IDsGetClearSysCallback {

    void clearCodeSuccess(DsClearSysResultInfo info);

     void clearCodeFailed(String errMsg);
}
