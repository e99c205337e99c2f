/*
 * Listener receiving a VinLibDownloadEntity as the check result, plus start, Progress, finish and
 * error notifications, where errors also carry a Progress.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;


public interface IOnVinVehicleUpdateListener {
    void checkResult(VinLibDownloadEntity p0);

    void onError(Progress p0, Throwable p1);

    void onFinish();

    void onProgress(Progress p0);

    void onStart();
}
