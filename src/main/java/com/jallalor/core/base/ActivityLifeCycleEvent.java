package com.jallalor.core.base;

/**
 * Lifecycle events that the app screens emit on their lifecycleSubject.
 */
public enum ActivityLifeCycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
