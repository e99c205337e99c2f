/*
 * Shared helpers for the cryptography package: lowercase hex encoding of byte arrays, and for AES
 * an IV length check plus a 128-bit key derived with PBKDF2. Decryptor and Encryptor extend this
 * class, so their nested classes use the inherited logger and call these helpers before building a
 * cipher. Failures are logged and come back as false or null instead of exceptions.
 */
package com.nordavo.standard.cryptography;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Basic {

    protected static final Logger logger = Logger.getLogger(Basic.class.getSimpleName());

    /**
     * Masking with 0xFF turns negative bytes into 0–255 before conversion, and single digits get a
     * leading zero so each byte yields exactly two characters, e.g. {-1, 10} gives "ff0a"; an
     * empty array gives "".
     */
    public static String byte2Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                stringBuffer.append("0");
                stringBuffer.append(temp);
            } else {
                stringBuffer.append(temp);
            }
        }
        return stringBuffer.toString();
    }

    protected static class AES {

        /**
         * The length is counted in platform-default-charset bytes and must equal the 16-byte AES
         * block size, so 16 ASCII characters pass while a 16-character string with multibyte
         * characters fails.
         */
        public static boolean verifyIV(String key) {

            if (key.getBytes().length != 16) {
                logger.warning(String.format("IV must be 16 bytes long : %s", key));
                return false;
            }
            return true;
        }

        /**
         * Derives 128 bits (AES-128) from the password and the salt's default-charset bytes; any
         * exception, such as a non-positive iteration count rejected by PBEKeySpec, is logged and
         * gives null.
         */
        public static SecretKey createPBKDF2Key(String password, String salt, int iterations) {
            try {
                PBEKeySpec spec = new PBEKeySpec(
                        password.toCharArray(),
                        salt.getBytes(),
                        iterations,
                        128
                );
                SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                return secretKeyFactory.generateSecret(spec);
            } catch (Exception e) {
                logger.log(Level.WARNING,
                        String.format("Creating AES key with PBKDF2 algorithm error : %s", e.getMessage()),
                        e);
                return null;
            }
        }
    }
}
