/*
 * Three outcomes: failure with a message, timeout with nothing, success with an RspPayQuery.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.RspPayQuery;

public interface IPayQueryCallback {
    void onPayQueryFailure(String message);

    void onPayQueryTimeOut();
    void onPayQuerySuccess(RspPayQuery rspPayQuery);
}
