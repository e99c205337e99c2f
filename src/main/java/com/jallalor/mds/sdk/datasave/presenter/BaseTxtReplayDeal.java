/*
 * Base for writers of replay text files: subclasses open mfileOutputStream, fill mStringBuffer,
 * end each record with flush and call closeFileStream when done, while frame and second counters
 * number the output.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataQueue;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>描述：数据回放 txt 文件保存
 */
public abstract class BaseTxtReplayDeal {
    private String TAG = getClass().getSimpleName();
    protected StringBuffer mStringBuffer;
    protected FileOutputStream mfileOutputStream;

    private int mSecond = 1;
    private int mFrame = 1;

    /**
     * 获取帧数
     *
     * @return
     */
    public int getFrame() {
        // Post-increment: the first call returns 1, the next 2, and so on; the private counter has
        // no reset.
        return mFrame++;
    }

    public void closeFileStream() {
        try {
            if (mfileOutputStream != null) {
                mfileOutputStream.close();
                mfileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mfileOutputStream to be open; each call writes CRLF, and write errors are printed, not
     * rethrown.
     */
    protected void flush() {
        try {
            mfileOutputStream.write("\r\n".getBytes());
            mfileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getSecond() {
        return mSecond;
    }

    public void setSecond() {
        mSecond++;
    }

    /**
     * Sets the counter to 0 rather than to its starting value 1, so one setSecond afterwards
     * brings it to 1.
     */
    public void clearSecond() {
        mSecond = 0;
    }

    /**
     * 保存数据->txt
     *
     * @return
     */
    public boolean listOperator(DataQueue dataQueue) {
        // By default this accepts everything and writes nothing; subclasses override it to do the
        // saving.
        return true;
    }
}
