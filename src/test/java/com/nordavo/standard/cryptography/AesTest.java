/*
 * Round-trips text through Encryptor.AES and Decryptor.AES with the same key, salt, IV and number.
 * A different key, or input that is not Base64, makes decrypt return null.
 */
package com.nordavo.standard.cryptography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AesTest {

    /**
     * 16 ASCII characters, the AES block length in bytes.
     */
    private static final String IV = "0123456789abcdef";

    @Test
    public void encryptedTextDecryptsWithTheSameKeyOnly() {
        String cipher = Encryptor.AES.encrypt("secret-pwd", "key", "salt", IV, 20202);
        assertEquals("secret-pwd", Decryptor.AES.decrypt(cipher, "key", "salt", IV, 20202));
        assertNull(Decryptor.AES.decrypt(cipher, "other", "salt", IV, 20202));
    }

    @Test
    public void textThatIsNotBase64GivesNull() {
        assertNull(Decryptor.AES.decrypt("*not base64*", "key", "salt", IV, 20202));
    }
}
