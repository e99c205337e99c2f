package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.model.Progress;

/** Progress of an APK download through OkHttp. */
public interface IDsOkhttpDownloadListener {
    void okApkDownloadProgress(Progress progress, int status);

    void okApkDownloadError(Progress progress, Throwable throwable);

    void okApkDownloadFinish();

    void okCancelDownload();
}
