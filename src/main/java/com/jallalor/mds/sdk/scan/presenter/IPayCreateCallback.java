/*
 * Callback for creating a payment: a message on failure, an RspPayCreate on success.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.RspPayCreate;

public interface IPayCreateCallback {
    void onPayCreateFailure(String message);
    void onPayCreateSuccess(RspPayCreate rspPayCreate);
}
