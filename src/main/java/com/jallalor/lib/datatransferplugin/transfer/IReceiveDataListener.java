package com.jallalor.lib.datatransferplugin.transfer;

/**
 * Receives each block of data read from the device, with its length.
 */
public interface IReceiveDataListener {

    /**
     * 接收数据的监听回调函数<br>
     * 
     * @param bytes
     * @param len
     */
    void receiveData(final byte[] bytes, final int len);
   
}
