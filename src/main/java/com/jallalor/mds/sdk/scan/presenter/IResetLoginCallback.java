/*
 * Reports whether a repeated login succeeded or failed, without any further data.
 */
package com.jallalor.mds.sdk.scan.presenter;

public interface IResetLoginCallback {
    void loginSuccess();

    void loginFailure();
}
