package com.jallalor.bid.utils;

/**
 * Arabic numbers as Chinese numerals, e.g. "12" as "十二" and "105" as "一百零五" (up to 9999).
 */
public class ArabicNumToChineseNumUtils {
    private static final char[] DIGITS = "零一二三四五六七八九".toCharArray();
    private static final String[] UNITS = {"", "十", "百", "千"};

    /** withTen false drops the leading "一" of 10..19 ("十二" rather than "一十二"). */
    public String fomatChineseNum(String number, boolean withTen) {
        int n;
        try {
            n = Integer.parseInt(number.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
        if (n == 0) return "零";
        if (n < 0 || n > 9999) return number;
        StringBuilder sb = new StringBuilder();
        String s = String.valueOf(n);
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0', unit = s.length() - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero && sb.length() > 0) sb.append('零');
            zero = false;
            sb.append(DIGITS[d]).append(UNITS[unit]);
        }
        String result = sb.toString();
        return !withTen && n >= 10 && n < 20 ? result.substring(1) : result;
    }
}
