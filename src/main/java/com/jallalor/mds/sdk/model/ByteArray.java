package com.jallalor.mds.sdk.model;

/** Out-parameter of ProtocolJNI.callInterface: the native side stores the message bytes here. */
public class ByteArray {
    private byte[] byteArray = new byte[0];

    public byte[] getByteArray() {
        return byteArray;
    }

    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }
}
