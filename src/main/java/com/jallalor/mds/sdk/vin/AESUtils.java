/*
 * Encrypts text with AES using a key that a swappable KeyProvider derives from the password on
 * every call. Encryption draws a fresh IV and prepends it before Base64; decryption splits it off
 * again, and both turn GeneralSecurityException into null.
 */
package com.jallalor.mds.sdk.vin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with a key derived from a password by the key provider; the "ByDefault" forms put a random
 * 16-byte IV before the cipher text and Base64 the whole.
 */
public class AESUtils {
    /**
     * Replaced by setKeyProvider; a provider must return 16, 24 or 32 bytes, or Cipher.init fails
     * and the public methods return null.
     */
    private KeyProvider keyProvider = new PBKDF2SHA1Provider();

    public interface KeyProvider {
        byte[] getKey(String password);
    }

    /** PBKDF2-HMAC-SHA1, 1000 rounds, 128-bit key. */
    public static class PBKDF2SHA1Provider implements KeyProvider {
        private static final byte[] SALT = "jallalor.mds.aes".getBytes(StandardCharsets.UTF_8);

        @Override
        public byte[] getKey(String password) {
            try {
                SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                // A 128-bit length gives a 16-byte AES-128 key; the fixed salt makes one password
                // always give the same key, and a null password throws here.
                return f.generateSecret(new PBEKeySpec(password.toCharArray(), SALT, 1000, 128)).getEncoded();
            } catch (GeneralSecurityException e) {
                // Not a GeneralSecurityException, so it passes through the catch blocks of both
                // public methods to the caller.
                throw new IllegalStateException(e);
            }
        }
    }

    public void setKeyProvider(KeyProvider provider) {
        this.keyProvider = provider;
    }

    public String encryptFromBase64ByDefault(String plain, String password) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher c = cipher(Cipher.ENCRYPT_MODE, password, iv);
            byte[] enc = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Example: a 3-byte plaintext pads to one 16-byte block, so out holds 32 bytes and
            // encodes to 44 Base64 characters.
            byte[] out = new byte[16 + enc.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(enc, 0, out, 16, enc.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public String decryptFromBase64ByDefault(String base64, String password) {
        try {
            byte[] all = Base64.decode(base64, Base64.NO_WRAP);
            // Needs the 16 IV bytes plus at least one cipher byte; anything shorter cannot hold
            // both.
            if (all.length < 17) return null;
            byte[] iv = new byte[16];
            System.arraycopy(all, 0, iv, 0, 16);
            Cipher c = cipher(Cipher.DECRYPT_MODE, password, iv);
            return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private Cipher cipher(int mode, String password, byte[] iv) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(keyProvider.getKey(password), "AES"), new IvParameterSpec(iv));
        return c;
    }
}
