package com.jallalor.mds.sdk.utils;

/** Values the scan sets for the script parameters: the VIN (type 37) and the menu track text (type 36). */
public class FunctionParamValueUtils {
    private static String menuTrackString = "";
    private static String vin = "";

    public static String getMenuTrackString() {
        return menuTrackString;
    }

    public static void setMenuTrackString(String value) {
        menuTrackString = value;
    }

    public static String getVin() {
        return vin;
    }

    public static void setVin(String value) {
        vin = value;
    }
}
