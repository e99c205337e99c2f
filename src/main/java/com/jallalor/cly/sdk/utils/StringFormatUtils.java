package com.jallalor.cly.sdk.utils;

public class StringFormatUtils {
    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty() || "null".equals(value.trim());
    }

    public static String defaultValueFormat(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    public static String defaultValueFormat(String value, String defaultValue, String unit) {
        return isEmpty(value) ? defaultValue : value + unit;
    }

    /** The value as a whole number, "0" when it is missing or not a number. */
    public static String defaultIntegerValueFormat(Object value) {
        try {
            return String.valueOf((long) Double.parseDouble(String.valueOf(value)));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** The value with at most two decimals, "0" when it is missing or not a number. */
    public static String defaultNumValueFormat(Object value) {
        try {
            return new java.math.BigDecimal(String.valueOf(value).trim()).setScale(2, java.math.RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
