package com.jallalor.mds.sdk.okhttp.utils;

public class IOUtils {}
