package com.jallalor.lib.datatransferplugin.transfer;

/**
 * Reports every TCP state change, success or failure, as one integer code.
 */
public interface ITcpSocketListener {

    /**
     * TCP socket 链接状态改变 回调<br>
     * 链接成功 和 链接失败 都回调,通过状态码区分<br>
     * 
     * @param state
     *         链接的状态码
     */
    void tcpSocketConnectState(int state);
   
}
