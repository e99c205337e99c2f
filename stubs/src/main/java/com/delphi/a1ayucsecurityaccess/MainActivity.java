// Stands in for the vendor security-access JNI class com.delphi.a1ayucsecurityaccess.MainActivity.
package com.delphi.a1ayucsecurityaccess;

/**
 * Its native library is not shipped
 * here, so, as with the real class without its .so, the call fails with UnsatisfiedLinkError; no key is computed.
 */
public class MainActivity {
    public static native long securityaccessFromJNI(int seed);
}
