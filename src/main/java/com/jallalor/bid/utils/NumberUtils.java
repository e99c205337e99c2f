package com.jallalor.bid.utils;

import java.math.BigDecimal;

/**
 * Number formats of prices and distances, and the traffic-permit password rule.
 */
public class NumberUtils {
    /** Two decimal places, half up; text that is no number comes back unchanged. */
    public static String sacleNumber(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
    }

    public static String sacleNumber(double number, int scale) {
        return new BigDecimal(String.valueOf(number)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String sacleNumber(float number, int scale) {
        return new BigDecimal(String.valueOf(number)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Drops a zero fraction: 12.0 gives "12", 12.5 gives "12.5". */
    public static String doubleTrans(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Metres below 1 km as "m", from 1 km as "km" with one decimal. */
    public static String formatNumberofDistance(double metres) {
        if (metres < 1000) return (int) metres + "m";
        return BigDecimal.valueOf(metres).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "km";
    }

    /** a - b exactly (prices given as numbers or text); text that is no number counts as 0. */
    public static double subtract(Object a, Object b) {
        return decimal(a).subtract(decimal(b)).doubleValue();
    }

    private static BigDecimal decimal(Object value) {
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A password of 6 to 18 non-space characters holding at least two of letters, digits and symbols (as the forms say). */
    public static boolean isPassword(String pwd) {
        return pwd != null && pwd.matches("^(?![0-9]+$)(?![A-Za-z]+$)(?![^0-9A-Za-z]+$)\\S{6,18}$");
    }
}
