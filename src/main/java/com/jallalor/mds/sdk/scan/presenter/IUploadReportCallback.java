/*
 * Listener for a report upload, covering its start, the RspDiagnoseUploadQuery on finish, or an
 * error message with an int result.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;

public interface IUploadReportCallback {
    void startReportUpload();
    void uploadReportFinish(RspDiagnoseUploadQuery rspDiagnoseUploadQuery);
    void uploadReportError(String errorMessage,int result);
}
