/*
 * Integer event codes with distinct values 0 through 8 for Bluetooth connection states; the
 * disconnect dialog posts DISCONNECT_CONFIRM as the what field of a Message on the default
 * EventBus.
 */
package com.jallalor.mds.sdk.bluetooth;

public class BluetoothEvent {
    // 点击确认
    public static final int DISCONNECT_CONFIRM = 0;
    // 连接成功
    public static final int CONNECT_SUCCESS = 1;
    // 断开连接
    public static final int DISCONNECT = 2;
    // 开始连接
    public static final int START_CONNECT = 3;
    // 连接失败
    public static final int CONNECT_FAILED = 4;
    // VCI非法
    public static final int VCI_ILLEGAL = 5;
    // 连接超时
    public static final int CONNECT_OUT_TIME = 6;
    // 蓝牙开关开启失败
    public static final int BT_ENABLE_FAILED = 7;

    /**
     * Has its own value, 8, apart from CONNECT_OUT_TIME.
     */
    public static final int BLE_CONNECT_TIME_OUT = 8;
}
