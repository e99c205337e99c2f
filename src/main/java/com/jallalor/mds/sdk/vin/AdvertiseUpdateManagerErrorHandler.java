/*
 * An OnError callback that binds an AdvertiseUpdateManager to the RxDownloadInfo of one download.
 * It forwards each error and message to that manager's download error method and returns whatever
 * boolean that method returns.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.vin.http.OnError;
import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;

public final class AdvertiseUpdateManagerErrorHandler implements OnError {
    public final AdvertiseUpdateManager manager;
    public final RxDownloadInfo info;

    public AdvertiseUpdateManagerErrorHandler(AdvertiseUpdateManager advertiseUpdateManager, RxDownloadInfo rxDownloadInfo) {
        this.manager = advertiseUpdateManager;
        this.info = rxDownloadInfo;
    }

    @Override // com.jallalor.mds.sdk.vin.http.OnError
    public final boolean onError(Throwable throwable, String errorMsg) throws Exception {
        return this.manager._lambda$download$3$AdvertiseUpdateManager(this.info, throwable, errorMsg);
    }
}
