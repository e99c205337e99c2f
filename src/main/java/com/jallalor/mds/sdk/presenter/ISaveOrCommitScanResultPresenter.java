/*
 * Commit outcome: a failure string, or the RspDiagnoseUpload response on success.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;


public interface ISaveOrCommitScanResultPresenter {
    void commitFailure(String p0);

    void commitSuccess(RspDiagnoseUpload p0);
}
