/*
 * Hashes byte arrays or whole files with MD5 and renders the digest through hex. HmacMd5 uses the
 * same hex helper. Both String overloads go through the File variant, so they share its
 * empty-string result on failure.
 */
package com.jallalor.mds.sdk.vin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Lower-case hex MD5 of bytes or of a file's content ("" when the file cannot be read). */
public class MD5Utils {

    public static String getMd5Hex(byte[] data) {
        MessageDigest md = md5();
        return hex(md.digest(data));
    }

    /** MD5 of the file at path. */
    public static String getMd5Hex(String path) {
        return getMd5Hex(new File(path));
    }

    /**
     * Gives the same result as getMd5Hex(String).
     */
    public static String getFileMd5Hex(String path) {
        return getMd5Hex(new File(path));
    }

    public static String getMd5Hex(File file) {
        // A directory, a missing path or a null file also gives "", so an empty result cannot be
        // told apart from an unreadable file.
        if (file == null || !file.isFile()) return "";
        MessageDigest md = md5();
        try (InputStream in = new FileInputStream(file)) {
            // Streaming in 8 KB blocks keeps memory use flat however large the file is.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
        } catch (IOException e) {
            return "";
        }
        return hex(md.digest());
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xff stops negative bytes printing as ffffffxx, so byte -1 becomes "ff" and
        // every byte gives two characters.
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
