package com.jallalor.mds.sdk.scan.manager;

/**
 * Reports whether the process watcher is alive.
 */
public interface OnCheckProcessWatcherAliveListener {
    /**
     * Receives true when the watcher is found running, false otherwise.
     */
    void processWatcherAlive(boolean isAlive);
}
