package com.jallalor.mds.sdk.utils;


public class CommonUtil {
    private boolean fastDoubleClick;

    public boolean isFastDoubleClick() {
        return fastDoubleClick;
    }
}
