package com.jallalor.mds.sdk.vcidevice.control;


public class VciCommond {
    public static String AA_CMD;
    public static String BLUETOOTH_COMMUNICATION_FORCE_CMD;
    public static String CMD_NULL;
    public static String DOWNLOAD_APP;
    public static String DOWNLOAD_APP_CMD;
    public static String DOWNLOAD_DOIP;
    public static String DOWNLOAD_DOIP_CMD;
    public static String DOWNLOAD_SDK;
    public static String DOWNLOAD_SDK_CMD;
    public static String READ_VCI_INFO;
    public static String READ_VCI_SN;
    public static String RESTART_CMD;
    public static String START_PROGRAM_CMD;
    public static String UPDATE_CMD;
    private String cmdDatas;

    public String getCmdDatas() {
        return cmdDatas;
    }
}
