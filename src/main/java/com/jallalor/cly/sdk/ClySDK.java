package com.jallalor.cly.sdk;

/**
 * Holder of the one ClySDKImp the app talks to; JBTApplication calls init(Context) at start.
 */
public final class ClySDK {
    private static final IClySDK INSTANCE = new ClySDKImp();

    private ClySDK() {
    }

    public static IClySDK getInstance() {
        return INSTANCE;
    }
}
