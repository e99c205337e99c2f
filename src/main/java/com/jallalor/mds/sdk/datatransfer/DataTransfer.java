/*
 * Runs a background reader thread that polls an input stream for available bytes and hands them to
 * the listener. In the normal mode the bytes are split into length-prefixed frames by the
 * inherited analyzeReceivedData, and in Ymodem mode they are passed on as raw chunks. start stores
 * the streams and listener before launching the thread, and stop clears the running flag,
 * interrupts the thread and drops both streams. Writes go straight to the output stream on the
 * caller's thread. The isRunning and isStart flags are shared between caller threads and the
 * reader, and decide whether the loop continues and whether framed reads happen.
 */
package com.jallalor.mds.sdk.datatransfer;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataTransfer extends ReceiveDataHandler implements Runnable,
        IDataTransfer {

    protected volatile boolean isRunning = false;
    /**
     * Gates only the framed path; in Ymodem mode bytes are read and forwarded whatever this holds.
     */
    protected boolean isStart = true;
    protected Thread transferThread;
    /**
     * This class's own read buffer, filled by readDataFromDevice and passed to the framer or the
     * listener; each read puts at most mMaxLength (1024) bytes in it.
     */
    protected byte[] mReadData = new byte[mMaxLength];
    protected InputStream inStream;
    protected OutputStream outStream;
    protected boolean isYmodem = false;

    @Override
    public void setYmodemMode(boolean isYmodem) {
        this.isYmodem = isYmodem;
        // Clearing the collected-frame byte count keeps a partial frame from the previous mode
        // from being counted into the next one.
        readFrameLen = 0;
    }

    @Override
    public boolean sendDataToDevice(byte[] buffer, int count) {
        try {
            // Returns false rather than throwing when no output stream is set, for example after
            // stop(); an IOException from the write is printed and also yields false.
            if (outStream == null) {
                return false;
            }
            outStream.write(buffer, 0, count);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 设置接收数据监听接口
     */
    @Override
    public void setReceiveDataListener(IReceiveDataListener listener) {
        this.receiveDataListener = listener;
    }

    @Override
    public IReceiveDataListener getReceiveDataListener() {
        return this.receiveDataListener;
    }

    /**
     * 启动数据接收线程
     */
    @Override
    public void start(InputStream in, OutputStream out, IReceiveDataListener listener) {
        this.inStream = in;
        this.outStream = out;
        this.start(listener);
    }

    @Override
    public void start(IReceiveDataListener listener) {
        receiveDataListener = listener;
        isStart = true;
        isRunning = true;
        transferThread = new Thread(this);
        transferThread.start();
    }

    /**
     * 停止数据接收线程
     */
    @Override
    public void stop() {
        // Clearing the flag first lets the reader loop end, and the interrupt only cuts short its
        // 1 ms sleep. Nulling the streams makes later reads return -1 and sends return false.
        isRunning = false;
        if (transferThread != null) {
            transferThread.interrupt();
        }
        transferThread = null;
        inStream = null;
        outStream = null;
    }

    /**
     * 判断线程是否在运行
     *
     * @return true:线程在运行
     */
    @Override
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 启动/停止数据的接收
     *
     * @param on true,启动接收
     */
    @Override
    public void setStart(boolean on) {
        this.isStart = on;
    }

    @Override
    public void run() {
        // The reader thread gets its own Looper. Looper.loop() is reached only after isRunning
        // turns false, and the looper is quit first so that the thread ends.
        Looper.prepare();
        // Framing state starts empty each time the thread starts, so bytes left from an earlier
        // session are not joined to new ones.
        resetReceivedData();
        while (isRunning) {
            try {
                // The 1 ms pause between polls keeps the non-blocking read loop from spinning the
                // CPU.
                Thread.sleep(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isYmodem) {
                if (isStart) {
                    int len = readDataFromDevice();
                    if (len > 0) {
                        analyzeReceivedData(mReadData, len);
                    }
                }
            } else {
                // Ymodem replies skip frame parsing and go to the listener exactly as read.
                int len = readDataFromDevice();
                if (len > 0) {
                    sendReceivedData(mReadData, len);
                }
            }

        }
        Looper.myLooper().quit();
        Looper.loop();
    }

    /**
     * 读取数据
     *
     * @return 数据的长度
     */

    protected synchronized int readDataFromDevice() {
        try {
            if (inStream == null) {
                return -1;
            }

            // available() keeps the read from blocking, so the loop can notice isRunning turning
            // false; with nothing waiting the method returns 0 and the caller does nothing.
            // Example: 1500 waiting bytes are read as 1024 now and 476 on a later pass.
            int len = inStream.available();
            if (len > 0) {
                if (len > mMaxLength) {
                    len = mMaxLength;
                }
                len = inStream.read(mReadData, 0, len);
            }
            return len;

        } catch (Exception e) {
            // Any read failure stops the reader loop through readDataError and is reported as -1.
            readDataError(e);
            return -1;
        }
    }

    protected void readDataError(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        // With both flags cleared, the run loop exits on its next check, and framed reads stay off
        // until start is called again.
        isRunning = false;
        isStart = false;
    }

    /**
     * 复位已保存的数据
     */
    @Override
    protected void resetReceivedData() {
        frameLen = 0;
        readFrameLen = 0;
        readHeadLen = 0;
    }
}
