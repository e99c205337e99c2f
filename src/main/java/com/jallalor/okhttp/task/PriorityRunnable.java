/*
 * Wraps a runnable with a priority so the download executor's queue can order waiting tasks; a
 * global creation counter breaks ties, so equal priorities run first in, first out.
 */
package com.jallalor.okhttp.task;

/**
 * A runnable ordered by priority (higher first), then by creation order.
 */
public class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private static long counter;
    private final int priority;
    private final long serial;
    private final Runnable runnable;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
        synchronized (PriorityRunnable.class) {
            serial = counter++;
        }
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        // Priority arguments are swapped so higher sorts first: priority 5 before 1; at equal
        // priority, serial 3 before 7.
        return priority != other.priority ? Integer.compare(other.priority, priority) : Long.compare(serial, other.serial);
    }
}
