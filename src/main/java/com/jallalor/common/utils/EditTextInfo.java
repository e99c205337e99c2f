/*
 * Displays the letters a to z as their capitals while the typed text stays lower case; each
 * character in LOWER is swapped for the one at the same index in UPPER.
 */
package com.jallalor.common.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lower-case letters as upper case (for SN input).
 */
public class EditTextInfo extends ReplacementTransformationMethod {
    /**
     * Must match UPPER in length and order, since index i here is shown as index i there.
     */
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
