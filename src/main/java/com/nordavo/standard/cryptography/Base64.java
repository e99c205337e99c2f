package com.nordavo.standard.cryptography;

/**
 * Base64 text for the ciphertexts of Encryptor and Decryptor.
 */
public class Base64 {

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }

    public static String encodeToString(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
