package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;


public interface IDsRxDownloadListener {
    void apkDownloadError(RxDownloadInfo p0, Throwable p1);

    void apkDownloadFinish();

    void apkDownloadProgress(RxDownloadInfo p0);

    void cancelDownload();

    void startDownloadApk();
}
