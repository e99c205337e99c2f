/*
 * Holds the in-memory map of APK update tasks, keyed by verify value and created once through a
 * lazily built singleton. Construction also rewrites the unfinished rows in ApkUpdateDB so that
 * states left over from an earlier run become PAUSE. Those restored rows are not added to the map.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ApkUpdateDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * 升级任务管理者，管理所有任务
 * */
public class DsApkUpdateManager {

    private static DsApkUpdateManager mInstance;           //管理者单例
    /**
     * A concurrent map, so lookups and the iteration in pauseAll can run alongside adds and
     * removes from other threads.
     */
    private final ConcurrentHashMap<String, DsApkUpdateTask> mUpdateTasks;

    private DsApkUpdateManager() {
        mUpdateTasks = new ConcurrentHashMap<String, DsApkUpdateTask>();
        //恢复未完成的任务
        ApkUpdateDB update = ApkUpdateDB.getInstance();
        List<Progress> progresses = update.getDownloading();
        // WAITING, LOADING, PAUSE, DOWNLOAD_FINISH and 8 all become PAUSE; any other status is
        // written back unchanged by replace.
        for (Progress progress : progresses) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.PAUSE
                    || progress.status == Progress.DOWNLOAD_FINISH || progress.status == 8) {
                progress.status = Progress.PAUSE;
            }
        }
        update.replace(progresses);
    }

    /**
     * The instance is built on the first call, and the method-level lock lets only one caller
     * construct it.
     */
    public static synchronized DsApkUpdateManager getInstance() {
        if (mInstance == null) {
            synchronized (DsApkUpdateManager.class) {
                if (mInstance == null) {
                    mInstance = new DsApkUpdateManager();
                }
            }
        }
        return mInstance;
    }

    public DsApkUpdateTask getUpdateTask(String tag) {
        return mUpdateTasks.get(tag);
    }

    public DsApkUpdateTask removeUpdateTask(String tag) {
        return mUpdateTasks.remove(tag);
    }

    public void addUpdateTask(String md5, DsApkUpdateTask task) {
        mUpdateTasks.put(md5, task);
    }

    public void pauseAll() {
        // The first pass pauses every task not in LOADING and the second pass pauses the LOADING
        // ones, so loading tasks are paused last.
        for (Map.Entry<String, DsApkUpdateTask> entry : mUpdateTasks.entrySet()) {
            DsApkUpdateTask task = entry.getValue();
            if (task == null) {
                continue;
            } else if (task.progress.status == Progress.LOADING) {
                continue;
            }
            task.pause();
        }
        //最后暂停状态为 2 的任务
        for (Map.Entry<String, DsApkUpdateTask> entry : mUpdateTasks.entrySet()) {
            DsApkUpdateTask task = entry.getValue();
            if (task == null) {
                continue;
            } else if (task.progress.status != Progress.LOADING) {
                continue;
            }
            task.pause();
        }
    }

    /*
     * 是否为空
     * */
    public boolean isEmpty() {
        return mUpdateTasks.size() == 0;
    }

    /*
     * 任务数
     * */
    public int getUpdateTaskSize() {
        return mUpdateTasks.size();
    }

    /*
     * 任务数列表
     * */
    public List<DsApkUpdateTask> getUpdateTaskList() {
        // Returns a copy, so changes to the list do not alter the managed map.
        return new ArrayList<>(mUpdateTasks.values());
    }
}
