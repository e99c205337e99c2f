/*
 * Keeps one process-wide registry of resource update tasks keyed by vehicle number. When the
 * instance is first created, it rewrites the download database so that unfinished records come
 * back paused. getInstance creates that instance lazily, so the database reset runs once per
 * process, on the first call. Callers add, look up and remove tasks by vehicle number, and
 * pauseAll and the size and list accessors all read that same map.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceUpdateManager {
    /**
     * Keyed by vehicle number. A put for a key that already exists replaces the earlier task
     * without pausing it, and ConcurrentHashMap rejects null keys and values.
     */
    private final ConcurrentHashMap<String, ResourceUpdateTask> mUpdateTasks;
    private static ResourceUpdateManager mInstance;

    private ResourceUpdateManager() {
        mUpdateTasks = new ConcurrentHashMap<>();

        /** 将数据库中未完成的项 的状态统统重置为 3 **/
        OkHttpDownloadDB downloadDB = OkHttpDownloadDB.getInstance();
        List<Progress> progresses =  downloadDB.getDownloading();
        for (Progress progress : progresses) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING ||
                    progress.status == Progress.PAUSE || progress.status == Progress.DOWNLOAD_FINISH || progress.status == 8) {
                progress.status = Progress.PAUSE;
            }
        }
        // Every record returned by getDownloading is written back, including those whose status
        // matched none of the listed values.
        downloadDB.replace(progresses);
    }

    /** 单例模式的方法 **/
    public static ResourceUpdateManager getInstance() {
        synchronized (ResourceUpdateManager.class) {
            if (mInstance == null) {
                synchronized (ResourceUpdateManager.class) {
                    if (mInstance == null) {
                        mInstance = new ResourceUpdateManager();
                    }
                }
            }
        }

        return mInstance;
    }

    public ResourceUpdateTask getUpdateTask(String vehicleNum) {
        return mUpdateTasks.get(vehicleNum);
    }

    public ResourceUpdateTask removeUpdateTask(String vehicleNum) {
        return mUpdateTasks.remove(vehicleNum);
    }

    public void addUpdateTask(String vehicleNum, ResourceUpdateTask updateTask) {
        mUpdateTasks.put(vehicleNum, updateTask);
    }

    /** 停止所有的任务，先暂停状态不为 2 的任务，再暂停状态为 2 的任务 **/
    public void pauseAll() {

        // ConcurrentHashMap iteration is weakly consistent, so a task added while either pass runs
        // may or may not be paused.
        for (Map.Entry<String, ResourceUpdateTask> entry : mUpdateTasks.entrySet()) {
            ResourceUpdateTask updateTask = entry.getValue();

            if (updateTask == null || updateTask.progress.status == Progress.LOADING) {
                continue;
            }
            updateTask.pause();
        }
        for (Map.Entry<String, ResourceUpdateTask> entry : mUpdateTasks.entrySet()) {
            ResourceUpdateTask updateTask = entry.getValue();

            if (updateTask == null || updateTask.progress.status != Progress.LOADING) {
                continue;
            }
            updateTask.pause();
        }

    }

    public boolean isEmpty() {
        return mUpdateTasks.size() == 0;
    }

    public int getUpdateTaskSize() {
        return mUpdateTasks.size();
    }

    public List<ResourceUpdateTask> getUpdateTaskList() {
        // Returns a snapshot copy: changing the list does not touch the registry, and tasks
        // registered later do not appear in it.
        return new ArrayList<>(mUpdateTasks.values());
    }


}
