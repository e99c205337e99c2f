package com.jallalor.mds.sdk.ecu;

import com.jallalor.mds.sdk.utils.LogMds;

/**
 * Stand-in: the transfer encryption of flash files and the decryption of encrypted flash files are not part of
 * this tree. encryption leaves the bytes as they are and decryptTxtFile answers as a missing key would (null).
 */
public class BinEncryptUtils {

    public static void encryption(byte[] data, int length) {
        LogMds.e("BinEncryptUtils", "no transfer key: " + length + " bytes left as they are");
    }

    public static byte[] decryptTxtFile(String path) {
        LogMds.e("BinEncryptUtils", "no key: " + path + " not decrypted");
        return null;
    }
}
