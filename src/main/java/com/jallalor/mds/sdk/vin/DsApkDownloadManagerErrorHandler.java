/*
 * An OnError callback that binds a DsApkDownloadManager to the RxDownloadInfo of one download. It
 * forwards each throwable and message to the manager's download error method and returns that
 * method's boolean result unchanged.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.vin.http.OnError;
import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;

public final class DsApkDownloadManagerErrorHandler implements OnError {
    public final DsApkDownloadManager manager;
    public final RxDownloadInfo info;

    public DsApkDownloadManagerErrorHandler(DsApkDownloadManager dsApkDownloadManager, RxDownloadInfo rxDownloadInfo) {
        this.manager = dsApkDownloadManager;
        this.info = rxDownloadInfo;
    }

    @Override // com.jallalor.mds.sdk.vin.http.OnError
    public final boolean onError(Throwable throwable, String errorMsg) throws Exception {
        return this.manager._lambda$download$3$DsApkDownloadManager(this.info, throwable, errorMsg);
    }
}
