package com.jallalor.mds.sdk.protocol;


public class ProtocolHeader {
    private int jumpState;
    private int success;
    private byte tipState;
    private String totalLen;

    public int getJumpState() {
        return jumpState;
    }

    public int getSuccess() {
        return success;
    }

    public byte getTipState() {
        return tipState;
    }

    public String getTotalLen() {
        return totalLen;
    }

    public void setTipState(byte tipState) {
        this.tipState = tipState;
    }
}
