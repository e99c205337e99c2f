package com.jallalor.mds.sdk.vedu.http;

public class VeDuTokenInterceptor {
}
