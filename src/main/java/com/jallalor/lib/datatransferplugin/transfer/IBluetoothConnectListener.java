/*
 * Callbacks for Bluetooth connection outcomes: failure with a device string, connected,
 * disconnected.
 */
package com.jallalor.lib.datatransferplugin.transfer;

public interface IBluetoothConnectListener {

    /**
     * 连接失败
     */
    void connectFailure(String device);

    void connected();

    /**
     * 断开 连接
     */
    void disconnected();

}
