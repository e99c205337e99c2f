/*
 * Plain holder for the four header fields; nothing here parses bytes, so the setters store
 * whatever the caller decoded.
 */
package com.jallalor.mds.sdk.protocol;

/** Head of a protocol result: success (byte 0), jump (byte 1), tip (byte 2), total length (bytes 3-6, big-endian). */
public class ProtocolHeader {
    private int success;
    private int jumpState;
    /**
     * Kept as a byte, unlike the int fields beside it, so a value above 127 reads back negative.
     */
    private byte tipState;
    private int totalLen;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getJumpState() {
        return jumpState;
    }

    public void setJumpState(int jumpState) {
        this.jumpState = jumpState;
    }

    public byte getTipState() {
        return tipState;
    }

    public void setTipState(byte tipState) {
        this.tipState = tipState;
    }

    public int getTotalLen() {
        return totalLen;
    }

    public void setTotalLen(int totalLen) {
        this.totalLen = totalLen;
    }
}
