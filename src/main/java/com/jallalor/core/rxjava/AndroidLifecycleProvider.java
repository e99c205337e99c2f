package com.jallalor.core.rxjava;

import com.jallalor.core.rxjava.lifecycle.LifecycleProvider;
import com.jallalor.core.rxjava.lifecycle.event.AndroidLifecycleEvent;

/**
 * A lifecycle provider for Android screens.
 */
public interface AndroidLifecycleProvider extends LifecycleProvider<AndroidLifecycleEvent> {
}
