/*
 * Keeps one process-wide map of path package download tasks keyed by tag, which the presenter sets
 * to the package md5. Building the single instance first rewrites the persisted download records
 * so that waiting and in-progress ones become paused. Later calls only add, look up, remove, pause
 * or list tasks.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 路径包下载升级任务管理器
 */
public class ActivePathUpdateManager {
    private static ActivePathUpdateManager mInstance;
    /**
     * put replaces any existing task with the same tag; ConcurrentHashMap rejects null keys and
     * values with a NullPointerException.
     */
    private final ConcurrentHashMap<String, ActivePathUpdateTask> mUpdateTasks = new ConcurrentHashMap<>();

    /**
     * Runs once, on the first getInstance call. Records with status WAITING, LOADING, PAUSE,
     * DOWNLOAD_FINISH or 8 are set to PAUSE, so a later start resumes them, while other statuses
     * are kept. The whole list is then written back through replace.
     */
    private ActivePathUpdateManager() {
        //重新赋值下载中任务的状态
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
     * Every call takes the class lock, so the instance is created at most once; the inner check
     * repeats the outer one.
     */
    public static ActivePathUpdateManager getInstance() {
        synchronized (ActivePathUpdateManager.class) {
            if (mInstance == null) {
                synchronized (ActivePathUpdateManager.class) {
                    if (mInstance == null) {
                        mInstance = new ActivePathUpdateManager();
                    }
                }
            }
            return mInstance;
        }
    }

    public ActivePathUpdateTask getUpdateTask(String tag) {
        return mUpdateTasks.get(tag);
    }

    public ActivePathUpdateTask removeUpdateTask(String tag) {
        return mUpdateTasks.remove(tag);
    }

    public void addUpdateTask(String tag, ActivePathUpdateTask task) {
        mUpdateTasks.put(tag, task);
    }

    /**
     * Works in two passes: it first pauses tasks not in LOADING, then pauses those whose status is
     * LOADING when the second pass reaches them.
     */
    public void pauseAll() {
        for (Map.Entry<String, ActivePathUpdateTask> entry : mUpdateTasks.entrySet()) {
            ActivePathUpdateTask task = entry.getValue();
            if (task == null || task.progress.status == Progress.LOADING) {
                continue;
            }
            task.pause();
        }
        for (Map.Entry<String, ActivePathUpdateTask> entry : mUpdateTasks.entrySet()) {
            ActivePathUpdateTask task = entry.getValue();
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
     * Returns a copy, so tasks added or removed later do not show in the caller's list.
     */
    public List<ActivePathUpdateTask> getUpdateTaskList() {
        return new ArrayList<>(mUpdateTasks.values());
    }
}
