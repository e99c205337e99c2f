package com.jallalor.mds.sdk.vcidevice.control;

/** Which VCI image a firmware update is sending. */
public enum DownloadType {
    DOWNLOAD_NULL, DOWNLOAD_SDK_BIN, DOWNLOAD_APP_BIN, DOWNLOAD_DOIP_BIN
}
