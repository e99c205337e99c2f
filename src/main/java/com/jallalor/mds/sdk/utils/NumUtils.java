/*
 * Small string helpers: one rounds a double to a fixed number of decimals, the other masks part of
 * a phone number.
 */
package com.jallalor.mds.sdk.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumUtils {

    public static String formatNumber(double number, int index) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 with index 2 becomes
        // "2.67".
        BigDecimal bd = new BigDecimal(number);
        String r = bd.setScale(index, BigDecimal.ROUND_HALF_UP).toString();
        if (TextUtils.isEmpty(r))
            return "0.00";
        return r;
    }

    public static String getHiddenPhone(String phone) {
        //隐藏手机号
        if (TextUtils.isEmpty(phone) || phone.length() <= 6)
            return phone;
        StringBuilder stringBuilder = new StringBuilder();
        char c;
        for (int i = 0; i < phone.length(); i++) {
            c = phone.charAt(i);
            // Masks indices 3 to 6, so "13812345678" becomes "138****5678".
            if (i >= 3 && i <= 6) {
                stringBuilder.append('*');
            } else {
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }
}
