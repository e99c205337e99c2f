/*
 * Holds one shared executor for downloads: three fixed threads run tasks, and tasks that must wait
 * are released from a priority queue by their compareTo order, so waiting tasks must be
 * Comparable, as PriorityRunnable is.
 */
package com.jallalor.okhttp.download;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executor of the downloads: three at a time, queued by priority.
 */
public class DownloadThreadPool {
    private static final DownloadThreadPool INSTANCE = new DownloadThreadPool();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());

    public static DownloadThreadPool getInstance() {
        return INSTANCE;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
