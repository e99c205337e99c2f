package com.jallalor.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Pattern;

public class TextUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * True for null, "" and "null".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0 || "null".contentEquals(text);
    }

    public static boolean isHasEmpty(CharSequence... texts) {
        for (CharSequence text : texts) {
            if (isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Hides the middle of a phone number or name: the first 3 and last 4 characters stay,
     * e.g. 13812345678 gives 138****5678; shorter text keeps its first character only.
     */
    public static String getStarString(String text) {
        if (isEmpty(text)) {
            return text;
        }
        if (text.length() < 8) {
            return text.charAt(0) + "****";
        }
        return text.substring(0, 3) + "****" + text.substring(text.length() - 4);
    }

    /** The hint text at the given size in sp, e.g. a smaller hint than the field's text. */
    public static CharSequence setTextHintSize(String hint, int sizeSp) {
        SpannableString text = new SpannableString(hint);
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
