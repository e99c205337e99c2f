/*
 * Carries one outgoing Netty frame for TcpSocketTransfer.senMsg2Tcp: the buffer to write, its byte
 * length for display, and the transfer type recorded with the display copy.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import io.netty.buffer.ByteBuf;

public class TcpSendMsg {
    private int transferType;
    private int length;

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    private ByteBuf msg;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public ByteBuf getMsg() {
        return msg;
    }

    public void setMsg(ByteBuf msg) {
        this.msg = msg;
    }


}
