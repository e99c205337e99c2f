/*
 * Builds strings by drawing each character uniformly from 62 letters and digits, using a new
 * Random on every call.
 */
package com.jallalor.bid.utils;

import java.util.Random;

/** Random letters and digits, e.g. for upload file names. */
public class RandomUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String randomString(int length) {
        return getCharAndNumr(length);
    }

    public static String getCharAndNumr(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of zero or less gives an empty string.
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }
}
