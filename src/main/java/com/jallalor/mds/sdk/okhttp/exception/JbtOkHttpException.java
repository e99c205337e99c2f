package com.jallalor.mds.sdk.okhttp.exception;

public class JbtOkHttpException {}
