package com.jallalor.mds.sdk.utils;


public class FunctionParamValueUtils {
    private String menuTrackString;
    private String vin;

    public String getMenuTrackString() {
        return menuTrackString;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(Object vin) {
        this.vin = vin;
    }

    public void setMenuTrackString(String menuTrackString) {
        this.menuTrackString = menuTrackString;
    }
}
