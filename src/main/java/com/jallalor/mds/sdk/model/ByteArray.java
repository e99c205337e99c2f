package com.jallalor.mds.sdk.model;


public class ByteArray {
    private String byteArray;

    public String getByteArray() {
        return byteArray;
    }
}
