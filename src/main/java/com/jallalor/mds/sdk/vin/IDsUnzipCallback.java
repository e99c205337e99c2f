/*
 * Unzip callback: an int progress value, a finish call, or an error message string.
 */
package com.jallalor.mds.sdk.vin;


public interface IDsUnzipCallback {
    void unzipError(String p0);

    void unzipFinish();

    void unzipProgress(int p0);
}
