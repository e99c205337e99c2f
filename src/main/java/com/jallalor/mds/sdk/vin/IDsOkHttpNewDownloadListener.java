/*
 * Download listener: progress and errors arrive with Progress objects, completion carries a
 * boolean flag, and cancellation has its own call.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.model.Progress;


public interface IDsOkHttpNewDownloadListener {
    void okApkDownloadError(Progress p0, Throwable p1);

    void okApkDownloadFinish(boolean p0);

    void okApkDownloadProgress(Progress p0);

    void okCancelDownload();
}
