/*
 * Declares a single callback that reports its outcome as a message string.
 */
package com.jallalor.mds.sdk.obdproject.obdpresenter;

public interface IOBDUploadPrintFileCallback {
    void obdUploadPrintFileCallback(String message);
}
