/*
 * Listener for resource downloads, receiving a current count out of a total with a Progress
 * object, completion, and cancellation.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.okhttp.model.Progress;

/**
 * description:下载资源回调
 */
public interface IDownloadScanResourceCallback {
    void onDownloadFinish();
    void onDownloadProgress(int curCount, int total, Progress progress);
    void cancelDownload();
}
