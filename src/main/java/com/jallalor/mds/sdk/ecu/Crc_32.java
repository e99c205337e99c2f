package com.jallalor.mds.sdk.ecu;

import java.util.zip.CRC32;

/** CRC-32 (IEEE 802.3) of a flash file, as 4 big-endian bytes. */
public class Crc_32 {

    public static byte[] getCRC32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        long v = crc.getValue();
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }
}
