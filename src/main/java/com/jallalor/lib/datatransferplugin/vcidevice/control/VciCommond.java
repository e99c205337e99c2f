package com.jallalor.lib.datatransferplugin.vcidevice.control;

/**
 * A command frame sent to the VCI over Bluetooth.
 */
public class VciCommond {
    private final byte[] cmdDatas;

    public VciCommond(byte[] cmdDatas) {
        this.cmdDatas = cmdDatas;
    }

    public byte[] getCmdDatas() {
        return cmdDatas;
    }
}
