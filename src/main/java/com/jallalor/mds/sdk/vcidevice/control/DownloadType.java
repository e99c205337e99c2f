package com.jallalor.mds.sdk.vcidevice.control;


public class DownloadType {
    public static String DOWNLOAD_APP_BIN;
    public static String DOWNLOAD_DOIP_BIN;
    public static String DOWNLOAD_NULL;
    public static String DOWNLOAD_SDK_BIN;


}
