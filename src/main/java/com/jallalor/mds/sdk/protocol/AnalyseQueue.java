package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.StepInfo;

import java.util.concurrent.LinkedBlockingQueue;

/** The function units waiting for the analysis thread. */
public class AnalyseQueue {
    private LinkedBlockingQueue<FunctionUnit> queue = new LinkedBlockingQueue<>();

    public void initQueue(int maxElements) {
        queue = new LinkedBlockingQueue<>(maxElements);
    }

    public void put(FunctionUnit unit) {
        try {
            queue.put(unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Blocks until a unit is queued; null when interrupted. */
    public FunctionUnit get() {
        try {
            return queue.take();
        } catch (InterruptedException e) {
            return null;
        }
    }

    /** The step type of the first step of the next queued unit (9 = stop), or -1 when none waits. */
    public int tryGetNextFunction() {
        FunctionUnit next = queue.peek();
        if (next == null || next.getFirstStep() == null) return -1;
        return ((StepInfo) next.getFirstStep()).getStepType();
    }

    public void clear() {
        queue.clear();
    }
}
