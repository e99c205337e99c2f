/*
 * Integer codes naming kinds of UI message, quit types and actions. The values run 0 to 19 with no
 * value repeated, so code that compares them can tell any two apart. The class holds no behaviour.
 */
package com.jallalor.mds.sdk.active;

public class UIMessage {
    public static final int UM_SHOW_UI_MSG = 0x00;
    public static final int UM_SHOW_DLG_MSG = 0x01;
    public static final int UM_CLOSE_DLG_MSG = 0x02;
    public static final int UM_NOTIFY_ACTIVE_RESULT = 0x03;
    public static final int UM_SHOW_LIST_MSG = 0x04;
    public static final int UM_AUTO_GET_UI_DATA_MSG = 0x05;
    public static final int UM_UPDATE_UI_MSG = 0x06;
    public static final int UM_NOTIFYICON_MSG = 0x07;
    public static final int UM_UPDATE_CONNECT_STATUS = 0x08;
    /**
     * From here on the values are written in decimal. They continue the hex sequence above, so any
     * new code must take a number that is not yet used.
     */
    public static final int UM_CALL_FUNCTION = 9;
    public static final int UM_SET_CONTROL_STATE = 10;
    public static final int UM_NOTIFY_QUIT_RESULT = 11;
    public static final int UM_BEGIN_READ_DS = 12;
    public static final int UM_END_READ_DS = 13;
    public static final int SCAN_RESET_ACTIVE_NAME = 14;
    public static final int NOTIFY_QUIT_RESULT = 15;

    public static final int QUIT_TYPE_BACK_TO_ACTIVE = 16;//退出时返回至前一个激活流程
    public static final int ONE_CLICK_CLEAR_DTC = 17;//一键清除故障码
    public static final int SERVICE_MESSAGE = 18;
    public static final int FILTER_SYSTEM = 19;
}
