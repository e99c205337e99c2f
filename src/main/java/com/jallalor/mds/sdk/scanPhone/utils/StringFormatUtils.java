package com.jallalor.mds.sdk.scanPhone.utils;

import android.text.TextUtils;

/**
 * Texts for display: an empty or missing value shows the given default.
 */
public class StringFormatUtils {
    public static String defaultValueFormat(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
