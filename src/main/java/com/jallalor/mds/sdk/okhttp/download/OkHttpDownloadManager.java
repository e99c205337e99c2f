/*
 * Keeps in-memory DownloadTask objects keyed by tag in a concurrent map and, on first use,
 * rewrites the stored progress records from OkHttpDownloadDB. The constructor reads the database's
 * downloading list, moves statuses 1, 2, 3, 6 and 8 to 3, and writes the list back with replace,
 * leaving other statuses untouched. pauseAll then works over the live tasks in two passes.
 */
package com.jallalor.mds.sdk.okhttp.download;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkHttpDownloadManager {

    private static volatile OkHttpDownloadManager mInstance;

    /**
     * ConcurrentHashMap rejects null keys and values, so adding a task with a null tag or a null
     * task throws NullPointerException.
     */
    private ConcurrentHashMap<String, DownloadTask> mDownloadTasks;

    private OkHttpDownloadDB mOkHttpDownloadDB;

    public static OkHttpDownloadManager getInstance() {
        if (null == mInstance) {
            synchronized (OkHttpDownloadManager.class) {
                if (null == mInstance) {
                    mInstance = new OkHttpDownloadManager();
                }
            }
        }
        return mInstance;
    }

    private OkHttpDownloadManager() {
        mDownloadTasks = new ConcurrentHashMap<>();
        mOkHttpDownloadDB = OkHttpDownloadDB.getInstance();
        mOkHttpDownloadDB.getAll();

        //未完成的任务统一重置为状态3
        List<Progress> downloadingList = mOkHttpDownloadDB.getDownloading();
        for (Progress progress : downloadingList) {
            if (progress.status == 1 || progress.status == 2 || progress.status == 3
                    || progress.status == 6 || progress.status == 8) {
                progress.status = 3;//修改状态
            }
        }
        mOkHttpDownloadDB.replace(downloadingList);
    }

    public DownloadTask getDownloadTask(String tag) {
        return mDownloadTasks.get(tag);
    }

    public DownloadTask removeDownloadTask(String tag) {
        return mDownloadTasks.remove(tag);
    }

    public void addDownloadTask(String tag, DownloadTask downloadTask) {
        mDownloadTasks.put(tag, downloadTask);
    }


    /**
     * Tasks whose status is not 2 are paused in the first pass and status 2 tasks only in the
     * second; iteration is weakly consistent, so tasks added meanwhile may be missed.
     */
    public void pauseAll() {
        //先暂停状态不为2的任务
        for (Map.Entry<String, DownloadTask> entry : mDownloadTasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task != null && task.progress.status != 2) {
                task.pause();
            }
        }
        //再暂停状态为2的任务
        for (Map.Entry<String, DownloadTask> entry : mDownloadTasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task != null && task.progress.status == 2) {
                task.pause();
            }
        }
    }

    public boolean isEmpty() {
        return mDownloadTasks.size() == 0;
    }

    public int getDownloadTaskSize() {
        return mDownloadTasks.size();
    }

    public List<DownloadTask> getDownLoadTaskList() {
        // Returns a copy, so later adds or removes do not change the returned list.
        return new ArrayList<>(mDownloadTasks.values());
    }
}
