/*
 * Returns passport info when the query succeeds, or an error message when it fails.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.scan.bean.PassportInfo;

public interface IDsPassportQueryVinCallback {

    void queryPassportSuccess(PassportInfo passportInfo);

    void queryPassportFailed(String errMsg);
}
