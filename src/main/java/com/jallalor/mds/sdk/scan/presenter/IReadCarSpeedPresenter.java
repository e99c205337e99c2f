package com.jallalor.mds.sdk.scan.presenter;

public interface IReadCarSpeedPresenter {
    void readSpeedError(String arg0);

    void exitReadSpeed();

    void realTimeSpeed(String arg0);
}
