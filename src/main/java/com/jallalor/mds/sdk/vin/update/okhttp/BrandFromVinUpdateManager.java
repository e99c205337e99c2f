/*
 * Holds one process-wide map of brand-from-VIN upgrade tasks keyed by tag. Its first instance
 * resets the same persisted ActivePathUpdateDB records that the path package manager resets,
 * turning waiting and in-progress downloads into paused ones. After that it only stores, finds,
 * removes, pauses and lists tasks.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Identified from vin by brand upgrade task manager
 */
public class BrandFromVinUpdateManager {
    private static BrandFromVinUpdateManager mInstance;
    /**
     * put replaces any task already stored under the same tag; null keys or values make
     * ConcurrentHashMap throw NullPointerException.
     */
    private final ConcurrentHashMap<String, BrandFromVinUpdateTask> mUpdateTasks = new ConcurrentHashMap<>();

    /**
     * Runs once, on the first getInstance call. Records in WAITING, LOADING, PAUSE,
     * DOWNLOAD_FINISH or status 8 become PAUSE, and every record is written back. If both managers
     * are created, the reset runs twice on the same records.
     */
    private BrandFromVinUpdateManager() {
        //reassign the status of unfinished tasks
        ActivePathUpdateDB updateDB = ActivePathUpdateDB.getInstance();
        List<Progress> progressList = updateDB.getDownloading();
        for (Progress progress : progressList) {
            if (progress.status == Progress.WAITING
                    || progress.status == Progress.LOADING
                    || progress.status == Progress.PAUSE
                    || progress.status == Progress.DOWNLOAD_FINISH
                    || progress.status == 8) {
                progress.status = Progress.PAUSE;
            }
        }
        updateDB.replace(progressList);
    }

    /**
     * The class lock is taken on every call, so at most one instance is ever built; the second
     * null check repeats the first.
     */
    public static BrandFromVinUpdateManager getInstance() {
        synchronized (BrandFromVinUpdateManager.class) {
            if (mInstance == null) {
                synchronized (BrandFromVinUpdateManager.class) {
                    if (mInstance == null) {
                        mInstance = new BrandFromVinUpdateManager();
                    }
                }
            }
            return mInstance;
        }
    }

    public BrandFromVinUpdateTask getUpdateTask(String tag) {
        return mUpdateTasks.get(tag);
    }

    public BrandFromVinUpdateTask removeUpdateTask(String tag) {
        return mUpdateTasks.remove(tag);
    }

    public void addUpdateTask(String tag, BrandFromVinUpdateTask task) {
        mUpdateTasks.put(tag, task);
    }

    /**
     * Pauses in two scans: tasks not currently LOADING first, then tasks found LOADING when the
     * second scan reaches them.
     */
    public void pauseAll() {
        for (Map.Entry<String, BrandFromVinUpdateTask> entry : mUpdateTasks.entrySet()) {
            BrandFromVinUpdateTask task = entry.getValue();
            if (task == null || task.progress.status == Progress.LOADING) {
                continue;
            }
            task.pause();
        }
        for (Map.Entry<String, BrandFromVinUpdateTask> entry : mUpdateTasks.entrySet()) {
            BrandFromVinUpdateTask task = entry.getValue();
            if (task == null || task.progress.status != Progress.LOADING) {
                continue;
            }
            task.pause();
        }
    }

    public boolean isEmpty() {
        return mUpdateTasks.size() == 0;
    }

    public int getUpdateTaskSize() {
        return mUpdateTasks.size();
    }

    /**
     * Returns a snapshot copy, so later changes to the map do not alter the returned list.
     */
    public List<BrandFromVinUpdateTask> getUpdateTaskList() {
        return new ArrayList<>(mUpdateTasks.values());
    }
}
