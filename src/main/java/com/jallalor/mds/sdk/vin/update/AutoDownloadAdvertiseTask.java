/*
 * Downloads advertise files through the Aria library and records each finished one in the
 * advertise order database. The single shared instance registers itself with Aria when it is
 * built. startDownloadTask resumes or creates one task per item, keyed by the item's content URL,
 * and remembers the item under that URL. When Aria reports a completion through the listener
 * proxy, taskComplete looks the item up by the task key and saves it on a background thread.
 */
package com.jallalor.mds.sdk.vin.update;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.vin.bean.AdvertiseOrderInfo;
import com.jallalor.mds.sdk.vin.db.AdvertiseOrderDbManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutoDownloadAdvertiseTask {
    private static AutoDownloadAdvertiseTask mDownloadTask;
    /**
     * Maps each content URL to its order item. A later item with the same URL replaces the earlier
     * one, and entries stay in the map after completion.
     */
    private final HashMap<String, AdvertiseOrderInfo> mPathInfoHashMap = new HashMap<>();

    public AutoDownloadAdvertiseTask() {
        Aria.download(this).register();
    }

    public static synchronized AutoDownloadAdvertiseTask getInstance() {
        if (mDownloadTask == null) {
            synchronized (AutoDownloadAdvertiseTask.class) {
                if (mDownloadTask == null) {
                    mDownloadTask = new AutoDownloadAdvertiseTask();
                }
            }
        }
        return mDownloadTask;
    }

    public synchronized void startDownloadTask(List<AdvertiseOrderInfo> advertiseList) {
        if (advertiseList != null && advertiseList.size() > 0) {
            for (AdvertiseOrderInfo item : advertiseList) {
                String url = item.getContent();
                DownloadEntity entity = Aria.download(this)
                        .getFirstDownloadEntity(url);
                // An entity Aria already has for this URL is reused with its file path updated, so
                // the known task is continued instead of a second one being created.
                if (entity != null) {
                    long taskId = entity.getId();
                    Aria.download(this)
                            .load(taskId)
                            .modifyFilePath(item.getFilePath())
                            .resume();
                } else {
                    Aria.download(this)
                            .load(url)
                            .setFilePath(item.getFilePath())
                            .ignoreFilePathOccupy()
                            .create();
                }
                mPathInfoHashMap.put(url, item);
            }
        }

    }

    // Called by the Aria listener proxy when a download finishes
    void taskComplete(DownloadTask task) {
        LogUtil.de("TAG", "taskComplete :" + task.getTaskName());
        final String url = task.getKey();
        // Only a task whose key equals a URL passed to startDownloadTask is saved; any other
        // completion is only logged.
        if (mPathInfoHashMap.get(url) != null) {
            saveDownloadResult(mPathInfoHashMap.get(url));
        }
    }

    private void saveDownloadResult(final AdvertiseOrderInfo info) {
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> AdvertiseOrderDbManager.saveOrUpdateOrder(info));
        // shutdown accepts no new work but lets the submitted save finish, after which the thread
        // ends.
        executorService.shutdown();
    }

}
