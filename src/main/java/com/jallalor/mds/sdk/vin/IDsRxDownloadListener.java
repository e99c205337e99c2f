/*
 * Generic download listener whose progress and errors carry an RxDownloadInfo typed by T, with
 * separate start, finish and cancel notifications.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;


public interface IDsRxDownloadListener<T> {
    void apkDownloadError(RxDownloadInfo<T> p0, Throwable p1);

    void apkDownloadFinish();

    void apkDownloadProgress(RxDownloadInfo<T> p0);

    void cancelDownload();

    void startDownloadApk();
}
