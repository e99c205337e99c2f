package com.jallalor.mds.sdk.utils;

import com.jallalor.mds.sdk.vin.VinParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** VIN rules of the vehicle matching. */
public class VINUtil {
    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
    private static final Pattern YEARS = Pattern.compile("(\\d{4})(?:\\D+(\\d{4}))?");

    /** 17 characters of digits and capital letters other than I, O and Q. */
    public static boolean checkVIN(String vin) {
        return vin != null && VIN.matcher(vin).matches();
    }

    /** The stand-in VIN of a vehicle scanned through OBD only ("OBD0000..."). */
    public static boolean isObdVin(String vin) {
        return vin != null && vin.toUpperCase().startsWith("OBD");
    }

    /** True when every character of s is the same one (and s is not empty). */
    public static boolean checkAllSameString(String s) {
        if (s == null || s.isEmpty()) return false;
        for (int i = 1; i < s.length(); i++) {
            if (s.charAt(i) != s.charAt(0)) return false;
        }
        return true;
    }

    /** The model year from the 10th character (0 for an invalid VIN). */
    public static int getCarProductionDate(String vin) {
        return VinParser.getCarProductionDate(vin);
    }

    /**
     * Years between the VIN's model year and a path's year scope ("2010-2015" or "2012"): 0 inside the scope
     * or when the scope names no year, else the distance to its nearest end.
     */
    public static int getScopeDifference(String vin, String scope) {
        Matcher m = scope == null ? null : YEARS.matcher(scope);
        if (m == null || !m.find()) return 0;
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2) == null ? from : Integer.parseInt(m.group(2));
        int year = getCarProductionDate(vin);
        if (year >= Math.min(from, to) && year <= Math.max(from, to)) return 0;
        return Math.min(Math.abs(year - from), Math.abs(year - to));
    }
}
