/*
 * Holds the framing state and the listener used to turn a byte stream into whole frames.
 * analyzeReceivedData copies bytes into dataBuffer across calls and reads a 3-byte header whose
 * bytes 1 and 2 give the big-endian total frame length. It calls sendReceivedData once per
 * completed frame, and resetReceivedData clears the state between sessions.
 */
package com.jallalor.mds.sdk.datatransfer;

import android.util.Log;

import com.jallalor.mds.sdk.otguart.Utils;

public class ReceiveDataHandler {
    protected static final String TAG = "DataTransfer";

    public static final int mMaxLength = 1024;
    protected byte[] mReadData = new byte[mMaxLength];
    protected byte[] dataBuffer = new byte[mMaxLength];
    /**
     * frameLen is the total length from the header, readFrameLen counts bytes of the current frame
     * already in dataBuffer, and readHeadLen counts header bytes (0 to 3), so a frame can span
     * several calls.
     */
    protected int frameLen = 0;
    protected int readFrameLen = 0;
    protected int readHeadLen = 0;
    protected IReceiveDataListener receiveDataListener;

    /**
     * 设置接收数据监听接口
     */
    public void setReceiveDataListener(IReceiveDataListener listener) {
        this.receiveDataListener = listener;
    }

    public IReceiveDataListener getReceiveDataListener() {
        return this.receiveDataListener;
    }

    /**
     * 按帧头中的长度拆分接收到的数据，每收满一帧回调一次
     */
    public synchronized void analyzeReceivedData(byte[] data, int len) {
        int readData_offset = 0;
        int readData_len = len;
        do {
            if (readHeadLen < 3) {
                // Too few bytes are left to finish the header, so what there is gets kept until
                // the next call.
                if ((3 - readHeadLen) + readData_offset > readData_len) {
                    System.arraycopy(data, readData_offset, dataBuffer,
                            readHeadLen, readData_len - readData_offset);
                    readHeadLen += readData_len - readData_offset;
                    readFrameLen = readHeadLen;
                    break;
                } else {
                    // 获取帧头
                    System.arraycopy(data, readData_offset, dataBuffer,
                            readHeadLen, 3 - readHeadLen);
                    readData_offset += (3 - readHeadLen);
                    readHeadLen = 3;
                    readFrameLen = readHeadLen;
                    // Example: header xx 00 06 gives frameLen 6, so 3 more bytes complete the
                    // frame. Lengths of 3 or less, or above 1024, reset the state and discard the
                    // rest of this chunk.
                    frameLen = dataBuffer[2] & 0x00ff;
                    frameLen |= ((dataBuffer[1] << 8) & 0xff00);
                    // 帧长度无效时丢弃
                    if (frameLen <= 3 || frameLen > mMaxLength) {
                        frameLen = 0;
                        readFrameLen = 0;
                        readHeadLen = 0;
                        break;
                    }
                }
            }
            // 读取长度
            if ((frameLen + readData_offset - readFrameLen) > readData_len) {
                System.arraycopy(data, readData_offset, dataBuffer,
                        readFrameLen, readData_len - readData_offset);
                readFrameLen += readData_len - readData_offset;
                break;
            } else {
                System.arraycopy(data, readData_offset, dataBuffer,
                        readFrameLen, frameLen - readFrameLen);
                readData_offset += (frameLen - readFrameLen);
                // The listener gets dataBuffer itself, which the next frame overwrites, so it must
                // copy what it keeps before returning.
                sendReceivedData(dataBuffer, frameLen);
                readFrameLen = 0;
                readHeadLen = 0;
            }
        } while (readData_offset < readData_len);
    }

    /**
     * 发送读取到的数据回调函数
     *
     * @param data   数据
     * @param length 数据长度
     */
    public void sendReceivedData(byte[] data, int length) {
        Log.i(TAG, "sendReceivedData: " + Utils.bytesToHexString(data, length));
        if (receiveDataListener != null) {
            receiveDataListener.receiveData(data, length);
        }
    }

    /**
     * 复位已保存的数据
     */
    protected void resetReceivedData() {
        frameLen = 0;
        readFrameLen = 0;
        readHeadLen = 0;
    }
}
