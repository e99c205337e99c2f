/*
 * Identifier constants: int keys used as Message.what for EventBus posts, and string callback
 * codes, mostly in the 11000 range with a separate 21000 error code.
 */
package com.jallalor.lib.datatransferplugin.transfer;

/**
 * 消息编号
 */
public class MessageKey {
    /**
     * DataTransfer sets this key as Message.what on each chunk and send it posts.
     */
    public static final int TRANSFER_DATA_KEY = 10100; // 传输数据
    public static final int TCP_AUTHORIZE_KEY = 10101; // tcp 认证消息
    public static final int READ_BLUETOOTH_SN_KEY = 10102; // 读取sn号

    /**
     * Shares the value 11000 with CALLBACK_CONNECTING_BLUETOOTH_CODE, so a receiver cannot tell
     * the two apart by value.
     */
    public static final String CALLBACK_TIPS_CODE = "11000";
    /**
     * Shares 11001 with CALLBACK_BLUETOOTH_CONNECTED_CODE; no constant here uses 11002.
     */
    public static final String CALLBACK_START_DIAGNOSE = "11001";
    public static final String CALLBACK_CONNECTING_BLUETOOTH_CODE = "11000"; // 正在连接蓝牙
    public static final String CALLBACK_BLUETOOTH_CONNECTED_CODE = "11001";
    public static final String CALLBACK_BLUETOOTH_CONNECT_FAILED_CODE = "11003";
    public static final String CALLBACK_BLUETOOTH_DISCONNECT = "11004"; // 蓝牙断开连接

    public static final String CALLBACK_ERROR_CODE = "21000";

    public static final String CALLBACK_BLUETOOTH_ADDRESS_WRONG = "11005"; // 蓝牙地址错误
    public static final String CALLBACK_IP_PORT_WRONG = "11006"; // IP PORT 错误

    public static final String CALLBACK_SOCKET_CONNECTED_CODE = "11007";
    public static final String CALLBACK_SOCKET_DISCONNECTED_CODE = "11008";
    public static final String CALLBACK_SOCKET_CONNECT_FAILED_CODE = "11009";
    public static final String CALLBACK_STOP_SCAN_CODE = "11010"; // 停止扫描设备 通知接口


    public static final String CALLBACK_LOGIN_SUCCESS_CODE = "11011"; // 登陆成功  通知接口
    public static final String CALLBACK_LOGIN_FAILED_CODE = "11012"; // 登陆失败  通知接口


    public static final String CALLBACK_VEHICLE_INFO_WRONG_CODE = "11013"; //车辆信息错误

    public static final String CALLBACK_BLUETOOTH_INCOMPLETE_DISCONNECT = "11014"; // 蓝牙断开连接

    public static final String CALLBACK_BLUETOOTH_CONNECT_TIME_OUT = "11015"; // 蓝牙连接超时


}
