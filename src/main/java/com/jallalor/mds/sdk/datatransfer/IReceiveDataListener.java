package com.jallalor.mds.sdk.datatransfer;


public interface IReceiveDataListener {
    void receiveData(byte[] p0, int p1);
}
