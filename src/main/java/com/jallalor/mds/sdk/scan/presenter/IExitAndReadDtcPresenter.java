/*
 * Single-method interface whose readDtc takes no arguments and returns nothing.
 */
package com.jallalor.mds.sdk.scan.presenter;

public interface IExitAndReadDtcPresenter {
    void readDtc();
}
