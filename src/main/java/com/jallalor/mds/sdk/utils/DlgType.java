/*
 * Defines integer codes from -1 to 13 for dialog kinds and TPMS programming outcomes, plus string
 * tokens for button clicks and activation results. Callers compare these values to choose dialog
 * behaviour.
 */
package com.jallalor.mds.sdk.utils;

public class DlgType {
    public static final int DT_ILLEAGE = -1;
    public static final int DT_WAIT_DLG = 0 ;//等待对话框
    public static final int DT_YES_NO =  1;//是否确认对话框
    public static final int DT_OK = 2 ;//阅读对话框
    public static final int DT_TIMING = 3 ;//定时对话框
    public static final int DT_TIME_OUT = 4 ;//超时
    public static final int DT_CONNECT_FAIL = 5 ;//连接失败
    public static final int DT_EDIT_DLG = 6 ;//编辑对话框
    public static final int DT_INPUT_DLG = 7 ;//输入对话框
    public static final int DT_READ_DTC_OK = 8 ;//读dtc故障码
    public static final int DT_TPMS_OK = 9 ;//通Tmps配成功
    public static final int DT_TPMS_FAIL = 10 ;//通Tmps配失败
    public static final int DT_TPMS_PROGRAM_START = 11;//开始配置
    public static final int DT_TPMS_PROGRAM_SUCC = 12;//配置结束 通用Tpms成功
    public static final int DT_TPMS_PROGRAM_FAIL = 13;//配置结束 通用Tpms失败

    /**
     * 点击YES
     */
    public static final String CLICK_YES ="YES";
    /**
     * 点击NO
     */
    public static final String CLICK_NO = "NO";
    /**
     * 点击取消
     */
    public static final String CLICK_CANCEL = "CANCEL";
    /**
     * 点击OK
     */
    public static final String CLICK_OK = "OK";

    /**
     * 激活失败
     */
    public static final String ACTIVE_FAILURE = "fail";

    /**
     * The literal text "NULL", which is not the same as a Java null reference.
     */
    public static final String ACTIVE_DIALOG_MSG_VALUE_NULL = "NULL";
}
