/*
 * Process-wide mutable strings; CommonParamInterceptorForCly4g reads mCarSequence to fill a
 * missing carSequence param.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

public class Cly4GCommonParam {
    public static String mCarSequence = "";
    public static String mDeviceId = "";
}
