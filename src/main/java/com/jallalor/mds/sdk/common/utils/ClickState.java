package com.jallalor.mds.sdk.common.utils;

import java.util.WeakHashMap;

/** Repeated-click guard: 1 when a click on this view is accepted, 0 when it follows the last one within interval ms. */
public class ClickState {
    private static final WeakHashMap<Object, Long> LAST = new WeakHashMap<>();

    public static synchronized int clickState(Object view, long interval) {
        long now = System.currentTimeMillis();
        Long last = LAST.get(view);
        if (last != null && now - last < interval) return 0;
        LAST.put(view, now);
        return 1;
    }
}
