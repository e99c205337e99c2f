/*
 * Receives an error message, an exit signal, and each speed string.
 */
package com.jallalor.mds.sdk.scan.presenter;

public interface IReadCarSpeedPresenter {
    void readSpeedError(String errMsg);

    void exitReadSpeed();

    void realTimeSpeed(String speed);
}
