package com.jallalor.mds.sdk.base;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Base of the presenters that run one diagnosis function (activate ECU, read DTCs, data stream ...) off the main thread. */
public abstract class BaseFunctionPresenter {
    protected final ExecutorService mThreadPool = newIdleTimeoutPool();
    protected AnalysePresenter mAnalysePresenter = AnalysePresenter.getmInstance();
    protected com.jallalor.mds.sdk.bluetooth.BluetoothConnect mBluetoothConnect = com.jallalor.mds.sdk.bluetooth.BluetoothConnect.getInstance();

    private static ExecutorService newIdleTimeoutPool() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
