package com.jallalor.mds.sdk.okhttp.download;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The pool the download tasks run in: 3 at a time, the waiting ones by priority. */
public class DownloadThreadPool {
    private static final DownloadThreadPool INSTANCE = new DownloadThreadPool();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 1, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

    public static DownloadThreadPool getInstance() {
        return INSTANCE;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
