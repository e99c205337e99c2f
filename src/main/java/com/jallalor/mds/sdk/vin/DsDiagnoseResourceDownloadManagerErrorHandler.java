/*
 * An OnError callback that binds a DsDiagnoseResourceDownloadManager to the RxDownloadInfo of a
 * single download. When the download fails, it passes the throwable and message to the manager's
 * download error method and returns that method's boolean result.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.vin.http.OnError;
import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;

public final class DsDiagnoseResourceDownloadManagerErrorHandler implements OnError {
    public final DsDiagnoseResourceDownloadManager manager;
    public final RxDownloadInfo info;

    public DsDiagnoseResourceDownloadManagerErrorHandler(DsDiagnoseResourceDownloadManager dsDiagnoseResourceDownloadManager, RxDownloadInfo rxDownloadInfo) {
        this.manager = dsDiagnoseResourceDownloadManager;
        this.info = rxDownloadInfo;
    }

    @Override // com.jallalor.mds.sdk.vin.http.OnError
    public final boolean onError(Throwable throwable, String errorMsg) throws Exception {
        return this.manager._lambda$download$3$DsDiagnoseResourceDownloadManager(this.info, throwable, errorMsg);
    }
}
