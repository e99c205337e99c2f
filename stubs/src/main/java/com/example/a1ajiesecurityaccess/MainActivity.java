// Stands in for the vendor security-access JNI class com.example.a1ajiesecurityaccess.MainActivity.
package com.example.a1ajiesecurityaccess;

/**
 * Its native library is not shipped
 * here, so, as with the real class without its .so, the call fails with UnsatisfiedLinkError; no key is computed.
 */
public class MainActivity {
    public static native long securityaccessFromJNI(int seed);
}
