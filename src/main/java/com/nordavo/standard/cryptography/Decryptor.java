/*
 * Reverses Encryptor.AES. The string path Base64-decodes the ciphertext, runs the byte path and
 * reads the result as UTF-8. The byte path checks the IV, derives the key from password, salt and
 * iterations, then decrypts with AES/CBC/PKCS5Padding. Every failure along the way ends as null,
 * and password, salt, IV and iteration count must match those used to encrypt.
 */
package com.nordavo.standard.cryptography;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor extends Basic {

    public static class AES {

        public static String decrypt(String ciphertext, String password, String salt, String iv, int iterations) {
            byte[] ciphertextBytes;
            try {
                ciphertextBytes = Base64.decode(ciphertext);
            } catch (Exception e) {
                logger.log(Level.WARNING,
                        String.format("Could not decode base64 ciphertext : %s", ciphertext),
                        e);
                // A null here is the signal that skips decryption and falls through to the final
                // null return.
                ciphertextBytes = null;
            }
            if (ciphertextBytes != null) {
                byte[] plaintext = decrypt(ciphertextBytes, password, salt, iv, iterations);
                if (plaintext != null) {
                    try {
                        // UTF-8 matches the encoding Encryptor.AES applies to the plaintext; UTF-8
                        // is a charset every Java platform must support.
                        return new String(plaintext, "utf-8");
                    } catch (UnsupportedEncodingException ignore) {
                    }
                }
            }
            return null;
        }

        @SuppressWarnings("WeakerAccess")
        public static byte[] decrypt(byte[] ciphertext, String password, String salt, String iv, int iterations) {

            // An IV of the wrong length returns null, logged only by verifyIV's warning.
            if (Basic.AES.verifyIV(iv)) {
                SecretKey secretKey = Basic.AES.createPBKDF2Key(password, salt, iterations);
                if (secretKey != null) {
                    try {
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        // The PBKDF2 factory's key is rewrapped as an "AES" SecretKeySpec from its
                        // encoded 16 bytes, so the cipher receives an AES key.
                        cipher.init(Cipher.DECRYPT_MODE,
                                new SecretKeySpec(secretKey.getEncoded(), "AES"),
                                new IvParameterSpec(iv.getBytes()));
                        // A wrong key or IV usually surfaces here as a padding exception, which
                        // the catch turns into null.
                        return cipher.doFinal(ciphertext);
                    } catch (Exception e) {
                        logger.log(Level.WARNING,
                                String.format("Decrypting ciphertext with AES algorithm error : %s", e.getMessage()),
                                e);
                        return null;
                    }
                }
            }
            return null;
        }
    }
}
