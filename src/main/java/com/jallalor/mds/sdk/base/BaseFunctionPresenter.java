package com.jallalor.mds.sdk.base;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;

import java.util.concurrent.ExecutorService;

/** Base of the presenters that run one diagnosis function (activate ECU, read DTCs, data stream ...) off the main thread. */
public abstract class BaseFunctionPresenter {
    protected final ExecutorService mThreadPool = BasePresenter.newIdleTimeoutPool(1);
    protected AnalysePresenter mAnalysePresenter = AnalysePresenter.getmInstance();
    protected com.jallalor.mds.sdk.bluetooth.BluetoothConnect mBluetoothConnect = com.jallalor.mds.sdk.bluetooth.BluetoothConnect.getInstance();
}
