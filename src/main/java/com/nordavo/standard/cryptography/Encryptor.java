/*
 * Groups three primitives: MD5 digests of strings, byte arrays or streams; HMAC-MD5 keyed by a
 * password; and AES-CBC encryption with a PBKDF2-derived key and caller-supplied IV. String entry
 * points encode the text as UTF-8, delegate to the byte versions, and convert the result to hex
 * or, for AES, Base64. Errors are logged or silently swallowed and reported as null. AES output is
 * what Decryptor.AES accepts given the same password, salt, IV and iteration count.
 */
package com.nordavo.standard.cryptography;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor extends Basic{

    public static class MD5 {

        /**
         * The 16-byte digest becomes 32 hex characters; any exception, including a null plaintext,
         * is swallowed and yields null.
         */
        public static String encrypt(String plaintext, boolean uppercase) {
            try {
                byte[] plaintextBytes = plaintext.getBytes("utf-8");
                byte[] ciphertextBytes = encrypt(plaintextBytes);
                if (ciphertextBytes != null) {
                    return toHex(ciphertextBytes, uppercase);
                }
            } catch (Exception ignore) {
            }
            return null;
        }

        /**
         * Reads the stream to its end but does not close it, so the caller keeps ownership.
         */
        public static String encrypt(InputStream inputStream, boolean uppercase) {
            byte[] ciphertextBytes = encrypt(inputStream);
            if (ciphertextBytes != null) {
                return toHex(ciphertextBytes, uppercase);
            }
            return null;
        }

        @Deprecated
        public static byte[] encrypt(byte[] plaintext, boolean uppercase) {
            return encrypt(plaintext);
        }

        public static byte[] encrypt(byte[] plaintext) {
            try {
                // JCA algorithm lookup ignores case, so "md5" resolves to the standard MD5 digest.
                MessageDigest messageDigest = MessageDigest.getInstance("md5");
                return messageDigest.digest(plaintext);
            } catch (Exception e) {
                logger.log(Level.WARNING,
                        String.format("Encrypting plaintext with MD5 algorithm error : %s", e.getMessage()),
                        e);
            }
            return null;
        }

        public static byte[] encrypt(InputStream inputStream) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("md5");
                // read may fill less than the buffer, so each chunk is cut to the bytes actually
                // read; a 600-byte stream feeds 256, 256, then 88 bytes.
                byte[] buffer = new byte[256];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byte[] chunk = new byte[read];
                    System.arraycopy(buffer, 0, chunk, 0, read);
                    messageDigest.update(chunk);
                }
                return messageDigest.digest();
            } catch (Exception e) {
                logger.log(Level.WARNING,
                        String.format("Encrypting plaintext with MD5 algorithm error : %s", e.getMessage()),
                        e);
            }
            return null;
        }

        /**
         * byte2Hex emits lowercase, so only the uppercase case needs converting, e.g. "0a" becomes
         * "0A".
         */
        private static String toHex(byte[] bytes, boolean uppercase) {
            String hex = Basic.byte2Hex(bytes);
            return uppercase ? hex.toUpperCase() : hex;
        }
    }

    public static class MAC {

        /**
         * The same name selects the Mac implementation and tags the key spec, keeping the two
         * consistent.
         */
        @SuppressWarnings("WeakerAccess")
        public static final String ALGORITHM_MD5 = "HmacMD5";

        /**
         * HMAC-MD5 output is 16 bytes, so the result is 32 hex characters or null on any failure.
         */
        public static String md5Encrypt(String plaintext, String password, boolean uppercase) {
            try {
                byte[] plaintextByte = plaintext.getBytes("utf-8");
                byte[] ciphertextByte = md5Encrypt(plaintextByte, password, uppercase);
                if (ciphertextByte != null) {
                    String hex = Basic.byte2Hex(ciphertextByte);
                    return uppercase ? hex.toUpperCase() : hex;
                }
            } catch (Exception ignore) {
            }
            return null;
        }

        public static byte[] md5Encrypt(byte[] plaintext, String password, boolean uppercase) {
            try {
                Mac mac = Mac.getInstance(ALGORITHM_MD5);
                // The password's platform-default-charset bytes are used directly as the HMAC key,
                // with no derivation step.
                mac.init(new SecretKeySpec(password.getBytes(), ALGORITHM_MD5));
                return mac.doFinal(plaintext);
            } catch (Exception e) {
                logger.log(Level.WARNING,
                        String.format("Encrypting plaintext with MAC algorithm error : %s", e.getMessage()),
                        e);
                return null;
            }
        }
    }

    public static class AES {

        /**
         * The ciphertext is Base64-encoded so it can travel as text; Decryptor.AES decodes it
         * back.
         */
        public static String encrypt(String plaintext, String password, String salt, String iv, int iterations) {
            try {
                byte[] plaintextByte = plaintext.getBytes("utf-8");
                byte[] ciphertextByte = encrypt(plaintextByte, password, salt, iv, iterations);
                if (ciphertextByte != null) {
                    return Base64.encodeToString(ciphertextByte);
                }
            } catch (Exception ignore) {
            }
            return null;
        }

        /**
         * PKCS5 padding always adds at least one byte up to a 16-byte multiple: 5 bytes of
         * plaintext give 16 bytes, 16 give 32.
         */
        public static byte[] encrypt(byte[] plaintextByte, String password, String salt, String iv, int iterations) {

            if (Basic.AES.verifyIV(iv)) {
                SecretKey secretKey = Basic.AES.createPBKDF2Key(password, salt, iterations);
                if (secretKey != null) {
                    try {
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        // The derived key is rewrapped as an AES SecretKeySpec, mirroring
                        // Decryptor.AES so both sides build the same key.
                        cipher.init(Cipher.ENCRYPT_MODE,
                                new SecretKeySpec(secretKey.getEncoded(), "AES"),
                                new IvParameterSpec(iv.getBytes()));
                        return cipher.doFinal(plaintextByte);
                    } catch (Exception e) {
                        logger.log(Level.WARNING,
                                String.format("Encrypting plaintext with AES algorithm error : %s", e.getMessage()),
                                e);
                        return null;
                    }
                }
            }
            return null;
        }
    }
}
