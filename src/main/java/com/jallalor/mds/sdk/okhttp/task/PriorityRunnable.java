/*
 * Wraps a Runnable with a priority and a creation number so a PriorityBlockingQueue can order
 * waiting jobs.
 */
package com.jallalor.mds.sdk.okhttp.task;

/** A download job with a priority; the download pool runs higher priorities first. */
public class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private static long sequence;
    public final int priority;
    private final Runnable runnable;
    private final long order;

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
        synchronized (PriorityRunnable.class) {
            // The class lock keeps numbers unique when jobs are built on several threads.
            this.order = sequence++;
        }
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public int compareTo(PriorityRunnable o) {
        if (priority != o.priority) return Integer.compare(o.priority, priority);
        // Equal priorities run in creation order, so priority-0 jobs numbered 5 and 6 run 5 first;
        // the reversed compare above sorts higher priorities ahead.
        return Long.compare(order, o.order);
    }
}
