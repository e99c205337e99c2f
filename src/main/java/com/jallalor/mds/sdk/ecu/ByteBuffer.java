package com.jallalor.mds.sdk.ecu;

/** The bytes received from the VCI while an ECU is written, not yet consumed: mbData[0..mnLength). */
public class ByteBuffer {
    public static byte[] mbData = new byte[0];
    public static int mnLength;

    public static synchronized void Append(byte[] data, int len) {
        byte[] n = new byte[mnLength + len];
        System.arraycopy(mbData, 0, n, 0, mnLength);
        System.arraycopy(data, 0, n, mnLength, len);
        mbData = n;
        mnLength += len;
    }

    /** Drops the first count bytes. */
    public static synchronized void RemoveBefore(int count) {
        int c = Math.min(count, mnLength);
        byte[] n = new byte[mnLength - c];
        System.arraycopy(mbData, c, n, 0, n.length);
        mbData = n;
        mnLength = n.length;
    }

    public static synchronized void clear() {
        mbData = new byte[0];
        mnLength = 0;
    }
}
