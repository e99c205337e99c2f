/*
 * Integer codes for Bluetooth connection events, carried in Message.what on EventBus;
 * BluetoothConnect posts START_CONNECT and CONNECT_OUT_TIME only in manual mode.
 */
package com.jallalor.lib.datatransferplugin.transfer;

public class BluetoothEvent {
    public static final int DISCONNECT_CONFIRM = 0;//断开蓝牙连接确定。
    public static final int CONNECT_SUCCESS  = 1;//蓝牙连接成功
    public static final int DISCONNECT       = 2;//断开蓝牙连接
    public static final int START_CONNECT    = 3;//开始连接
    public static final int CONNECT_FAILED   = 4;//蓝牙连接失败
    public static final int VCI_ILLEGAL      = 5;//非法VCI
    public static final int CONNECT_OUT_TIME = 6;//连接超时
}
