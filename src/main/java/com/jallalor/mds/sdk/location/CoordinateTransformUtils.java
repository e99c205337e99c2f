/*
 * Converts a BD-09 point to WGS-84 in two steps. It first removes the BD-09 offset to get GCJ-02,
 * then estimates the GCJ-02 shift with the sine series in transformLat and transformLng and
 * subtracts that shift.
 */
package com.jallalor.mds.sdk.location;

/** Baidu BD-09 coordinates to WGS-84 (through GCJ-02), the usual approximation. */
public class CoordinateTransformUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** {lng, lat} in WGS-84. */
    public static double[] bd09towgs84(double lng, double lat) {
        // Removes BD-09's fixed offset and its small sine and cosine distortion of radius and
        // angle, leaving the GCJ-02 point (gLng, gLat).
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gLng = z * Math.cos(theta), gLat = z * Math.sin(theta);
        // Points outside the rectangle get no GCJ-02 correction, so they come back as the GCJ-02
        // values only.
        if (outOfChina(gLng, gLat)) return new double[]{gLng, gLat};
        // Both series are evaluated on offsets from 105 degrees longitude and 35 degrees latitude.
        double dLat = transformLat(gLng - 105.0, gLat - 35.0), dLng = transformLng(gLng - 105.0, gLat - 35.0);
        double radLat = gLat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian and prime-vertical radii built from A and EE turns the series
        // values into degree offsets. magic is 1 - EE*sin²(lat).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        // gLng*2 - (gLng + dLng) equals gLng - dLng, so the shift is subtracted once. This
        // one-step inverse is an approximation, not an exact reversal.
        return new double[]{gLng * 2 - (gLng + dLng), gLat * 2 - (gLat + dLat)};
    }

    private static boolean outOfChina(double lng, double lat) {
        // Rectangle test only: any longitude from 72.004 to 137.8347 with any latitude from 0.8293
        // to 55.8271 counts as inside.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return r;
    }

    private static double transformLng(double x, double y) {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }
}
