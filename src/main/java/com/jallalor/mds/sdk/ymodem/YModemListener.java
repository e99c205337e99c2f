package com.jallalor.mds.sdk.ymodem;

/** What a YModem transfer reports: bytes to send, progress (blocks), the end. */
public interface YModemListener {
    void onDataReady(byte[] data);

    void onProgress(int progress, int max);

    void onSuccess();

    void onFailed(String msg);
}
