package com.jallalor.mds.sdk.utils;

/** Base64 with android.util.Base64 flags (0 = DEFAULT, 2 = NO_WRAP ...). */
public class Base64 {

    public static byte[] decode(String s, int flags) {
        return android.util.Base64.decode(s, flags);
    }

    public static byte[] decode(byte[] b, int flags) {
        return android.util.Base64.decode(b, flags);
    }

    public static String encodeToString(byte[] b, int flags) {
        return android.util.Base64.encodeToString(b, flags);
    }
}
