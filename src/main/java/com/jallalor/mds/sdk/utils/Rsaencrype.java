package com.jallalor.mds.sdk.utils;

/**
 * Stand-in: the decryption of the encrypted protocol libraries is not part of this tree. DecryptFile therefore
 * decrypts nothing and answers as a missing key would (false, no file written); ProtocolSo's load then fails.
 */
public class Rsaencrype {

    public static boolean DecryptFile(String secretKey, String targetPath, byte[] key) {
        LogMds.e("Rsaencrype", "no key for " + targetPath + ": library not decrypted");
        return false;
    }
}
