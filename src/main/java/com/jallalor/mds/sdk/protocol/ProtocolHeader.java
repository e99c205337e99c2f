package com.jallalor.mds.sdk.protocol;


public class ProtocolHeader {
    private int jumpState;
    private int success;
    private byte tipState;
    private int totalLen;

    public int getJumpState() {
        return jumpState;
    }

    public int getSuccess() {
        return success;
    }

    public byte getTipState() {
        return tipState;
    }

    public int getTotalLen() {
        return totalLen;
    }

    public void setTipState(byte tipState) {
        this.tipState = tipState;
    }
}
