package com.jallalor.bid.bluetooth.sign;

/**
 * The signing of the report upload requests: the same rule as the app's other requests.
 */
public class InterceptorSign extends com.jallalor.bid.http.interceptors.InterceptorSign {
}
