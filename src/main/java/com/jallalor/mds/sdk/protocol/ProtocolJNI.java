/*
 * Declares the static native entry points of the protocol library. In the code shown, ProtocolSo
 * calls unRegister and then registerCallBack with a library path, and ProtocolBtnStatus sends its
 * button buffer through callInterface.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.model.ByteArray;

import java.io.FileDescriptor;

public class ProtocolJNI {
    // 初始化数据交互
    public static native int registerCallBack(DataTransferService dataTrans, String fd);

    public static native FileDescriptor open(String path, int mode, int proc);

    public static native void close();

    public static native void destroyCallBack();

    public static native int initProtocolConfig(String brandName, int size, byte[] config);

    // 数据流程
    public static native int callInterface(String str, byte[] recvData, ByteArray msgId);

    public static native void unRegister();
}
