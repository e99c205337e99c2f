/*
 * Keeps bytes in a fixed ring buffer of DATA_POOL_LEN bytes: addData fills it and getData drains
 * it in the same order. Every method takes the same lock, so writers and readers on different
 * threads see putIndex, getIndex and totalLen change together. Neither call blocks. A write that
 * would overflow is dropped whole, and a read asking for more than is held returns null, so
 * callers check getLength or the result.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import java.util.Arrays;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 描述：双向传输的数据委托池
 */
public class TransferDataPool {

    /**
     * Capacity of 100 * 1024 = 102400 bytes; both indexes wrap back to 0 at this value.
     */
    protected static final int DATA_POOL_LEN = 100 * 1024;

    private byte[] mArrayDataPool;

    private final Lock lock = new ReentrantLock();

    private final Condition noEmpty = lock.newCondition();

    private final Condition noFull = lock.newCondition();

    /**
     * Next slot to write. It equals getIndex both when the pool is empty and when it is full, so
     * totalLen is what tells those two cases apart.
     */
    private int putIndex;

    private int getIndex;

    /**
     * Bytes currently held, kept between 0 and DATA_POOL_LEN by the checks in addData and getData.
     */
    private int totalLen;

    public TransferDataPool() {
        mArrayDataPool = new byte[DATA_POOL_LEN];
        putIndex = 0;
        getIndex = 0;
        totalLen = 0;
    }

    /**
     * 添加数据到数据池内
     *
     * @param datas        需要添加的字节数组
     * @param startPos     开始位置
     * @param addLen       添加长度
     * @throws InterruptedException
     */
    public void addData(byte[] datas, int startPos, int addLen) throws InterruptedException {
        try {
            lock.lock();
            // No partial write: if the chunk does not fit in the free space, nothing is copied and
            // the caller is not told.
            if ((totalLen + addLen) > DATA_POOL_LEN) {
                return;
            }
            // 需要添加的长度大于总长度剩余的长度
            if (putIndex + addLen >= DATA_POOL_LEN) {
                // 先存放总长度结尾
                System.arraycopy(datas, startPos, mArrayDataPool, putIndex, DATA_POOL_LEN - putIndex);
                // 回到头部
                System.arraycopy(datas, startPos + DATA_POOL_LEN - putIndex, mArrayDataPool, 0, addLen - (DATA_POOL_LEN - putIndex));

                // For example, with putIndex 102350 and addLen 100, 50 bytes go at the tail, 50 at
                // the head, and putIndex becomes 50. An exact fit to the end also takes this
                // branch, with an empty second copy and putIndex set to 0.
                putIndex = putIndex + addLen - DATA_POOL_LEN;
            } else {
                System.arraycopy(datas, startPos, mArrayDataPool, putIndex, addLen);
                putIndex += addLen;
            }

            totalLen += addLen;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 从数据池内获取数据
     *
     * @param getLen
     * @return
     * @throws InterruptedException
     */
    public byte[] getData(int getLen) throws InterruptedException {
        try {
            lock.lock();
            // No partial read: asking for more bytes than totalLen gives null and leaves the pool
            // unchanged.
            if (totalLen < getLen) {
                return null;
            }
            byte[] data;
            // 需要取出的数据超过给定长度之前剩余的长度
            if ((getIndex + getLen) >= DATA_POOL_LEN) {
                // For example, with getIndex 102380 and getLen 40, 20 bytes come from the tail and
                // 20 from the head, and getIndex becomes 20.
                data = new byte[getLen];
                System.arraycopy(mArrayDataPool, getIndex, data, 0, DATA_POOL_LEN - getIndex);
                System.arraycopy(mArrayDataPool, 0, data, (DATA_POOL_LEN - getIndex), (getLen - (DATA_POOL_LEN - getIndex)));

                getIndex = (getIndex+getLen) -DATA_POOL_LEN;
            } else {
                // The end index of copyOfRange is exclusive, so exactly getLen bytes are returned.
                data = Arrays.copyOfRange(mArrayDataPool, getIndex, getIndex + getLen);

                getIndex = getIndex + getLen;
            }

            totalLen -= getLen;
            return data;
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        try {
            lock.lock();
            // Only the counters are reset; the old bytes stay in the array and are overwritten by
            // later adds.
            totalLen = 0;
            putIndex = 0;
            getIndex = 0;
        } finally {
            lock.unlock();
        }
    }

    public int getLength() {
        try {
            lock.lock();
            return totalLen;
        } finally {
            lock.unlock();
        }
    }

}
