// Stands in for Yuchai's seed-to-key JNI class.
package com.yuchai.seed2key;

/**
 * Its native library is not shipped here, so, as with the real class
 * without its .so, every call fails with UnsatisfiedLinkError; no key is computed.
 */
public class YCJNI {
    public static native int see2key_YC_VMS(byte[] seed, byte[] key);

    public static native int see2key_YC_Yuchai(byte[] seed, byte[] key);
}
