/*
 * Delivers pay query info either as a QR code state change or as a success, and reports failure
 * with a message.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.scan.bean.RspDsPayQueryInfo;

public interface IDsPayQueryCallback {

    void changeQrCodeState(RspDsPayQueryInfo rspDsPayQueryInfo);

    void payQuerySuccess(RspDsPayQueryInfo rspDsPayQueryInfo);

    void payQueryFailed(String errMsg);
}
