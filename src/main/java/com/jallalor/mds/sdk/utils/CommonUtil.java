package com.jallalor.mds.sdk.utils;


public class CommonUtil {
    private boolean fastDoubleClick;

    public boolean isFastDoubleClick() {
        return fastDoubleClick;
    }

    public void setFastDoubleClick(boolean fastDoubleClick) {
        this.fastDoubleClick = fastDoubleClick;
    }
}
