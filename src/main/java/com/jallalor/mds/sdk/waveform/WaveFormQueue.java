package com.jallalor.mds.sdk.waveform;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Values waiting to be drawn by WaveFromDrawThread, taken in the order they were put.
 */
public class WaveFormQueue {
    private final ConcurrentLinkedQueue<Object> mQueue = new ConcurrentLinkedQueue<>();

    public void put(Object value) {
        mQueue.offer(value);
    }

    /** The oldest value, removed from the queue; null when empty. */
    public Object get() {
        return mQueue.poll();
    }

    public boolean isEmpty() {
        return mQueue.isEmpty();
    }
}
