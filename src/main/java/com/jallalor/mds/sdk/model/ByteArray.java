package com.jallalor.mds.sdk.model;


public class ByteArray {
    private byte[] byteArray;

    public byte[] getByteArray() {
        return byteArray;
    }
}
