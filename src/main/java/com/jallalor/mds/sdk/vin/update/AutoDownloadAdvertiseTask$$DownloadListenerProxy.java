/*
 * Aria listener adapter that forwards each completed download task to the
 * AutoDownloadAdvertiseTask given to setListener, so setListener must be called before any
 * completion arrives.
 */
package com.jallalor.mds.sdk.vin.update;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AutoDownloadAdvertiseTask$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    private AutoDownloadAdvertiseTask obj;

    public void onTaskComplete(DownloadTask task) {
         obj.taskComplete(task);
    }

    public void setListener(Object obj) {
        this.obj = (AutoDownloadAdvertiseTask) obj;
    }
}
