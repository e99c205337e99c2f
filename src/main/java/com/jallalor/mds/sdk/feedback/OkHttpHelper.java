package com.jallalor.mds.sdk.feedback;

public class OkHttpHelper {
}
