/*
 * Lazily creates one shared instance with double-checked locking on a volatile field; the class
 * has no other members.
 */
package com.jallalor.mds.sdk.scan.view;

public class ScanNetworkViewUtils {
    private static volatile ScanNetworkViewUtils mInstance = null;

    private ScanNetworkViewUtils() {
    }

    public static ScanNetworkViewUtils getInstance() {
        if (mInstance == null) {
            synchronized (ScanNetworkViewUtils.class) {
                if (mInstance == null) {
                    mInstance = new ScanNetworkViewUtils();
                }
            }
        }
        return mInstance;
    }

}
