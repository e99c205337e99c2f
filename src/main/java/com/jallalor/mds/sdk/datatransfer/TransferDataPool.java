/*
 * Thread-safe circular byte queue of 100 KiB: the reader side appends chunks with addData and the
 * request side removes exact counts with getData, with one ReentrantLock guarding the indices and
 * the byte count.
 */
package com.jallalor.mds.sdk.datatransfer;

import java.util.Arrays;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TransferDataPool {
	
	protected static final int DATA_POOL_LEN = 100*1024;
	
	private byte[] mArrayDataPool = new byte[DATA_POOL_LEN];	
	
    private final Lock lock = new ReentrantLock();
    private final Condition noEmpty = lock.newCondition();
    private final Condition noFull = lock.newCondition();
    private int putIndex = 0;
    private int getIndex = 0;
    
    private int totalLen = 0;
	
	public void addData(byte[] data, int offset, int len) throws InterruptedException{
		lock.lock();
		try {
			// A chunk that would overflow the pool is dropped whole, with no error.
			if((totalLen + len) >  DATA_POOL_LEN)
			{
				return;
			}
				
			// On wrap-around, the first part fills to the end of the array and the rest starts at
			// index 0.
			if((putIndex + len) >= DATA_POOL_LEN){			
				System.arraycopy(data, offset, mArrayDataPool, putIndex, DATA_POOL_LEN - putIndex);
				System.arraycopy(data, offset + DATA_POOL_LEN - putIndex, mArrayDataPool, 0, len - (DATA_POOL_LEN - putIndex));
				putIndex = putIndex + len - DATA_POOL_LEN;
			}else{
				System.arraycopy(data, offset, mArrayDataPool, putIndex, len);
				putIndex += len;
			}
			totalLen += len;
		} 
        finally {
            lock.unlock();
        }
		
	}
	
	public byte[] getData(int len) throws InterruptedException{
		lock.lock();
		byte[] rc;
		try {
			// All or nothing: null until at least len bytes are queued.
			if(totalLen < len)
				return null;
			// Example: getIndex 102398 and len 5 take 2 bytes from the end and 3 from the start,
			// leaving getIndex at 3.
			if((getIndex + len) >=  DATA_POOL_LEN){			
				rc = new byte[len];
				System.arraycopy(mArrayDataPool, getIndex, rc, 0, DATA_POOL_LEN - getIndex);
				System.arraycopy(mArrayDataPool, 0, rc, DATA_POOL_LEN - getIndex, len - (DATA_POOL_LEN - getIndex));
				getIndex = getIndex + len - DATA_POOL_LEN;
			}else{
				rc = Arrays.copyOfRange(mArrayDataPool, getIndex, getIndex + len);
				getIndex += len;
			}
			totalLen -= len;
		} 
        finally {
            lock.unlock();
        }
		return rc;
	}
	
	public void clear(){
		lock.lock();
		try {
			// Resets only the counts; old bytes stay in the array but are never read.
			totalLen = 0;
			putIndex = 0;
			getIndex = 0;
		} 
        finally {
            lock.unlock();
        }		
	}
	
	public int getLength(){
		lock.lock();
		try {
			return totalLen;
		} 
        finally {
            lock.unlock();
        }	
	}

}
