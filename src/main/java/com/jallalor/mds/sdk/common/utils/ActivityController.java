package com.jallalor.mds.sdk.common.utils;


public class ActivityController {
    private String currentActivity;

    public String getCurrentActivity() {
        return currentActivity;
    }
}
