package com.jallalor.bid.share;

import android.text.method.ReplacementTransformationMethod;

/** Shows what is typed in capitals (VIN fields), leaving the text itself as typed. */
public class EditTextInfo extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
