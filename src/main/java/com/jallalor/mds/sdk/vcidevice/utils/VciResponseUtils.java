package com.jallalor.mds.sdk.vcidevice.utils;

import com.jallalor.mds.sdk.vcidevice.control.VciCommond;

/**
 * Replies of the VCI during a firmware update: OK = 05 00 06 'O' 'K' A5, success / failed = 00 00 05 00|01 sum,
 * error = a frame whose length or checksum does not hold.
 */
public class VciResponseUtils {

    private static boolean valid(byte[] d, int len) {
        if (d == null || len < 4 || len > d.length) return false;
        int frameLen = ((d[1] & 0xFF) << 8) | (d[2] & 0xFF);
        return frameLen == len && VciCommond.checksum(d, len - 1) == d[len - 1];
    }

    public static boolean isResponseOK(byte[] d, int len) {
        return valid(d, len) && len == 6 && d[0] == 0x05 && d[3] == 'O' && d[4] == 'K';
    }

    public static boolean isResponseSuccess(byte[] d, int len) {
        return valid(d, len) && len == 5 && d[0] == 0x00 && d[3] == 0x00;
    }

    public static boolean isResponseFailed(byte[] d, int len) {
        return valid(d, len) && len == 5 && d[0] == 0x00 && d[3] == 0x01;
    }

    /** A frame that starts like a reply (type 00 or 05) but fails its length or checksum. */
    public static boolean isResponseError(byte[] d, int len) {
        return d != null && len >= 4 && (d[0] == 0x00 || d[0] == 0x05) && !valid(d, len);
    }
}
