package com.jallalor.mds.sdk.utils;

/** Repeated-tap guard of the dialogs: true for a tap within 800 ms of the last one. */
public class CommonUtil {
    private static long lastClick;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 800;
        lastClick = now;
        return fast;
    }
}
