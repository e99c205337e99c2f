package com.jallalor.mds.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The encryption of the diagnosis programs (scripts, authorisation files) is not part of this tree. Plain XML
 * files are recognised and read as they are; for encrypted ones the decrypt calls answer as a missing key
 * would (null), and nothing is encrypted.
 */
public class FunctionCrypto {

    /** True when the file exists and does not start as plain XML text. */
    public static boolean isEncryptedFile(String path) {
        File f = new File(path);
        if (!f.isFile() || f.length() == 0) return false;
        try (InputStream in = new FileInputStream(f)) {
            int b;
            do {
                b = in.read();
            } while (b == 0xEF || b == 0xBB || b == 0xBF || b == ' ' || b == '\r' || b == '\n' || b == '\t');
            return b != '<';
        } catch (IOException e) {
            return false;
        }
    }

    /** 1 when the program folder holds encrypted files while no key is present, else 0. */
    public static int getEncryptState(String path) {
        File dir = path == null ? null : new File(path);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return 0;
        for (File f : files) {
            if (f.getName().toLowerCase().endsWith(".xml") && isEncryptedFile(f.getPath())) return 1;
        }
        return 0;
    }

    public static String Decrypt(byte[] data, String key) {
        LogMds.e("FunctionCrypto", "no key: encrypted data not read");
        return null;
    }

    public static String DecryptAuthentication(String data, String key) {
        LogMds.e("FunctionCrypto", "no key: authorisation not read");
        return null;
    }

    public static String EncryptAuthentication(String data, String key) {
        LogMds.e("FunctionCrypto", "no key: authorisation not written");
        return null;
    }
}
