package com.jallalor.mds.sdk.okhttp.request;


public class SimpleOkHttpCallback {

}
