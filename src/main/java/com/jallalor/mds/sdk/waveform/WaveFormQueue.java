/*
 * Thread-safe FIFO hand-off built on ConcurrentLinkedQueue; put rejects null with a
 * NullPointerException.
 */
package com.jallalor.mds.sdk.waveform;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The data-stream values waiting to be drawn. */
public class WaveFormQueue {
    private final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();

    public void put(Object value) {
        queue.add(value);
    }

    /**
     * Removes the oldest value without blocking, or returns null when the queue is empty.
     */
    public Object get() {
        return queue.poll();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }
}
