package com.jallalor.core.rxjava.lifecycle.event;

/**
 * Lifecycle events that the Rx activity and fragment bases emit.
 */
public enum AndroidLifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
