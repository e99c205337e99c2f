package com.jallalor.mds.sdk.oss.callback;

public class OSSCallbackGet {}
