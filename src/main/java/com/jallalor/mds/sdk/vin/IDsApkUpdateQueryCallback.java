/*
 * Callback receiving an int code with ApkUpdateInfo, or the Throwable of a failed check.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;


public interface IDsApkUpdateQueryCallback {
    void apkUpdateInfo(int p0, ApkUpdateInfo p1);

    void checkApkUpdateFailure(Throwable p0);
}
