/*
 * Adds the 16-byte MD5 digest of activePath. The string is encoded with the platform default
 * charset, so a non-ASCII path can hash differently across platforms, and a null path throws.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

import java.security.MessageDigest;

public class ActivePathGenerator implements BinaryGenerator{
    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        String activePath = diagnoseResult.getActivePath();
        MessageDigest md5 = MessageDigest.getInstance("md5");
        return md5.digest(activePath.getBytes());
    }
}
